/*
 * Handles the JSON responses of MainViewModel's startup requests, with the mode chosen at
 * construction naming which request answered. Modes 0 to 3 and the default check this.json; when
 * it is missing they post this.text under the request error id and switch to the retry view state.
 * Several modes chain further requests. Mode 2 stores dynamic texts and fetches settings with mode
 * 3. Mode 6 stores user settings and requests loan types with the default mode, which ends in the
 * proceed state. The other modes hand control back through MainViewModel callbacks or through live
 * data such as countryList and countrySelection.
 */
package app.startup;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;

import app.solnero.data.models.CountryModel;
import app.solnero.data.models.MessageModel;

import app.solnero.support.AbstractJsonTask;
import app.solnero.support.NetworkLogger;
import app.solnero.support.VolleyClient;
import app.solnero.support.UserNotificationPrefs;

import app.data.managers.CountryManager;
import app.data.managers.RemoteOffersRepository;

import app.network.NotificationClickErrorListener;
import app.network.NotificationClickSuccessListener;
import app.network.UserFetchController;
import app.network.UserFetchRequest;

import com.google.android.gms.internal.measurement.e6_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import prefs.PreferencesStore;

import handlers.MainThreadRunnable;

import app.text.EnumValues;

import app.utils.AppUtils;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MainResponseHandler extends AbstractJsonTask {

    public final MainViewModel owner;
    /**
     * Picks the branch in run(): 0 is the country list, 1 the detected country, 2 dynamic texts, 3
     * settings, 4 the referrer, 5 the user post, 6 user settings, and anything else loan types.
     */
    public final int mode;

    public MainResponseHandler(MainViewModel vm, int mode) {
        super();
        this.mode = mode;
        this.owner = vm;
    }

    @Override
    public final void run() {
        switch(mode) {
        case 0:
            final JSONObject json = this.json;

            final MainViewModel mainViewModel = this.owner;
            if (json != null) {
                try {
                    final JSONArray jsonArray = json.getJSONArray("countries");
                    final ArrayList<CountryModel> list = new ArrayList<>();
                    // This inner catch sits outside the loop, so one bad element stops parsing but
                    // keeps the countries read before it. Elements converted to null are skipped.
                    try {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            final JSONObject jsonObject = jsonArray.getJSONObject(i);
                            final CountryModel country = e6_2.g(jsonObject);
                            if (country != null) {
                                list.add(country);
                            }
                        }
                    } catch (JSONException ex) {
                        AppUtils.logException(ex, true);
                    }
                    // A non-empty list replaces the manager's countries and is published on
                    // countryList. An empty result, or a missing countries array caught below,
                    // falls through to the parse error message and the retry state.
                    if (list.size() > 0) {
                        mainViewModel.countryManager.countries = list;
                        mainViewModel.countryList.setValue(list);
                        return;
                    }
                } catch (Exception ex1) {
                    AppUtils.logException(ex1, true);
                }

                mainViewModel.postMessage(new MessageModel("MAIN_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID", mainViewModel.dynamicTexts.getText("error_json_parse")));
                mainViewModel.setViewState("VIEW_STATE_RETRY");
            } else {
                mainViewModel.postMessage(new MessageModel("MAIN_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID", this.text));
                mainViewModel.setViewState("VIEW_STATE_RETRY");
            }
            break;
        case 1:
            final JSONObject json2 = this.json;
            final MainViewModel mainViewModel2 = this.owner;

            if (json2 != null) {
                String lowerCase;
                try {
                    // Lowercased with Locale.ROOT, so a code such as DE becomes de whatever the
                    // device locale. A missing code is logged and leaves null.
                    lowerCase = json2.getString("country_code").toLowerCase(Locale.ROOT);
                } catch (JSONException ex2) {
                    AppUtils.logException(ex2, true);
                    lowerCase = null;
                }

                // resetLanguage stays true only for a detected country, so a stored choice keeps
                // the current language. For example, detected de with a stored at activates at
                // without a language reset.
                boolean resetLanguage = true;
                String s3 = lowerCase;

                final CountryManager countryManager = mainViewModel2.countryManager;
                final String string = mainViewModel2.preferenceStore.getPreferences().getString("ACTIVE_COUNTRY_ID", null);
                if (string != null) {
                    // A country chosen earlier wins over the detected one.
                    s3 = mainViewModel2.preferenceStore.getPreferences().getString("ACTIVE_COUNTRY_ID", null);
                    resetLanguage = false;
                }

                // A country the manager knows is published on countrySelection, and the method
                // ends there. Otherwise, users past the intro pick a country by hand and new users
                // are sent to the intro.
                if (countryManager.findCountryById(s3) != null) {
                    final HashMap<String, Object> hashMap = new HashMap<String, Object>();
                    hashMap.put("KEY_COUNTRY_TO_SET_AS_ACTIVE", s3);
                    hashMap.put("KEY_RESET_LANGUAGE_TO_COUNTRYS_PREFERRED_ONE", resetLanguage);

                    mainViewModel2.countrySelection.setValue(hashMap);
                    return;
                }

                final PreferencesStore preferenceStore2 = mainViewModel2.preferenceStore;

                if (preferenceStore2.getPreferences().getBoolean("INTRO_COMPLETED", false)) {
                    mainViewModel2.setViewState("VIEW_STATE_COUNTRY_SELECTION");
                } else {
                    mainViewModel2.setViewState("VIEW_STATE_NAVIGATE_USER_TO_INTRO");
                }
            } else {
                mainViewModel2.postMessage(new MessageModel("MAIN_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID", this.text));
                mainViewModel2.setViewState("VIEW_STATE_RETRY");
            }
            break;
        case 2:
            final JSONObject json3 = this.json;
            final MainViewModel mainViewModel3 = this.owner;

            if (json3 != null) {
                try {
                    final JSONObject jsonObject2 = json3.getJSONObject("dynamic_texts");
                    // A failure reading dynamic texts is only logged; the settings fetch below,
                    // chained with mode 3, still runs.
                    mainViewModel3.dynamicTexts.loadTranslations(jsonObject2);
                } catch (JSONException ex3) {
                    AppUtils.logException(ex3, true);
                }

                final MainResponseHandler mainResponseHandler = new MainResponseHandler(mainViewModel3, 3);
                mainViewModel3.configRepository.fetchSettings(mainResponseHandler);
            } else {
                mainViewModel3.postMessage(new MessageModel("MAIN_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID", this.text));
                mainViewModel3.setViewState("VIEW_STATE_RETRY");
            }
            break;
        case 3:
            final JSONObject json4 = this.json;

            if (json4 != null) {
                final PreferencesStore preferenceStore3 = this.owner.preferenceStore;
                final SharedPreferences.Editor settingsEditor = preferenceStore3.getPreferences().edit();
                // The raw response is saved with apply(), which updates the in-memory preferences
                // at once. canSeeNews is then read from the storage's config JSON and stays
                // unchanged when that parse or key lookup throws JSONException.
                settingsEditor.putString("PROJECT_SETTINGS_FROM_API", json4.toString());
                settingsEditor.apply();

                final UserNotificationPrefs userNotificationPrefs = this.owner.userNotificationPrefs;
                final String settings = userNotificationPrefs.storage.getConfigJson();

                try {
                    final JSONObject jsonObject3 = new JSONObject(settings);
                    userNotificationPrefs.canSeeNews = jsonObject3.getBoolean("show_additional_content");
                } catch (JSONException ex4) {
                    AppUtils.logException(ex4, true);
                }

                final MainViewModel mainViewModel4 = this.owner;
                final PreferencesStore preferenceStore4 = mainViewModel4.preferenceStore;

                // A stored app instance id lets startup continue at once. Otherwise the id is
                // requested from Firebase Analytics, and the task's completion goes to
                // AppInstanceIdListener with mode 1.
                if (preferenceStore4.getPreferences().getString("FIREBASE_ANALYTICS_APP_INSTANCE_ID", null) != null) {
                    mainViewModel4.onAnalyticsIdReady();
                } else {
                    // Request the app instance id from Firebase Analytics.
                    final FirebaseAnalytics analytics = mainViewModel4.analytics;
                    analytics.getAppInstanceId().addOnCompleteListener(new AppInstanceIdListener(1, mainViewModel4));
                }
            } else {
                final MessageModel messageModel = new MessageModel("MAIN_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID", this.text);
                this.owner.postMessage(messageModel);
                this.owner.setViewState("VIEW_STATE_RETRY");
            }
            return;
        case 4:
            final JSONObject json5 = this.json;
            final MainViewModel mainViewModel5 = this.owner;

            if (json5 != null) {
                final SharedPreferences.Editor edit = mainViewModel5.preferenceStore.getPreferences().edit();
                // The sent flag is written only for a JSON response, while onReferrerSent runs in
                // both cases, so a failed send does not stop startup.
                edit.putBoolean("REFERRER_INFORMATION_SENT", true);
                edit.apply();
            }

            mainViewModel5.onReferrerSent();
            break;
        case 5:
            final JSONObject json6 = this.json;
            final MainViewModel mainViewModel6 = this.owner;

            if (json6 != null) {
                final PreferencesStore preferenceStore5 = mainViewModel6.preferenceStore;
                // Records today's date in the device time zone as a two-digit day and month and a
                // four-digit year, separated by dots. This is done only after a JSON response;
                // onUserPosted runs either way.
                final String formattedFullDate = Instant.now().atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
                final SharedPreferences.Editor dateEditor = preferenceStore5.getPreferences().edit();
                dateEditor.putString("LAST_KNOWN_DATE_WHEN_AUTOMATIC_USER_POST_REQUEST_WAS_SENT", formattedFullDate);
                dateEditor.apply();
                mainViewModel6.userNotificationPrefs.parseUserSettings(this.json);
            }

            mainViewModel6.onUserPosted();
            break;
        case 6:
            final JSONObject json7 = this.json;
            final MainViewModel mainViewModel7 = this.owner;

            if (json7 != null) {
                // User settings are applied when present; the loan types request goes out
                // regardless.
                mainViewModel7.userNotificationPrefs.parseUserSettings(json7);
            }

            final MainResponseHandler mainResponseHandler2 = new MainResponseHandler(mainViewModel7, 7);

            final RemoteOffersRepository offersRepository = mainViewModel7.offersRepository;
            final Context context = offersRepository.context;
            final VolleyClient requestQueue = offersRepository.requestQueue;
            final UserFetchController loantypesRemoteDataSource = new UserFetchController(context, requestQueue);

            final Uri.Builder queryBuilder = new Uri.Builder();

            // The last deep link that opened the app is sent as a Base64 deeplink parameter. Flag
            // 0 is Base64.DEFAULT, so the text is padded and ends with line breaks, which
            // appendQueryParameter percent-encodes.
            final String string2 = offersRepository.storage.getPreferences().getString("LAST_KNOWN_DEEP_LINK_THAT_OPENED_THIS_APP", null);
            if (string2 != null) {
                queryBuilder.appendQueryParameter("deeplink", Base64.encodeToString(string2.getBytes(StandardCharsets.UTF_8), 0));
            }

            final String buildUrl = EnumValues.concat("https://www.loanhub.example/api/loantypes", queryBuilder.toString());
            // Wired like the other requests, with the callback set to mode 7 so the loan types
            // answer is stored next.
            loantypesRemoteDataSource.request = new UserFetchRequest(
                    loantypesRemoteDataSource,
                    buildUrl,
                    new NotificationClickSuccessListener(loantypesRemoteDataSource),
                    new NotificationClickErrorListener(loantypesRemoteDataSource)
            );
            loantypesRemoteDataSource.request.setRetryPolicy(VolleyClient.createRetryPolicy());
            loantypesRemoteDataSource.request.setTag(UserFetchController.REQUEST_TAG);
            loantypesRemoteDataSource.callback = new MainThreadRunnable(context, mainResponseHandler2);
            AppUtils.log("Executing query: " + loantypesRemoteDataSource.request.getUrl(), UserFetchController.LOG_TAG);
            NetworkLogger.getInstance(context);
            NetworkLogger.logRequest("LoantypesRemoteDataSource", loantypesRemoteDataSource.request, null);
            requestQueue.addToQueue(loantypesRemoteDataSource.request);
            break;
        default:
            final JSONObject json8 = this.json;
            final MainViewModel mainViewModel8 = this.owner;

            if (json8 != null) {
                try {
                    // The loantypes array is stored as a JSON string. A missing array is only
                    // logged and startup still proceeds, while no JSON at all leads to retry.
                    final JSONArray jsonArray2 = json8.getJSONArray("loantypes");
                    final SharedPreferences.Editor loantypesEditor = mainViewModel8.preferenceStore.getPreferences().edit();
                    loantypesEditor.putString("LOANTYPES", jsonArray2.toString());
                    loantypesEditor.apply();
                } catch (JSONException ex6) {
                    AppUtils.logException(ex6, true);
                }
                mainViewModel8.setViewState("VIEW_STATE_PROCEED");
            } else {
                mainViewModel8.postMessage(new MessageModel("MAIN_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID", this.text));
                mainViewModel8.setViewState("VIEW_STATE_RETRY");
            }
        }
    }
}
