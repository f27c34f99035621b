/*
 * Holds one info row's binding and its adapter, and routes taps on the row's wrapper to a
 * ClickDispatcher created with this holder.
 */
package app.offers.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewbinding.ButtonsBinding;
import listeners.ClickDispatcher;
import recycler.ItemViewHolder;

public final class OffersInfoViewHolder extends ItemViewHolder {

    public final OffersInfoAdapter adapter;
    public final ButtonsBinding binding;

    public OffersInfoViewHolder(OffersInfoAdapter adapter, ButtonsBinding binding) {

        // The binding's root view becomes this holder's item view.
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;

        ConstraintLayout wrapperItem = (ConstraintLayout) binding.wrapperItem;
        wrapperItem.setOnClickListener(new ClickDispatcher(7, this));
    }

}
