/*
 * Supplies the HTTP stack for BaseStackProvider from SdkInfo.version: AndroidHttpStack for
 * versions up to 33, and OkHttpStack for 34, anything higher or a null version.
 */
package app.stack;

import httpstack.AndroidHttpStack;
import httpstack.HttpStackFactory;

import stackbase.BaseStackProvider;

import stackimpl.OkHttpStack;

public class HttpStackProvider extends BaseStackProvider {

    @Override
    public final HttpStackFactory createStack() {
        final Integer sdkVersion = SdkInfo.version;
        // only a known version below 34 uses the Android stack
        if (sdkVersion != null && sdkVersion.intValue() < 34) {
            return new AndroidHttpStack();
        } else {
            return new OkHttpStack();
        }
    }
}
