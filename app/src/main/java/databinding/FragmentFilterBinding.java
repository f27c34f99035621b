/*
 * Holds the views of a filter form: a shadowed dialog toolbar binding, the search button, a scroll
 * container, the receiving-time list, and labelled rows for age requirement and maximum amount. It
 * performs no inflation or lookup. The caller finds every view and passes it to the constructor.
 */
package databinding;

import android.widget.TextView;

import androidx.appcompat.widget.e4_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.solnero.ui.components.ButtonBase;

// Binding of fragment_filter
public final class FragmentFilterBinding {
    /**
     * The toolbar is stored as its own binding object, not as a single view. Its children are
     * reached through that object.
     */
    public final e4_2 blockDialogToolbarWithShadow;
    public final ButtonBase buttonSearch;
    public final NestedScrollView nestedScrollView;
    public final RecyclerView recyclerViewReceivingTime;
    public final TextView textAgeRequirementLabel;
    /**
     * Each filter row has a separate label and value TextView, so a value can be changed without
     * touching its caption.
     */
    public final TextView textAgeRequirementValue;
    public final TextView textMaxAmountLabel;
    public final TextView textMaxAmountValue;
    public final TextView textReceivingTimeLabel;
    /**
     * The wrapper layouts enclose whole rows, so a row's visibility or clicks can be handled on
     * one view.
     */
    public final ConstraintLayout wrapperAgeRequirement;
    public final ConstraintLayout wrapperFormTop;
    public final ConstraintLayout wrapperMaxAmount;
    public final ConstraintLayout wrapperReceivingTime;

    /**
     * Five TextViews are passed one after another. Passing a label in a value's position still
     * compiles, and that text would then land in the wrong view. The root argument is not kept in
     * any field, so this binding offers no way back to the layout's root.
     */
    public FragmentFilterBinding(ConstraintLayout root, e4_2 blockDialogToolbarWithShadow, ButtonBase buttonSearch,
                                 NestedScrollView nestedScrollView, RecyclerView recyclerViewReceivingTime,
                                 TextView textAgeRequirementLabel, TextView textAgeRequirementValue, TextView textMaxAmountLabel,
                                 TextView textMaxAmountValue, TextView textReceivingTimeLabel, ConstraintLayout wrapperAgeRequirement,
                                 ConstraintLayout wrapperFormTop, ConstraintLayout wrapperMaxAmount, ConstraintLayout wrapperReceivingTime) {
        this.blockDialogToolbarWithShadow = blockDialogToolbarWithShadow;
        this.buttonSearch = buttonSearch;
        this.nestedScrollView = nestedScrollView;
        this.recyclerViewReceivingTime = recyclerViewReceivingTime;
        this.textAgeRequirementLabel = textAgeRequirementLabel;
        this.textAgeRequirementValue = textAgeRequirementValue;
        this.textMaxAmountLabel = textMaxAmountLabel;
        this.textMaxAmountValue = textMaxAmountValue;
        this.textReceivingTimeLabel = textReceivingTimeLabel;
        this.wrapperAgeRequirement = wrapperAgeRequirement;
        this.wrapperFormTop = wrapperFormTop;
        this.wrapperMaxAmount = wrapperMaxAmount;
        this.wrapperReceivingTime = wrapperReceivingTime;
    }
}
