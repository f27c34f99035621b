/*
 * Offers list type with an id, a name, an icon URL and a primary flag. It is filled either by Gson
 * from its annotated keys or directly through the constructor.
 */
package app.solnero.data.models;

import com.google.gson.annotations.SerializedName;

public final class OffersListTypeModel {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("icon_url")
    private String iconUrl;
    /**
     * A primitive, so Gson leaves it false when "primary" is missing.
     */
    @SerializedName("primary")
    private boolean primary;

    public OffersListTypeModel(final String id, final String name, final String iconUrl, final boolean primary) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
        this.primary = primary;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final boolean isPrimary() {
        return primary;
    }
}
