/*
 * Wraps a ConstraintLayout root and up to two child views; bind builds one for a progress-bar
 * block.
 */
package app.imaging;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.solnero.R;

import views.ViewBinder;

/**
 * Merged view binding: kind 11 = item_country (secondary buttonCountry, tertiary imageFlag),
 * kind 0 = block_progressbar (secondary progressBar).
 */
public final class ResourceHolder {

    public final ConstraintLayout root;
    public final Object secondary;
    public final Object tertiary;

    public ResourceHolder(final ConstraintLayout root, final Object secondary, final Object tertiary, final int kind, final int flags) {
        this.root = root;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /** Binds the included block_progressbar. */
    public static ResourceHolder bind(final View rootView) {
        // A missing progressBar throws NullPointerException naming its resource. rootView must
        // itself be a ConstraintLayout or the cast in the return throws. tertiary is left null for
        // this layout.
        final View progressBar = ViewBinder.findChildViewById(rootView, R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.progressBar)));
        }
        return new ResourceHolder((ConstraintLayout) rootView, progressBar, null, 0, 0);
    }

    public final ConstraintLayout getRoot() {
        return root;
    }
}
