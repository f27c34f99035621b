/*
 * Owns the interface language: it is read lazily from preferences, kept in a static field and
 * changed only through setLanguage. Each change persists the id, tags Sentry and adds a
 * breadcrumb, and re-sorts CountryManager's shared countries list by name in the new language. It
 * then applies the locale to the app, through the resource configuration below Android 13 and
 * through LocaleManager from 13 on.
 */
package app.data.managers;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import app.solnero.data.models.CountryModel;
import app.solnero.data.models.LanguageModel;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.text.Collator;
import java.util.Locale;
import java.util.Objects;

import android.app.LocaleManager;
import android.os.LocaleList;

import prefs.PreferencesStore;

import app.solnero.support.ModelMatcher;

public final class LanguageManager {

    public static volatile LanguageManager instance;
    /**
     * Static, so every instance shares it and it outlives a replaced singleton; it stays null
     * until getLanguageId or setLanguage first runs.
     */
    public static String currentLanguageId;
    public final PreferencesStore storage;
    public final CountryManager countryManager;

    public LanguageManager(final PreferencesStore storage, final CountryManager countryManager) {
        this.storage = storage;
        this.countryManager = countryManager;
    }

    public static LanguageManager getInstance(final PreferencesStore storage, final CountryManager countryManager) {
        if (instance == null) {
            instance = new LanguageManager(storage, countryManager);
        }
        return instance;
    }

    /**
     * The first call loads the stored id, or en when none is saved, and routes it through
     * setLanguage. So even this read writes preferences, re-sorts the countries and updates the
     * locale.
     */
    public final String getLanguageId(final Context context) {
        if (currentLanguageId == null) {
            String id = storage.getPreferences().getString("APP_INTERFACE_LANGUAGE", null);
            if (id == null) {
                // fallback to English
                id = "en";
            }
            setLanguage(context, null, id);
        }
        return currentLanguageId;
    }

    public final void setLanguage(final Context context, final CountryModel country, final String newLanguageId) {
        String languageId = newLanguageId;
        // if we have a country information check if the new language is in the list, otherwise select the first one
        if (country != null && country.getLanguages().stream().noneMatch(new ModelMatcher(languageId, 4))) {
            languageId = ((LanguageModel) country.getLanguages().get(0)).getId();
        }

        // save the new language id before going forward
        storage.getPreferences().edit().putString("APP_INTERFACE_LANGUAGE", languageId).apply();

        // save the language and update the sentry service tag
        final String previousId = currentLanguageId;
        currentLanguageId = languageId;

        Sentry.setTag("currentInterfaceLanguageId", currentLanguageId);
        final Breadcrumb languageChanged = new Breadcrumb();
        languageChanged.setCategory("LanguageChange");
        languageChanged.setLevel(SentryLevel.INFO);
        languageChanged.setMessage(previousId + " -> " + currentLanguageId);
        Sentry.addBreadcrumb(languageChanged);

        // sort the countries by their names in the new language
        final Collator collator = Collator.getInstance(new Locale(currentLanguageId));
        // Sorting changes the list CountryManager holds, so any code that iterates it afterwards
        // sees the new order.
        countryManager.countries.sort(new CountryNameComparator(currentLanguageId, collator));

        // update the resources configuration on Android versions before 13
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            final Resources activity = context.getResources();
            final Configuration config = activity.getConfiguration();
            config.setLocale(new Locale(languageId));
            // The locale is written into the configuration taken from the given context's
            // resources, and that configuration is then pushed to the application context's
            // resources.
            context.getApplicationContext().getResources().updateConfiguration(config, activity.getDisplayMetrics());
        }

        // update the application locales
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            final LocaleManager localeManagerX = context.getSystemService(LocaleManager.class);
            // If the LocaleManager service is unavailable, the application locales are left as
            // they were.
            if (localeManagerX != null) {
                localeManagerX.setApplicationLocales(LocaleList.forLanguageTags(languageId));
            }
        }
    }
}
