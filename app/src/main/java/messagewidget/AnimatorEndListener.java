/*
 * Finishes a slide of the message widget. It clears the view model's isAnimating flag and then
 * publishes the end state, where reversed marks a slide-out. Because the flag is cleared first, an
 * observer that reacts to VIEW_STATE_CLOSED by showing the next message already sees the flag
 * cleared.
 */
package messagewidget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.solnero.ui.fragments.messagewidget.MessageWidgetFragment;

// Ends a slide of the widget: open after sliding in, closed after sliding out
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final MessageWidgetFragment fragment;
    public final boolean reversed;

    public AnimatorEndListener(MessageWidgetFragment fragment, boolean reversed) {
        this.fragment = fragment;
        this.reversed = reversed;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        MessageWidgetViewModel viewModel = this.fragment.viewModel;
        viewModel.isAnimating = false;
        viewModel.viewState.setValue(this.reversed ? "VIEW_STATE_CLOSED" : "VIEW_STATE_OPEN");
    }
}
