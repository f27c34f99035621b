package e;

import android.view.View;

import app.solnero.support.InAppUpdateManager;

// Snackbar action (kind 2): installs the downloaded update
public final class c_2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public c_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ((InAppUpdateManager) this.owner).appUpdateManager.completeUpdate();
    }
}
