/*
 * Holds one country list row, keeps its adapter and view references, and attaches a click
 * dispatcher to the country button with this holder as target.
 */
package app.offers.adapter;

import app.solnero.ui.components.ButtonBase;

import app.imaging.ResourceHolder;

import recycler.ItemViewHolder;

import listeners.ClickDispatcher;

public final class CountryViewHolder extends ItemViewHolder {
    public final CountryAdapter adapter;
    public final ResourceHolder binding;

    public CountryViewHolder(CountryAdapter countryAdapter, ResourceHolder resourceHolder) {
        // Only the button receives clicks; the flag image gets no listener here.
        super(resourceHolder.getRoot());
        this.adapter = countryAdapter;
        this.binding = resourceHolder;
        // 4 selects the country click handler
        ClickDispatcher clickHandler = new ClickDispatcher(4, this);
        ((ButtonBase) resourceHolder.secondary).setOnClickListener(clickHandler);
    }
}
