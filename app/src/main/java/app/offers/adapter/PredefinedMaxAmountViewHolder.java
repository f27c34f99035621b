/*
 * Pairs one amount button's binding with its adapter, so binding can reach the amounts list and
 * the formatter. The button's clicks go to a ClickDispatcher given the integer 9 and this holder.
 */
package app.offers.adapter;

import databinding.InfoLinkItemBinding;
import listeners.ClickDispatcher;
import recycler.ItemViewHolder;

public final class PredefinedMaxAmountViewHolder extends ItemViewHolder
{
    public final PredefinedMaxAmountAdapter adapter;
    public final InfoLinkItemBinding binding;

    public PredefinedMaxAmountViewHolder(PredefinedMaxAmountAdapter adapter, InfoLinkItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;

        ClickDispatcher dispatcher = new ClickDispatcher(9, this);
        binding.button.setOnClickListener(dispatcher);
    }
}
