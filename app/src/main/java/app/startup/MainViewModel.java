/*
 * Holds the screen state of the startup flow and runs its network and preference steps in a fixed
 * order. loadCountries issues the countries GET, and each answer goes to a MainResponseHandler
 * whose mode number names the step. AppInstanceIdListener calls onAnalyticsIdReady. That method
 * fetches the install referrer unless it was already sent. onReferrerSent posts the user unless
 * today matches the stored date of the last automatic post, and onUserPosted GETs the user by app
 * instance id. Results reach MainActivity only through the LiveData fields.
 */
package app.startup;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.managers.ConfigRemoteRepository;
import app.data.managers.CountryManager;
import app.data.managers.LocalizedTextCache;
import app.data.managers.RemoteOffersRepository;

import app.network.NotificationClickErrorListener;
import app.network.NotificationClickSuccessListener;
import app.network.UserFetchController;
import app.network.UserFetchRequest;

import app.solnero.data.models.CountryModel;
import app.solnero.data.models.MessageModel;
import app.solnero.support.InstallReferrerFetcher;
import app.solnero.support.NetworkLogger;
import app.solnero.support.UserNotificationPrefs;
import app.solnero.support.VolleyClient;

import app.text.EnumValues;

import app.utils.AppUtils;

import app.push.NotificationHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import handlers.MainThreadRunnable;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;

import prefs.PreferencesStore;

/**
 * View model of MainActivity: runs the startup chain, step by step through {@link MainResponseHandler}.
 */
public final class MainViewModel extends ViewModel {
    /**
     * Named view states such as VIEW_STATE_LOADING. It is null until the first setViewState, which
     * MainActivity uses to tell a first creation from a recreation.
     */
    public final MutableLiveData<String> viewState = new MutableLiveData<>();
    public final MutableLiveData<MessageModel> message = new MutableLiveData<>();
    public final MutableLiveData<List<String>> messages = new MutableLiveData<>();
    // Replaced by a recreated MainActivity so that it does not handle a value twice.
    public MutableLiveData<List<CountryModel>> countryList = new MutableLiveData<>();
    public MutableLiveData<HashMap<String, Object>> countrySelection = new MutableLiveData<>();

    /**
     * Obtained through getInstance in MainViewModelFactory. fetch uses this repository's context
     * and request queue.
     */
    public final RemoteOffersRepository offersRepository;
    public final ConfigRemoteRepository configRepository;
    public final CountryManager countryManager;
    public final PreferencesStore preferenceStore;
    public final LocalizedTextCache dynamicTexts;
    public final UserNotificationPrefs userNotificationPrefs;
    public final FirebaseAnalytics analytics;

    public MainViewModel(RemoteOffersRepository offersRepository, ConfigRemoteRepository configRepository,
                         CountryManager countryManager, PreferencesStore preferenceStore, LocalizedTextCache dynamicTexts,
                         UserNotificationPrefs userNotificationPrefs, FirebaseAnalytics analytics) {
        this.offersRepository = offersRepository;
        this.configRepository = configRepository;
        this.countryManager = countryManager;
        this.preferenceStore = preferenceStore;
        this.dynamicTexts = dynamicTexts;
        this.userNotificationPrefs = userNotificationPrefs;
        this.analytics = analytics;
    }

    /**
     * LiveData.setValue must run on the main thread, so setViewState and postMessage must only be
     * called there.
     */
    public final void setViewState(String state) {
        viewState.setValue(state);
    }

    public final void postMessage(MessageModel messageModel) {
        message.setValue(messageModel);
    }

    /** Starts (or, after an error, restarts) the startup chain with the countries. */
    public final void loadCountries() {
        // The loading state is set first, so a retry from an error state replaces the error view
        // before the request goes out.
        setViewState("VIEW_STATE_LOADING");
        // Mode 0 marks the countries answer for MainResponseHandler.
        fetch("https://www.loanhub.example/api/countries", "CountriesRemoteDataSource", 0);
    }

    public final void onAnalyticsIdReady() {
        // The flag defaults to false, so a fresh install fetches the referrer. Once
        // REFERRER_INFORMATION_SENT is true, this step goes straight to onReferrerSent.
        if (!preferenceStore.getPreferences().getBoolean("REFERRER_INFORMATION_SENT", false)) {
            // Mode 4 receives the referrer result.
            InstallReferrerFetcher.getInstance(offersRepository.context).fetch(new MainResponseHandler(this, 4));
        } else {
            onReferrerSent();
        }
    }

    /** Posts the user once a day, then goes on with the user. */
    public final void onReferrerSent() {
        // Today's date in the device time zone as two-digit day, two-digit month and four-digit
        // year, separated by dots. A change of time zone can move the day boundary.
        final String today = Instant.now().atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        // A missing stored date is null, and equals(null) is false, so a first run always posts.
        if (!today.equals(preferenceStore.getPreferences().getString("LAST_KNOWN_DATE_WHEN_AUTOMATIC_USER_POST_REQUEST_WAS_SENT", null))) {
            // Push consent defaults to true when never set. The flag sent is true only if the user
            // has not refused and the device can post notifications.
            final boolean pushAllowed = preferenceStore.getPreferences().getBoolean("USER_ACCEPTS_RECEIVING_OFFERS_THROUGH_PUSH_NOTIFICATIONS", true);
            // Mode 5 receives the answer to the user post.
            offersRepository.postUserData(new MainResponseHandler(this, 5),
                    pushAllowed && NotificationHelper.canPostNotifications(offersRepository.context), null, null, null, null);
        } else {
            onUserPosted();
        }
    }

    public final void onUserPosted() {
        // A builder holding only a query encodes the parameter, so toString gives a string that
        // starts with "?app_instance_id=". EnumValues.concat appends it to the base URL.
        final Uri.Builder queryBuilder = new Uri.Builder();
        queryBuilder.appendQueryParameter("app_instance_id", preferenceStore.getAppInstanceId());
        // Mode 6 receives the user answer.
        fetch(EnumValues.concat("https://www.loanhub.example/api/user", queryBuilder.toString()), "UserRemoteDataSource", 6);
    }

    // GET of a URL; the answer goes to MainResponseHandler of the given mode.
    private void fetch(String url, String sourceName, int mode) {
        // Every startup GET shares the repository's context and its one VolleyClient queue.
        final Context context = offersRepository.context;
        final VolleyClient requestQueue = offersRepository.requestQueue;
        final UserFetchController controller = new UserFetchController(context, requestQueue);
        // The controller and the request point at each other: the listeners get the controller,
        // then the request is stored on it.
        controller.request = new UserFetchRequest(controller, url,
                new NotificationClickSuccessListener(controller), new NotificationClickErrorListener(controller));
        controller.request.setRetryPolicy(VolleyClient.createRetryPolicy());
        controller.request.setTag(UserFetchController.REQUEST_TAG);
        // The handler for this mode is set as the controller's callback before the request is
        // queued, so the callback is already in place when an answer arrives.
        controller.callback = new MainThreadRunnable(context, new MainResponseHandler(this, mode));
        AppUtils.log("Executing query: " + controller.request.getUrl(), UserFetchController.LOG_TAG);
        NetworkLogger.getInstance(context);
        NetworkLogger.logRequest(sourceName, controller.request, null);
        // Queuing is the last step. fetch returns at once and never waits for the answer.
        requestQueue.addToQueue(controller.request);
    }
}
