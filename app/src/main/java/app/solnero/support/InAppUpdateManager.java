package app.solnero.support;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.widget.e4_2;

import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;

import appupdate.ListenerRegistry;
import appupdate.ServiceRequest;
import appupdate.UpdateComponentHolder;
import appupdate.UpdateManager;
import appupdate.UpdateService;

import callbacks.UpdateCallbacks;

import com.google.android.gms.internal.measurement.w4_2;

import errors.ResolvableException;

import logging.PlayLogger;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;

import prefs.PreferencesStore;

import service.LazyProvider;
import service.ServiceConnector;

import tasks.ResultTask;
import tasks.TaskCompletionSource;
import tasks.TaskExecutors;

import taskutil.TaskFactory;

public final class InAppUpdateManager {

    public static final String TAG = "lendora.example | " + InAppUpdateManager.class.getSimpleName();

    public final UpdateManager appUpdateManager;
    public final PreferencesStore storage;
    public final LocalizedTextCache strings;
    public final InstallStateListener listener;
    public final Context context;

    public int lastStatus = -1;
    public boolean installPending = true;

    public InAppUpdateManager(UpdateCallbacks activity) {
        final Context activityContext = (OffersDashboardActivity) activity;
        context = activityContext.getApplicationContext();
        e4_2 component;
        // The update component is created once and shared
        synchronized (UpdateComponentHolder.class) {
            if (UpdateComponentHolder.component == null) {
                final Context applicationContext = activityContext.getApplicationContext();
                final PreferencesStore componentStore = new PreferencesStore(
                        applicationContext != null ? applicationContext : activityContext, 15, 0);
                UpdateComponentHolder.component = new e4_2(componentStore);
            }
            component = UpdateComponentHolder.component;
        }
        appUpdateManager = (UpdateManager) ((LazyProvider) component.h).get();
        storage = new PreferencesStore(context, 2, 0);
        final CountryManager countries = CountryManager.getInstance(storage);
        final LanguageManager languages = LanguageManager.getInstance(storage, countries);
        strings = LocalizedTextCache.getInstance(context, languages);
        listener = new InstallStateListener(this, activity);
        synchronized (appUpdateManager) {
            final ListenerRegistry registry = appUpdateManager.listenerRegistry;
            synchronized (registry) {
                registry.logger.info("registerListener");
                registry.listeners.add(listener);
                registry.updateReceiverState();
            }
        }

        final String packageName = appUpdateManager.context.getPackageName();
        final UpdateService service = appUpdateManager.service;
        final ServiceConnector connector = service.connector;
        ResultTask appUpdateInfoTask;
        if (connector == null) {
            final Object[] args = {-9};
            final PlayLogger logger = UpdateService.logger;
            if (Log.isLoggable("PlayCore", 6)) {
                io.sentry.android.core.d_2.c("PlayCore", PlayLogger.format(logger.tag, "onError(%d)", args));
            }
            appUpdateInfoTask = TaskFactory.forException(new ResolvableException(-9));
        } else {
            final Object[] args = {packageName};
            UpdateService.logger.info("requestUpdateInfo(%s)", args);
            final TaskCompletionSource completionSource = new TaskCompletionSource();
            final ServiceRequest request =
                    new ServiceRequest(service, completionSource, packageName, completionSource);
            final ServiceRequest connectRequest =
                    new ServiceRequest(connector, completionSource, completionSource, request, 2);
            connector.getHandler().post(connectRequest);
            appUpdateInfoTask = completionSource.task;
        }
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new w4_2(this, activity, 4));
        appUpdateInfoTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new io.sentry.backpressure.b_2());
        appUpdateInfoTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new io.sentry.backpressure.b_2());
    }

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
