/*
 * Runs on each animation frame and copies the animator's current value into the widget layout's
 * vertical translation, so the widget follows the animation. The animator must produce Integer
 * values, or the cast throws.
 */
package messagewidget;

import android.animation.ValueAnimator;
import android.view.View;

import app.solnero.ui.fragments.messagewidget.MessageWidgetFragment;

// Moves the widget's layout to the animated offset (kind 0)
public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final MessageWidgetFragment fragment;

    public HeightUpdateListener(int kind, MessageWidgetFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Frames that arrive after the fragment's binding is cleared are skipped, so an animation
        // that outlives the view touches no layout.
        if (this.fragment.binding != null) {
            ((View) this.fragment.binding.widgetLayout).setTranslationY((Integer) animation.getAnimatedValue());
        }
    }
}
