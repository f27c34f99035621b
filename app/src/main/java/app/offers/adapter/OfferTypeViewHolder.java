/*
 * Holds one offer-type row's OfferTypeItemBinding together with its adapter, so binding can reach
 * the adapter's items, context and owner. Taps on the wrapper go to a ClickDispatcher created with
 * the integer 8 and this holder.
 */
package app.offers.adapter;

import databinding.OfferTypeItemBinding;
import listeners.ClickDispatcher;
import recycler.ItemViewHolder;

public final class OfferTypeViewHolder extends ItemViewHolder
{
    public final OfferTypeAdapter adapter;
    public final OfferTypeItemBinding binding;

    public OfferTypeViewHolder(OfferTypeAdapter adapter, OfferTypeItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;

        ClickDispatcher dispatcher = new ClickDispatcher(8, this);
        binding.wrapper.setOnClickListener(dispatcher);
    }
}
