/*
 * Holds the views of the news subscription popup: toolbar buttons, a progress holder, email and
 * masked phone inputs, a title and the popup wrappers. getRoot returns rootView, the first
 * constructor argument, while the last argument is kept separately as root.
 */
package bindings;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.imaging.ResourceHolder;
import app.solnero.ui.components.EditTextBase;
import app.viewbinding.ButtonsBinding;

import com.vicmikhailau.maskededittext.MaskedEditText;

// Binding of fragment_news_subscription_popup; its root is the view rootLayout
public final class FragmentBinding {
    public final ConstraintLayout rootView;
    public final ButtonsBinding buttons;
    public final ResourceHolder progress;
    public final EditTextBase email;
    public final MaskedEditText phone;
    public final TextView title;
    public final ConstraintLayout wrapperPopup;
    public final ConstraintLayout wrapperPopupContent;
    public final ConstraintLayout root;

    public FragmentBinding(ConstraintLayout rootView, ButtonsBinding buttons, ResourceHolder progress, EditTextBase email, MaskedEditText phone,
            TextView title, ConstraintLayout wrapperPopup, ConstraintLayout wrapperPopupContent, ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.buttons = buttons;
        this.progress = progress;
        this.email = email;
        this.phone = phone;
        this.title = title;
        this.wrapperPopup = wrapperPopup;
        this.wrapperPopupContent = wrapperPopupContent;
        this.root = rootLayout;
    }

    /**
     * Returns rootView, not root. Both are ConstraintLayouts, so swapping them compiles but yields
     * a different view whenever the two arguments differ.
     */
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
