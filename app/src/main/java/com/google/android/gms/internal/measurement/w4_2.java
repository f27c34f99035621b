package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.IntentSender;

import app.solnero.support.InAppUpdateManager;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;
import app.utils.AppUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * App class under the shrinker's name, one role per kind: 5 = binding of item_receiving_time (e root, i checkBoxReceivingTime);
 * 4 = the in-app update info listener of InAppUpdateManager.
 */
public final class w4_2 implements OnSuccessListener {
    /**
     * kind decides how e and i are read. onSuccess casts them as kind 4 without checking, so only
     * kind-4 instances may be registered as update listeners.
     */
    public int kind;
    public Object e;
    public Object i;

    public w4_2(Object root, int kind, Object checkBoxReceivingTime) {
        this.kind = kind;
        this.e = root;
        this.i = checkBoxReceivingTime;
    }

    // Kind 4: e the InAppUpdateManager, i the dashboard
    public w4_2(Object manager, Object activity, int kind) {
        this.kind = kind;
        this.e = manager;
        this.i = activity;
    }

    // Kind 4: a downloaded update offers to install; an available flexible update starts unless its version was refused
    @Override
    public final void onSuccess(Object result) {
        AppUpdateInfo info = (AppUpdateInfo) result;
        InAppUpdateManager manager = (InAppUpdateManager) this.e;
        // A downloaded update is reported first, whatever the availability says. With no refused
        // version stored the default is -1, so any available version code passes the check.
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            ((OffersDashboardActivity) this.i).onUpdateDownloaded();
        } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                && info.availableVersionCode() != manager.storage.getPreferences().getInt("LAST_KNOWN_USER_REFUSED_UPDATE_VERSION_CODE", -1)) {
            // The offered version is kept on the manager before the update flow starts.
            manager.availableVersionCode = info.availableVersionCode();
            try {
                // Request code 8000 identifies this flow's result in the activity. A failed intent
                // is only logged and is not retried.
                manager.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, (Activity) this.i, 8000);
            } catch (IntentSender.SendIntentException ex) {
                AppUtils.logException(ex, true);
            }
        }
    }
}
