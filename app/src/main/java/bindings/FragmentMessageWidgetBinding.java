/*
 * Holds the views of the message widget: its root, background, close button, message text and
 * widget layout. The constructor copies these references without any lookup or null check.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.solnero.ui.components.ImageButtonBase;

// Binding of fragment_message_widget; its root is widgetLayout
public final class FragmentMessageWidgetBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout backgroundLayout;
    public final ImageButtonBase buttonClose;
    public final TextView textMessage;
    public final ConstraintLayout widgetLayout;

    public FragmentMessageWidgetBinding(ConstraintLayout root, ConstraintLayout background, ImageButtonBase buttonClose, View line,
            TextView textMessage, ConstraintLayout wrapperBackground, ConstraintLayout wrapperButtonClose, ConstraintLayout widgetLayout) {
        this.root = root;
        this.backgroundLayout = background;
        this.buttonClose = buttonClose;
        this.textMessage = textMessage;
        this.widgetLayout = widgetLayout;
    }

    /**
     * Returns root, the first constructor argument, which can be a different view from
     * widgetLayout.
     */
    public final ConstraintLayout getRoot() {
        return this.root;
    }
}
