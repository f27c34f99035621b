/*
 * Key identifying a client by its client object and account name, with the API always set to
 * ApiRegistry.INSTANCE.
 */
package app.api.client;

import java.util.Arrays;

import api.ApiInfo;

import compare.Comparisons;

import settings.ApiRegistry;

public final class ClientKey {
    public final a.f_2 client;
    public final ApiInfo api;
    public final String accountName;
    public final int hash;

    public ClientKey(a.f_2 client, String accountName) {
        this.client = client;
        this.api = ApiRegistry.INSTANCE;
        this.accountName = accountName;
        // The hash is computed once; Arrays.hashCode accepts null elements, so a null accountName
        // still hashes.
        this.hash = Arrays.hashCode(new Object[]{client, api, accountName});
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (other == this) {
            return true;
        } else if (!(other instanceof ClientKey)) {
            return false;
        } else {
            ClientKey that = (ClientKey)other;
            // Compares the same three fields that feed the hash, keeping equals consistent with
            // hashCode.
            return Comparisons.equal(this.client, that.client) && Comparisons.equal(this.api, that.api) && Comparisons.equal(this.accountName, that.accountName);
        }
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
