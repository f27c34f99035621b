/*
 * Holds a sorting row's binding and its adapter. The whole wrapper, not just the radio icon, takes
 * clicks and sends them to a ClickDispatcher given the integer 11 and this holder.
 */
package app.offers.adapter;

import databinding.OfferTypeItemBinding;
import listeners.ClickDispatcher;
import recycler.ItemViewHolder;

public final class SortingOptionViewHolder extends ItemViewHolder
{
    public final SortingOptionAdapter adapter;
    public final OfferTypeItemBinding binding;

    public SortingOptionViewHolder(SortingOptionAdapter adapter, OfferTypeItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;

        ClickDispatcher dispatcher = new ClickDispatcher(11, this);
        binding.wrapper.setOnClickListener(dispatcher);
    }
}
