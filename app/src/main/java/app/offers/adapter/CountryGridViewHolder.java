package app.offers.adapter;

import databinding.InfoLinkItemBinding;

import g1.e1_2;

import listeners.ClickDispatcher;

public final class CountryGridViewHolder extends e1_2 {
    public final CountryGridAdapter adapter;
    public final InfoLinkItemBinding binding;

    public CountryGridViewHolder(CountryGridAdapter countryGridAdapter, InfoLinkItemBinding infoLinkItemBinding) {
        super(infoLinkItemBinding.root);
        this.adapter = countryGridAdapter;
        this.binding = infoLinkItemBinding;
        // 5 selects the country grid click handler
        ClickDispatcher clickHandler =
            new ClickDispatcher(5, this);
        infoLinkItemBinding.button.setOnClickListener(clickHandler);
    }
}
