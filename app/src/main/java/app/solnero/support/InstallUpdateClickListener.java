/*
 * Click listener whose onClick casts its owner to InAppUpdateManager and calls completeUpdate on
 * that manager's appUpdateManager.
 */
package app.solnero.support;

import android.view.View;

// Snackbar action (kind 2): installs the downloaded update
public final class InstallUpdateClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    /**
     * owner must be an InAppUpdateManager; any other object makes onClick throw
     * ClassCastException.
     */
    public InstallUpdateClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ((InAppUpdateManager) this.owner).appUpdateManager.completeUpdate();
    }
}
