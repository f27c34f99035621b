/*
 * Applies the country, language and credit type carried in a deep link's query parameters, then
 * stores the full link string in the main preferences. A country_id is lower-cased and looked up;
 * if found, that country is made active, and language_id is applied too only when the country
 * lists a language with that id. Any exception is logged rather than thrown, so a failure part way
 * leaves earlier steps applied and skips the rest.
 */
package app.solnero.support;

import android.content.SharedPreferences;
import android.net.Uri;

import app.solnero.data.models.CountryModel;
import app.solnero.ui.activities.main.MainActivity;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;

import prefs.PreferencesStore;

import app.utils.AppUtils;

import java.util.Locale;

public abstract class DeepLinkHandler {

    public static final String TAG = "lendora.example | " + DeepLinkHandler.class.getSimpleName();

    public static void handleDeepLink(MainActivity activity,
                                      PreferencesStore storage,
                                      Uri deepLink) {
        try {
            AppUtils.log("validateAndExtractDataFromDeepLink: " + deepLink, TAG);
            // A link whose host does not occur within the site address is ignored, and nothing is
            // stored.
            if (!"https://www.lendora.example".contains(deepLink.getHost())) {
                return;
            }
            final String countryId = deepLink.getQueryParameter("country_id");
            if (countryId != null) {
                // The root locale keeps lower-casing independent of the device language, e.g. "IT"
                // becomes "it" even under a Turkish locale.
                final String normalizedCountryId = countryId.toLowerCase(Locale.ROOT);
                final CountryManager countries = CountryManager.getInstance(storage);
                final CountryModel countryToActivate = countries.findCountryById(normalizedCountryId);
                if (countryToActivate != null) {
                    final String languageId = deepLink.getQueryParameter("language_id");
                    final boolean languageExists = languageId != null
                            && countryToActivate.getLanguages().stream()
                            .anyMatch(new ModelMatcher(languageId, 0));
                    if (languageExists) {
                        // setActiveCountry gets false here, where the language is set right after,
                        // and true below, where no matching language was given.
                        countries.setActiveCountry(activity, normalizedCountryId, false);
                        LanguageManager.getInstance(storage, countries)
                                .setLanguage(activity, countryToActivate, languageId);
                    } else {
                        countries.setActiveCountry(activity, normalizedCountryId, true);
                    }
                }
            }
            final String creditTypeId = deepLink.getQueryParameter("credit_type_id");
            if (creditTypeId != null) {
                final SharedPreferences mainPrefs = storage.getPreferences();
                final SharedPreferences.Editor editor = mainPrefs.edit();
                editor.putString("LOANTYPE_ID_FROM_DEEPLINK", creditTypeId);
                editor.apply();
            }
            // Reached for every link that passes the host check, whether or not any parameter
            // matched.
            final SharedPreferences mainPrefs = storage.getPreferences();
            final SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putString("LAST_KNOWN_DEEP_LINK_THAT_OPENED_THIS_APP", deepLink.toString());
            editor.apply();
        } catch (Exception e) {
            AppUtils.logException(e, true);
        }
    }
}
