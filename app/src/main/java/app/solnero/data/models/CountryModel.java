package app.solnero.data.models;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/** A country of the countries answer (parsed by e6_2.g). */
public final class CountryModel {

    /**
     * Filled by Gson from JSON keys. There are no setters.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("flag_url")
    private String flagUrl;
    @SerializedName("names")
    private Map<String, String> names;
    @SerializedName("languages")
    private List<LanguageModel> languages;

    /** The name in the given language, else in English, else the id. */
    public final String getLocalizedName(final String languageId) {
        // A language key present with a null value falls through to English. Example: names {"en":
        // "A"}, asked for "de", gives "A".
        if (names != null && names.get(languageId) != null) {
            return names.get(languageId);
        }
        if (names != null && names.get("en") != null) {
            return names.get("en");
        }
        // Returns null when the id is absent as well.
        return id;
    }

    public final String getId() {
        return id;
    }

    public final String getFlagUrl() {
        return flagUrl;
    }

    public final List<LanguageModel> getLanguages() {
        return languages;
    }
}
