/*
 * Reads loan types from the stored LOANTYPES JSON. readTypes picks the block for one country and
 * language pair, and parseTypes turns that block's types array into OffersListTypeModel objects.
 */
package parsers;

import app.solnero.data.models.OffersListTypeModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Loan types of the stored LOANTYPES: [{country_id, language_id, types: [{id, name, icon_url, is_primary}]}]
public final class OffersListTypeParser {

    // The types of the given country and language
    public static JSONArray readTypes(String countryId, String languageId, String loantypesJson) throws Exception {
        // Entries are checked in stored order, and the first match on both ids wins.
        JSONArray entries = new JSONArray(loantypesJson);
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            // An entry missing country_id or language_id makes getString throw JSONException,
            // which aborts the search.
            if (entry.getString("country_id").equals(countryId) && entry.getString("language_id").equals(languageId)) {
                return entry.getJSONArray("types");
            }
        }
        // When no pair matches, a plain Exception is thrown instead of returning an empty array.
        throw new Exception("No offers list types for " + countryId + " / " + languageId);
    }

    public static ArrayList<OffersListTypeModel> parseTypes(JSONArray types) throws JSONException {
        ArrayList<OffersListTypeModel> models = new ArrayList<>();
        for (int i = 0; i < types.length(); i++) {
            JSONObject type = types.getJSONObject(i);
            // id and name are required, and getString throws if either is absent. icon_url may be
            // absent and becomes null; a missing is_primary means false.
            models.add(new OffersListTypeModel(type.getString("id"), type.getString("name"), type.optString("icon_url", null), type.optBoolean("is_primary")));
        }
        return models;
    }
}
