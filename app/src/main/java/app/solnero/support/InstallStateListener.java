package app.solnero.support;

import android.widget.Toast;

import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;

import callbacks.UpdateCallbacks;

import com.google.android.play.core.install.zza;

import install.InstallStateObserver;

import utils.AppUtils;

public final class InstallStateListener implements InstallStateObserver {

    public final InAppUpdateManager owner;
    public final UpdateCallbacks activity;

    public InstallStateListener(InAppUpdateManager owner, UpdateCallbacks activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(zza state) {
        final int code = state.a;
        AppUtils.log(InAppUpdateManager.statusName(code), InAppUpdateManager.TAG);
        switch (code) {
            case 2: // downloading
                final long bytesDownloaded = state.b;
                final long totalSize = state.c;
                AppUtils.log("Download progress: " + bytesDownloaded + " / " + totalSize,
                        InAppUpdateManager.TAG);
                break;
            case 11: // downloaded
                owner.installPending = true;
                ((OffersDashboardActivity)activity).onUpdateDownloaded();
                break;
            case 1: // pending
                if (owner.installPending) {
                    owner.installPending = false;
                    final OffersDashboardActivity dashboard = (OffersDashboardActivity)activity;
                    Toast.makeText(dashboard, owner.strings.getText("download_started"),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
