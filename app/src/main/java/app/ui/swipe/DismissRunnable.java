/*
 * Animation-frame task that follows a settling swipe: while owner.a.continueSettling() returns
 * true it re-posts itself for the next frame, and once that ends it calls onDismiss on owner.b
 * only if dismissOnIdle is set and owner.b exists.
 */
package app.ui.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import viewcompat.ViewAnimationCompat;

public final class DismissRunnable implements Runnable {

    public final SwipeDismissBehavior owner;
    public final View targetView;
    public final boolean dismissOnIdle;

    public DismissRunnable(SwipeDismissBehavior owner, View targetView, boolean dismissOnIdle) {
        this.owner = owner;
        this.targetView = targetView;
        this.dismissOnIdle = dismissOnIdle;
    }

    @Override
    public final void run() {
        if (owner.a != null && owner.a.continueSettling()) {
            ViewAnimationCompat.postOnAnimation(targetView, this);
        } else if (dismissOnIdle && owner.b != null) {
            owner.b.onDismiss(targetView);
        }
    }
}
