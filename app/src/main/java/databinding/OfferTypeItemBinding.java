/*
 * Holds four view references of one inflated row. The constructor sets them once, and they are
 * public final fields that callers read directly. Both row layouts map onto the same fields.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

// Binding of kind 0 item_offers_list_type (imageIcon, textTitle, wrapperItem), kind 1 item_sorting_option
// (imageSortingOption, textSortingOption, wrapperSorting)
public final class OfferTypeItemBinding {
    /**
     * Top-level view of the row; wrapper is a separate container passed in alongside it.
     */
    public final ConstraintLayout root;
    public final ImageView icon;
    public final TextView title;
    public final ConstraintLayout wrapper;

    public OfferTypeItemBinding(ConstraintLayout root, ImageView icon, TextView title, ConstraintLayout wrapper, int kind) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.wrapper = wrapper;
    }
}
