/*
 * Gson-mapped link with a display name and a target link. Each field stays null when the answer
 * lacks its key.
 */
package app.solnero.data.models;

import com.google.gson.annotations.SerializedName;

public final class InfoLinkModel {

    @SerializedName("name")
    private String name;
    @SerializedName("link")
    private String link;

    public final String getName() {
        return name;
    }

    public final String getLink() {
        return link;
    }
}
