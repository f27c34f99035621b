package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's preferences file APPDATA. */
public final class PreferencesStore {

    public final SharedPreferences preferences;

    // kind 2 is the only kind the app uses: the APPDATA file
    public PreferencesStore(final Context context, final int kind, final int flags) {
        // kind and flags are ignored. Every instance opens the same private APPDATA file.
        this.preferences = context.getSharedPreferences("APPDATA", Context.MODE_PRIVATE);
    }

    public final SharedPreferences getPreferences() {
        return preferences;
    }

    /** The project settings stored from the API. */
    public final String getConfigJson() {
        // Before any settings are stored this returns "{}". Callers then get a JSONException for
        // any key they read.
        return preferences.getString("PROJECT_SETTINGS_FROM_API", "{}");
    }

    public final String getAppInstanceId() {
        return preferences.getString("FIREBASE_ANALYTICS_APP_INSTANCE_ID", "");
    }

    /** The favoured offer references of all countries, {countryId: [{"loantype", "offer_id"}]}. */
    public final JSONObject getFavouredOffersJson() {
        // A malformed stored value gives an empty object instead of throwing.
        try {
            return new JSONObject(preferences.getString("FAVOURED_OFFERS_REFERENCES_IN_ALL_COUNTRIES", "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
