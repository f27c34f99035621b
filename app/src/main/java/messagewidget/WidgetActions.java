/*
 * A Runnable on the message widget that does nothing once the fragment's binding has been cleared.
 * Showing a message reads the view model's currentMessage, which must be set before that kind
 * runs. Showing also makes the layout's parent visible before the slide-in starts. Slide-in and
 * slide-out both go through the fragment's animateWidget, with the boolean choosing the direction.
 */
package messagewidget;

import android.view.View;

import app.solnero.ui.fragments.messagewidget.MessageWidgetFragment;

// Runs on the widget's layout by kind: 0 show the current message, 1 slide out, 2 park above the screen
public final class WidgetActions implements Runnable {
    public final MessageWidgetFragment fragment;
    public final int kind;

    public WidgetActions(MessageWidgetFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MessageWidgetFragment fragment = this.fragment;
        if (fragment.binding == null) {
            return;
        }
        View widgetLayout = (View) fragment.binding.widgetLayout;
        switch (this.kind) {
            case 0:
                fragment.binding.textMessage.setText(fragment.viewModel.currentMessage.getText());
                ((View) widgetLayout.getParent()).setVisibility(View.VISIBLE);
                MessageWidgetFragment.animateWidget(fragment, false);
                return;
            case 1:
                MessageWidgetFragment.animateWidget(fragment, true);
                return;
            default:
                // Uses the measured height, which is 0 before layout, so this must run after the
                // view is laid out. Example: a height of 120 gives translationY -120, which lifts
                // the widget fully above its resting place.
                widgetLayout.setTranslationY(-widgetLayout.getHeight());
        }
    }
}
