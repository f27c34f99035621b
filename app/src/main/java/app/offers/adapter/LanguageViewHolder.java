package app.offers.adapter;

import databinding.InfoLinkItemBinding;

import g1.e1_2;

import listeners.ClickDispatcher;

public final class LanguageViewHolder extends e1_2 {
    public final LanguageAdapter adapter;
    public final InfoLinkItemBinding binding;

    public LanguageViewHolder(LanguageAdapter languageAdapter, InfoLinkItemBinding infoLinkItemBinding) {
        super(infoLinkItemBinding.root);
        this.adapter = languageAdapter;
        this.binding = infoLinkItemBinding;
        // 6 selects the language click handler
        ClickDispatcher languageSelectHandler = new ClickDispatcher(6, this);
        infoLinkItemBinding.button.setOnClickListener(languageSelectHandler);
    }
}
