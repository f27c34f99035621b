/*
 * Keeps a map from language id to a map of keys and texts. loadTranslations fills it, and getText
 * reads it using the language that LanguageManager reports at call time. The shared instance
 * stores the application context rather than the context passed in.
 */
package app.data.managers;

import android.content.Context;

import com.google.gson.Gson;

import app.utils.AppUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Returns the loaded translation of a text for the current language.
 * If there is no such translation, then the string resource with the same name is used.
 */
public final class LocalizedTextCache {

    public static volatile LocalizedTextCache instance;

    public final Context context;
    public final HashMap<String, HashMap<String, String>> translations = new HashMap<String, HashMap<String, String>>();
    public final LanguageManager languageManager;

    public LocalizedTextCache(final Context context, final LanguageManager languageManager) {
        this.context = context;
        this.languageManager = languageManager;
    }

    public static LocalizedTextCache getInstance(final Context context, final LanguageManager languageManager) {
        if (instance == null) {
            instance = new LocalizedTextCache(context.getApplicationContext(), languageManager);
        }
        return instance;
    }

    /**
     * Each top-level key is a language id whose value is read as a string and parsed by Gson into
     * a map. A language that is already present is replaced and the others stay. A JSONException
     * ends the loop but keeps the languages stored before it.
     */
    public final void loadTranslations(final JSONObject translations) {
        try {
            Iterator<String> keys = translations.keys();
            while (keys.hasNext()) {
                String languageId = keys.next();
                String subLanguageEntries = translations.getString(languageId);
                HashMap localeMap = (HashMap) new Gson().fromJson(subLanguageEntries, HashMap.class);
                this.translations.put(languageId, localeMap);
            }
        } catch (JSONException ex) {
            AppUtils.logException(ex, true);
        }
    }

    public final String getText(final String key) {
        final String languageId = languageManager.getLanguageId(context);
        String value = null;
        final HashMap<String, String> localeMap = translations.get(languageId);
        if (localeMap != null) {
            value = localeMap.getOrDefault(key, null);
        }
        if (value == null) {
            String text = key;
            try {
                final String packageName = context.getPackageName();
                // getIdentifier returns 0 for an unknown name and getString(0) throws, so the
                // catch leaves text as the key: a missing key abc yields abc.
                text = context.getString(context.getResources().getIdentifier(key, "string", packageName));
            } catch (Exception e) {
                // without such a string resource the key itself is returned
            }
            value = text;
        }
        return value;
    }
}
