/*
 * Holds one country grid row and attaches a click dispatcher to its button at construction, with
 * this holder as the dispatcher's target.
 */
package app.offers.adapter;

import databinding.InfoLinkItemBinding;

import recycler.ItemViewHolder;

import listeners.ClickDispatcher;

public final class CountryGridViewHolder extends ItemViewHolder {
    public final CountryGridAdapter adapter;
    public final InfoLinkItemBinding binding;

    public CountryGridViewHolder(CountryGridAdapter countryGridAdapter, InfoLinkItemBinding infoLinkItemBinding) {
        // The binding root becomes the item view that RecyclerView lays out and recycles.
        super(infoLinkItemBinding.root);
        this.adapter = countryGridAdapter;
        this.binding = infoLinkItemBinding;
        // 5 selects the country grid click handler
        ClickDispatcher clickHandler =
            new ClickDispatcher(5, this);
        infoLinkItemBinding.button.setOnClickListener(clickHandler);
    }
}
