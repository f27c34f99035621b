/*
 * Consumer for Optional.ifPresent during the resume sync that drops one matched offer from the
 * fragment view model's favourites. It runs only after the stream has ended.
 */
package d2;

import app.solnero.data.models.OfferModel;

import java.util.function.Consumer;

public final class RemoveOfferConsumer implements Consumer {
    public final FavouritesFragment fragment;

    public RemoveOfferConsumer(FavouritesFragment favouritesFragment) {
        this.fragment = favouritesFragment;
    }

    @Override
    public final void accept(Object obj) {
        // List.remove by equality removes only the first equal offer.
        this.fragment.viewModel.favourites.remove((OfferModel) obj);
    }
}
