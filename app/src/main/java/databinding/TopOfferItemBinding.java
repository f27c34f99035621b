/*
 * Keeps the views of one top-offer row, assigned once in the constructor and exposed as public
 * final fields plus a getRoot accessor. The constructor also takes two inner containers that it
 * does not store, so only the six fields below can be reached through the binding.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

// Binding of item_top_offer
public final class TopOfferItemBinding {
    public final ConstraintLayout root;
    public final ImageView offerImage;
    public final View separator;
    public final TextView maxAmountText;
    public final TextView sloganText;
    public final ConstraintLayout wrapper;

    /**
     * Arguments follow the layout's view ids: imageOffer fills offerImage, textMaxAmount fills
     * maxAmountText, textSlogan fills sloganText and wrapperItem fills wrapper.
     */
    public TopOfferItemBinding(ConstraintLayout root, ImageView imageOffer, View separator, TextView textMaxAmount, TextView textSlogan,
            ConstraintLayout wrapperItem, ConstraintLayout wrapperItemInner, ConstraintLayout wrapperOfferInfo) {
        this.root = root;
        this.offerImage = imageOffer;
        this.separator = separator;
        this.maxAmountText = textMaxAmount;
        this.sloganText = textSlogan;
        this.wrapper = wrapperItem;
    }

    public final ConstraintLayout getRoot() {
        return root;
    }
}
