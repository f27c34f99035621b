/*
 * Sets up Play in-app updates for the offers dashboard. It creates an AppUpdateManager from the
 * application context, registers an InstallStateListener for download and install progress, then
 * asks Play for update information. The success result goes to a w4_2 built with this manager and
 * the activity; failure and completion go to the same listener, all on the main thread. The
 * listener reads strings and installPending from this object, which is why both are set before the
 * listener is registered.
 */
package app.solnero.support;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.widget.e4_2;

import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import callbacks.UpdateCallbacks;

import com.google.android.gms.internal.measurement.w4_2;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.TaskExecutors;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;

import prefs.PreferencesStore;


public final class InAppUpdateManager {

    public static final String TAG = "lendora.example | " + InAppUpdateManager.class.getSimpleName();

    public AppUpdateManager appUpdateManager;
    public final PreferencesStore storage;
    public final LocalizedTextCache strings;
    public final InstallStateListener listener;
    public final Context context;

    public int lastStatus = -1;
    public int availableVersionCode;
    /**
     * Starts true so the first pending state shows the download toast; the listener clears it then
     * and sets it again once a download completes.
     */
    public boolean installPending = true;

    public InAppUpdateManager(UpdateCallbacks activity) {
        // The callbacks object must be an OffersDashboardActivity, or this cast throws
        // ClassCastException.
        final Context activityContext = (OffersDashboardActivity) activity;
        context = activityContext.getApplicationContext();
        // The update component is created once and shared
        appUpdateManager = AppUpdateManagerFactory.create(context);
        storage = new PreferencesStore(context, 2, 0);
        final CountryManager countries = CountryManager.getInstance(storage);
        final LanguageManager languages = LanguageManager.getInstance(storage, countries);
        strings = LocalizedTextCache.getInstance(context, languages);
        listener = new InstallStateListener(this, activity);
        synchronized (appUpdateManager) {
            appUpdateManager.registerListener(listener);
        }

        Task appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // Every listener runs on the main thread, so the handlers may update the activity's UI
        // directly.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new w4_2(this, activity, 4));
        appUpdateInfoTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
        appUpdateInfoTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    /**
     * Maps a Play InstallStatus code to a readable name for logs, e.g. 11 gives
     * InstallStatus.DOWNLOADED; codes 7 to 10 and any other value give "Unknown status".
     */
    public static String statusName(int status) {
        String statusName;
        switch (status) {
            case 0:
                statusName = "InstallStatus.UNKNOWN";
                break;
            case 1:
                statusName = "InstallStatus.PENDING";
                break;
            case 2:
                statusName = "InstallStatus.DOWNLOADING";
                break;
            case 3:
                statusName = "InstallStatus.INSTALLING";
                break;
            case 4:
                statusName = "InstallStatus.INSTALLED";
                break;
            case 5:
                statusName = "InstallStatus.FAILED";
                break;
            case 6:
                statusName = "InstallStatus.CANCELED";
                break;
            case 11:
                statusName = "InstallStatus.DOWNLOADED";
                break;
            default:
                statusName = "Unknown status";
        }
        return statusName;
    }
}
