/*
 * Holds one language row: its adapter, its binding, and a ClickDispatcher attached to the button
 * with this holder as target.
 */
package app.offers.adapter;

import databinding.InfoLinkItemBinding;

import recycler.ItemViewHolder;

import listeners.ClickDispatcher;

public final class LanguageViewHolder extends ItemViewHolder {
    public final LanguageAdapter adapter;
    public final InfoLinkItemBinding binding;

    public LanguageViewHolder(LanguageAdapter languageAdapter, InfoLinkItemBinding infoLinkItemBinding) {
        // The binding root is the item view that RecyclerView recycles. The dispatcher is attached
        // once here and stays through rebinding.
        super(infoLinkItemBinding.root);
        this.adapter = languageAdapter;
        this.binding = infoLinkItemBinding;
        // 6 selects the language click handler
        ClickDispatcher languageSelectHandler = new ClickDispatcher(6, this);
        infoLinkItemBinding.button.setOnClickListener(languageSelectHandler);
    }
}
