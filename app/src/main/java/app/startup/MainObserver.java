/*
 * Reacts to startup live data values for MainActivity, with the mode fixed at construction
 * choosing how each value is read. Mode 0 turns a view-state string into screen changes or
 * navigation. Modes 1 and 2 add or remove message widgets. Mode 3 takes a new country list, sorts
 * and shows countries, handles a pending deep link and starts country detection. Any other mode
 * applies a chosen country. Detection is answered by MainResponseHandler mode 1, which produces
 * either a view state or a map with the same two keys the default mode reads.
 */
package app.startup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.solnero.BaseApplication;
import app.solnero.data.models.MessageModel;
import app.solnero.ui.activities.intro.IntroActivity;
import app.solnero.ui.activities.main.MainActivity;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;

import app.data.managers.ConfigRemoteRepository;
import app.data.managers.CountryManager;
import app.data.managers.CountryNameComparator;
import app.data.managers.RemoteOffersRepository;

import app.offers.adapter.CountryGridAdapter;

import app.solnero.support.DeepLinkHandler;
import app.solnero.support.NetworkLogger;
import app.solnero.support.VolleyClient;

import app.network.DetermineCountryErrorListener;
import app.network.DetermineCountryLoader;
import app.network.DetermineCountryRequest;
import app.network.DetermineCountrySuccessListener;
import app.network.EntryLogConsumer;
import app.network.NotificationClickController;
import app.network.NotificationClickRequest;
import app.network.PostalErrorListener;
import app.network.PostalSuccessListener;

import prefs.PreferencesStore;

import handlers.MainThreadRunnable;

import app.utils.AppUtils;

import io.sentry.Sentry;

import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Observer of {@link MainActivity}'s live data; the mode selects which value is handled.
 */
public final class MainObserver implements Observer {
    public final MainActivity activity;
    /**
     * Fixed per instance: 0 is a view state, 1 a new message, 2 messages to remove, 3 a country
     * list, and anything else a country-selection map. The value passed to onChanged must have the
     * type that mode casts to, or a ClassCastException is thrown.
     */
    public final int mode;

    /**
     * Default constructor.
     *
     * @param mActivity The observing activity.
     * @param mode Which observed value this instance handles.
     */
    public MainObserver(MainActivity mActivity, int mode) {
        this.mode = mode;
        this.activity = mActivity;
    }

    @Override
    public final void onChanged(Object newValue) {
        switch(mode) {
        case 0:
            final MainActivity mActivity0 = this.activity;
            final String s = (String)newValue;

            // Stays -1 for any string not listed, so an unknown state passes through the second
            // switch and changes nothing. For example, VIEW_STATE_RETRY gives 3 and shows the
            // retry view. The value must not be null, since a switch on a null string throws
            // NullPointerException.
            int index = -1;

            switch (s) {
                case "VIEW_STATE_PROCEED":
                    index = 0;
                    break;
                case "VIEW_STATE_COUNTRY_SELECTION":
                    index = 1;
                    break;
                case "VIEW_STATE_LOADING":
                    index = 2;
                    break;
                case "VIEW_STATE_RETRY":
                    index = 3;
                    break;
                case "VIEW_STATE_NAVIGATE_USER_TO_INTRO":
                    index = 4;
                    break;
            }

            switch (index) {
                case 0:
                    // Marks the screen as fully displayed for Sentry before leaving it for the
                    // next screen.
                    Sentry.reportFullyDisplayed();

                    final Bundle extras = mActivity0.getIntent().getExtras();
                    // Only a launch flagged by this boolean extra reports a notification click and
                    // may open the notification's URL; any other launch goes straight to the
                    // normal navigation below.
                    if (extras != null && extras.getBoolean("EXTRA_USER_TAPPED_ON_NOTIFICATION")) {
                        final String string = extras.getString("EXTRA_URL_TO_OPEN");

                        // Report the notification click.
                        final RemoteOffersRepository offersRepository = mActivity0.viewModel.offersRepository;
                        final Context notificationContext = offersRepository.context;
                        final VolleyClient notificationQueue = offersRepository.requestQueue;
                        // The click report is built and queued by hand: the controller holds the
                        // request, its listeners and the posted data, and its callback gets a null
                        // handler, so nothing in this method waits on the response.
                        final NotificationClickController controller =
                                new NotificationClickController(notificationContext, notificationQueue);
                        final HashMap data = new HashMap<>();
                        // The app instance id is always sent; the URL key is added only when the
                        // extra carries one.
                        data.put("app_instance_id", offersRepository.storage.getAppInstanceId());
                        if (string != null) {
                            data.put("push_notification_url", string);
                        }
                        controller.data = data;
                        controller.request = new NotificationClickRequest(
                                controller,
                                new PostalSuccessListener(controller),
                                new PostalErrorListener(controller),
                                data
                        );
                        controller.request.setRetryPolicy(VolleyClient.createRetryPolicy());
                        controller.request.setTag(NotificationClickController.REQUEST_TAG);
                        controller.callback = new MainThreadRunnable(notificationContext, null);
                        AppUtils.log("Executing query: " + controller.request.getUrl(), NotificationClickController.LOG_TAG);
                        AppUtils.log("with data:", NotificationClickController.LOG_TAG);
                        controller.data.entrySet().forEach(new EntryLogConsumer(2));
                        NetworkLogger.getInstance(notificationContext);
                        NetworkLogger.logRequest("UserNotificationClickRemoteDataSource", controller.request, controller.data);
                        notificationQueue.addToQueue(controller.request);

                        // URLs containing the host checked below go to DeepLinkHandler and then
                        // fall through to the normal navigation; any other URL is opened with a
                        // VIEW intent instead of the dashboard or intro.
                        if (string != null) {
                            if (string.contains("www.lendora.example")) {
                                final Uri parse = Uri.parse(string);
                                DeepLinkHandler.handleDeepLink(mActivity0, mActivity0.preferenceStore, parse);
                            } else {
                                try {
                                    final String string2 = "android.intent.action.VIEW";
                                    mActivity0.getApplicationContext();
                                    final Intent intent = new Intent(string2);
                                    final Uri uri = Uri.parse(string);
                                    intent.setData(uri);
                                    // On success the activity finishes and returns, so the normal
                                    // navigation is skipped; if building or starting the intent
                                    // throws, the exception is logged and the code below still
                                    // navigates.
                                    mActivity0.finish();
                                    mActivity0.startActivity(intent);
                                    return;
                                } catch (Exception ex) {
                                    AppUtils.logException(ex, false);
                                }
                            }
                        }
                    }

                    // Set just before leaving for the next screen, for code that reads
                    // BaseApplication.isReady.
                    BaseApplication.isReady = true;

                    Intent intent2;
                    // INTRO_COMPLETED, read as false when missing, picks the dashboard over the
                    // intro. The main activity then finishes, so Back does not return to it.
                    if (mActivity0.preferenceStore.getPreferences().getBoolean("INTRO_COMPLETED", false)) {
                        intent2 = new Intent(mActivity0, OffersDashboardActivity.class);
                    } else {
                        intent2 = new Intent(mActivity0, IntroActivity.class);
                    }
                    mActivity0.startActivity(intent2);
                    mActivity0.finish();
                    break;
                case 1:
                    // Clears window flag 16, FLAG_NOT_TOUCHABLE, which the loading state sets, so
                    // the country list can be tapped. Visibility 8 is GONE and 0 is VISIBLE.
                    mActivity0.getWindow().clearFlags(16);
                    mActivity0.binding.mainContainer.setVisibility(8);
                    mActivity0.binding.retryView.setVisibility(8);
                    mActivity0.binding.countryListView.setVisibility(0);

                    // Set the language to English.
                    mActivity0.configRepository.setLanguage(mActivity0, null, "en");

                    final CountryManager countryManager = mActivity0.userSession;
                    // Forgets the active country both in memory and in preferences, where
                    // putString with null removes the key. As a result, MainResponseHandler mode
                    // 1, which prefers a stored ACTIVE_COUNTRY_ID, falls back to the detected
                    // code.
                    countryManager.activeCountryId = null;
                    final SharedPreferences.Editor edit = countryManager.storage.getPreferences().edit();
                    edit.putString("ACTIVE_COUNTRY_ID", null);
                    edit.apply();
                    mActivity0.countryAdapter.notifyDataSetChanged();
                    Sentry.reportFullyDisplayed();
                    break;
                case 2:
                    // Loading sets flag 16 to block touches on the whole window and shows the
                    // progress layout; the selection and retry states clear the flag again.
                    mActivity0.getWindow().setFlags(16, 16);
                    mActivity0.binding.mainContainer.setVisibility(0);
                    mActivity0.binding.progressLayout.getRoot().setVisibility(0);
                    mActivity0.binding.retryView.setVisibility(8);
                    mActivity0.binding.countryListView.setVisibility(8);
                    break;
                case 3:
                    mActivity0.getWindow().clearFlags(16);
                    mActivity0.binding.mainContainer.setVisibility(0);
                    // Retry keeps the main container but makes the progress layout INVISIBLE (4),
                    // so it keeps its space, and shows the retry view.
                    mActivity0.binding.progressLayout.getRoot().setVisibility(4);
                    mActivity0.binding.retryView.setVisibility(0);
                    mActivity0.binding.countryListView.setVisibility(8);
                    Sentry.reportFullyDisplayed();
                    break;
                case 4:
                    // Unlike the proceed case, this starts the intro without finishing the main
                    // activity.
                    mActivity0.startActivity(new Intent(mActivity0, IntroActivity.class));
                    break;
            }
            break;
        case 1:
            final MessageModel messageModel = (MessageModel) newValue;
            activity.messageWidget.addMessage(messageModel);
            break;
        case 2:
            final List list = (List) newValue;
            activity.messageWidget.removeMessages(list);
            break;
        case 3:
            final List list2 = (List) newValue;

            final CountryManager userSession = activity.userSession;
            final String languageId = activity.configRepository.getLanguageId(activity.getApplicationContext());

            // The Collator follows the current language id, so names sort by that language's rules
            // rather than by raw character codes.
            Collator collator = Collator.getInstance(new Locale(languageId));
            userSession.countries.sort(new CountryNameComparator(languageId, collator));

            // Replace the adapter's countries with the new list.
            final CountryGridAdapter countryAdapter = activity.countryAdapter;
            countryAdapter.countries.clear();
            countryAdapter.countries.addAll(list2);
            countryAdapter.notifyDataSetChanged();

            final Intent intent3 = activity.getIntent();
            final Uri data = intent3.getData();
            // A deep link in the launch intent takes precedence; the deferred link in the
            // google.analytics.deferred.deeplink.prefs file is only tried when the intent has
            // none.
            if (data != null) {
                DeepLinkHandler.handleDeepLink(activity, activity.preferenceStore, data);
            } else {
                final PreferencesStore preferenceStore = activity.preferenceStore;
                // The deferred link is handled at most once. The flag is written after any stored
                // link, even when handling it threw. With no stored link the flag stays false, and
                // the check repeats on the next list.
                if (!preferenceStore.getPreferences().getBoolean("DEFERRED_DEEP_LINK_PROCESSED", false)) {
                    final String deeplinkString = activity.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).getString("deeplink", null);
                    if (deeplinkString != null) {
                        try {
                            DeepLinkHandler.handleDeepLink(activity, preferenceStore, Uri.parse(deeplinkString));
                        } catch (Exception ex2) {
                            AppUtils.logException(ex2, true);
                        }

                        final SharedPreferences.Editor edit2 = preferenceStore.getPreferences().edit();
                        edit2.putBoolean("DEFERRED_DEEP_LINK_PROCESSED", true);
                        edit2.apply();
                    }
                }
            }

            final MainViewModel viewModel = activity.viewModel;
            // Shows loading before detection starts, then publishes the ids to remove: the request
            // error id that MainResponseHandler posts failures under, plus VolleyClient's error
            // keys.
            viewModel.setViewState("VIEW_STATE_LOADING");
            final ArrayList<String> list3 = new ArrayList<>();
            list3.add("MAIN_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID");
            list3.addAll(VolleyClient.getErrorKeys());
            viewModel.messages.setValue(list3);

            // Mode 1 handles the detection response by choosing a country or the next view state.
            final MainResponseHandler mainResponseHandler = new MainResponseHandler(viewModel, 1);

            // Ask the server which country the user is in.
            final ConfigRemoteRepository configRepository = viewModel.configRepository;
            final Context countryContext = configRepository.context;
            final VolleyClient countryQueue = configRepository.requestQueue;
            // Wired like the click report, but this callback carries the handler, so the startup
            // flow continues only once detection answers.
            final DetermineCountryLoader loader = new DetermineCountryLoader(countryContext, countryQueue);
            loader.request = new DetermineCountryRequest(
                    new DetermineCountrySuccessListener(loader),
                    new DetermineCountryErrorListener(loader)
            );
            loader.request.setRetryPolicy(VolleyClient.createRetryPolicy());
            loader.request.setTag(DetermineCountryLoader.REQUEST_TAG);
            loader.callback = new MainThreadRunnable(countryContext, mainResponseHandler);
            AppUtils.log("Executing query: " + loader.request.getUrl(), DetermineCountryLoader.LOG_TAG);
            NetworkLogger.getInstance(countryContext);
            NetworkLogger.logRequest("DetermineCountryRemoteDataSource", loader.request, null);
            countryQueue.addToQueue(loader.request);
            break;
        default:
            // Reads the map built by MainResponseHandler mode 1: the country id to activate, and
            // whether to switch to that country's preferred language.
            final HashMap<String, Object> hashMap = (HashMap<String, Object>)newValue;

            final MainActivity mainActivity = activity;

            mainActivity.loadCountrySelection(
                    (String)hashMap.get("KEY_COUNTRY_TO_SET_AS_ACTIVE"),
                    (Boolean)hashMap.get("KEY_RESET_LANGUAGE_TO_COUNTRYS_PREFERRED_ONE")
            );
        }
    }
}
