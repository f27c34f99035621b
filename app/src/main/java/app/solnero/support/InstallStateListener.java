/*
 * Receives Play install-state updates and the outcome of the update-info request on behalf of
 * InAppUpdateManager. Downloading logs byte progress, downloaded tells the dashboard the update is
 * ready, and pending shows a toast guarded by the owner's installPending flag; other statuses are
 * only logged. Failure and completion of the info request are only logged.
 */
package app.solnero.support;

import android.widget.Toast;

import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;

import callbacks.UpdateCallbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.install.InstallState;

import com.google.android.play.core.install.InstallStateUpdatedListener;

import app.utils.AppUtils;

public final class InstallStateListener implements InstallStateUpdatedListener, OnFailureListener, OnCompleteListener {

    public final InAppUpdateManager owner;
    public final UpdateCallbacks activity;

    public InstallStateListener(InAppUpdateManager owner, UpdateCallbacks activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        final int code = state.installStatus();
        AppUtils.log(InAppUpdateManager.statusName(code), InAppUpdateManager.TAG);
        // Example sequence: pending, downloading, pending shows the toast once; a downloaded state
        // (11) sets the flag again, so the next pending shows it again.
        switch (code) {
            case 2: // downloading
                final long bytesDownloaded = state.bytesDownloaded();
                final long totalSize = state.totalBytesToDownload();
                AppUtils.log("Download progress: " + bytesDownloaded + " / " + totalSize,
                        InAppUpdateManager.TAG);
                break;
            case 11: // downloaded
                // The activity passed in must be an OffersDashboardActivity, or these casts throw.
                owner.installPending = true;
                ((OffersDashboardActivity)activity).onUpdateDownloaded();
                break;
            case 1: // pending
                if (owner.installPending) {
                    owner.installPending = false;
                    final OffersDashboardActivity dashboard = (OffersDashboardActivity)activity;
                    // The text comes from the owner's localized cache under the key
                    // download_started.
                    Toast.makeText(dashboard, owner.strings.getText("download_started"),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    // The update-info request failed (e.g. no Play Store: API not available)
    @Override
    public final void onFailure(Exception e) {
        AppUtils.log(e, InAppUpdateManager.TAG);
    }

    @Override
    public final void onComplete(Task task) {
        // Runs after success and failure alike and only logs whether the task succeeded.
        AppUtils.log("getAppUpdateInfo complete, successful: " + task.isSuccessful(), InAppUpdateManager.TAG);
    }
}
