/*
 * Holds the loaded country list and the active country id, and switches countries.
 * setActiveCountry persists the new id and lets LanguageManager replace the interface language
 * when the new country lacks the current one, or when forced. It then reloads favoured offers and
 * records the change in Sentry. LanguageManager works on the same countries list and re-sorts it
 * in place whenever the language changes.
 */
package app.data.managers;

import android.content.Context;

import app.solnero.data.models.CountryModel;
import app.solnero.data.models.LanguageModel;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.ArrayList;
import java.util.List;

import prefs.PreferencesStore;

import app.solnero.support.FavouredOffersManager;
import app.solnero.support.ModelMatcher;

public final class CountryManager {

    public static volatile CountryManager instance;

    public final PreferencesStore storage;

    // instance variables
    public List<CountryModel> countries = new ArrayList<CountryModel>();
    /**
     * Starts null; in this class only setActiveCountry assigns it, so getActiveCountryId returns
     * null until that first runs.
     */
    public String activeCountryId;

    public CountryManager(final PreferencesStore storage) {
        this.storage = storage;
    }

    public static CountryManager getInstance(final PreferencesStore storage) {
        if (instance == null) {
            instance = new CountryManager(storage);
        }
        return instance;
    }

    public final String getActiveCountryId() {
        return activeCountryId;
    }

    /**
     * Linear search that returns the first country whose id equals the argument; a null id or no
     * match gives null.
     */
    public final CountryModel findCountryById(final String id) {
        if (id != null) {
            for (final CountryModel imp : countries) {
                if (imp.getId().equals(id)) {
                    return imp;
                }
            }
        }
        return null;
    }

    public final void setActiveCountry(final Context context, final String newId, final boolean forceLanguageChange) {
        // store the previous country id for later use
        final String previousId = this.activeCountryId;

        // save the new active country id
        this.activeCountryId = newId;
        storage.getPreferences().edit().putString("ACTIVE_COUNTRY_ID", activeCountryId).apply();

        // check if the new country has a language for the current app language, otherwise (or when forced) select the first one
        final CountryModel country = findCountryById(activeCountryId);
        final LanguageManager languageManager = LanguageManager.getInstance(storage, this);
        final String currentLanguageCode = languageManager.getLanguageId(context);

        // The new id must name a country in countries that has at least one language, because the
        // country and its first language are used without checks.
        if (country.getLanguages().stream().noneMatch(new ModelMatcher(currentLanguageCode, 3)) || forceLanguageChange) {
            // Passing the country lets setLanguage check the chosen id against that country's
            // languages again.
            languageManager.setLanguage(context, country, ((LanguageModel) country.getLanguages().get(0)).getId());
        }

        FavouredOffersManager.getInstance(context).loadFavoured();

        Sentry.setTag("activeCountryId", activeCountryId);
        final Breadcrumb countryChanged = new Breadcrumb();
        countryChanged.setCategory("CountryChange");
        countryChanged.setLevel(SentryLevel.INFO);
        // The previous id is null on the first switch, which gives a message such as null -> de.
        countryChanged.setMessage(previousId + " -> " + activeCountryId);
        Sentry.addBreadcrumb(countryChanged);
    }
}
