/*
 * Holds references to views that the caller has already found: an outer layout, a toolbar binding,
 * an amount input, a list of predefined amounts, a currency label and two inner layouts. Nothing
 * is inflated or looked up here, and no argument is checked for null.
 */
package bindings;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.solnero.ui.components.EditTextBase;
import app.viewbinding.ButtonsBinding;

// Binding of fragment_select_max_amount
public final class TopOfferItemBinding {
    /**
     * This is the layout that getRoot returns. It is a separate field from rootLayout, and the two
     * can be different views.
     */
    public final ConstraintLayout root;
    public final ButtonsBinding blockLocalToolbar;
    public final EditTextBase editTextMaxAmount;
    public final RecyclerView recyclerViewPredefinedMaxAmounts;
    public final TextView textCurrency;
    public final ConstraintLayout wrapperPopup;
    public final ConstraintLayout rootLayout;

    /**
     * Arguments are positional, and three of them are ConstraintLayouts. Swapping wrapperPopup and
     * rootLayout would still compile, and each field would then point at the wrong view.
     */
    public TopOfferItemBinding(ConstraintLayout root, ButtonsBinding blockLocalToolbar, EditTextBase editTextMaxAmount,
                               RecyclerView recyclerViewPredefinedMaxAmounts, TextView textCurrency, ConstraintLayout wrapperMaxAmount,
                               ConstraintLayout wrapperPopup, ConstraintLayout rootLayout) {
        this.root = root;
        this.blockLocalToolbar = blockLocalToolbar;
        this.editTextMaxAmount = editTextMaxAmount;
        this.recyclerViewPredefinedMaxAmounts = recyclerViewPredefinedMaxAmounts;
        this.textCurrency = textCurrency;
        this.wrapperPopup = wrapperPopup;
        this.rootLayout = rootLayout;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
