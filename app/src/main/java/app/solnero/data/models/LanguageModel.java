/*
 * Gson-mapped language: its id, and a display name read from the JSON key "name". Absent keys
 * leave the fields null.
 */
package app.solnero.data.models;

import com.google.gson.annotations.SerializedName;

public final class LanguageModel {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String displayName;

    public final String getId() {
        return id;
    }

    public final String getDisplayName() {
        return displayName;
    }
}
