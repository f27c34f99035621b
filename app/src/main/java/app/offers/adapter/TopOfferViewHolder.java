/*
 * Pairs a top-offer card's binding with its adapter and uses binding.getRoot() as the item view.
 * Clicks on the binding's wrapper field, cast to ConstraintLayout, go to a ClickDispatcher given
 * the integer 12 and this holder.
 */
package app.offers.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.TopOfferItemBinding;
import listeners.ClickDispatcher;
import recycler.ItemViewHolder;

public final class TopOfferViewHolder extends ItemViewHolder
{
    public final TopOfferAdapter adapter;
    public final TopOfferItemBinding binding;

    public TopOfferViewHolder(TopOfferAdapter adapter, TopOfferItemBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;

        ClickDispatcher dispatcher = new ClickDispatcher(12, this);
        ((ConstraintLayout) binding.wrapper).setOnClickListener(dispatcher);
    }
}
