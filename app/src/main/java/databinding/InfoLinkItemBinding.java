/*
 * Pairs a ConstraintLayout root with its one button. inflate builds an info-link row from its own
 * layout and fails fast if the button is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.solnero.R;
import app.solnero.ui.components.ButtonBase;

import views.ViewBinder;

// Binding of kind 2 item_info_link (inflate), kind 0 item_country_grid, kind 1 item_language and item_predefined_max_amount
public final class InfoLinkItemBinding {
    public final ConstraintLayout root;
    public final ButtonBase button;

    /**
     * Only root and button are stored. The same binding type serves several row layouts that share
     * this shape.
     */
    public InfoLinkItemBinding(ConstraintLayout root, ButtonBase button, int kind) {
        this.root = root;
        this.button = button;
    }

    // The callers add the root to their links container themselves
    public static InfoLinkItemBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent leaves the row detached and lets the caller's container supply
        // the layout parameters.
        View view = inflater.inflate(R.layout.item_info_link, null, false);
        ButtonBase buttonInfoLink = ViewBinder.findChildViewById(view, R.id.buttonInfoLink);
        if (buttonInfoLink == null) {
            // The message carries the full resource name of buttonInfoLink.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.buttonInfoLink)));
        }
        return new InfoLinkItemBinding((ConstraintLayout) view, buttonInfoLink, 2);
    }
}
