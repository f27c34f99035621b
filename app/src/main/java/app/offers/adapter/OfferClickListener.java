/*
 * Handles taps on an offer row for InfoViewHolder. Type 0 opens the bound offer, and any other
 * type toggles whether it is favoured, saves the change and refreshes the row. Both paths look up
 * the offer by the holder's current adapter position, so a tap on a holder being removed does
 * nothing beyond the shared click handling.
 */
package app.offers.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.solnero.data.models.FavouredOfferReferenceModel;
import app.solnero.data.models.OfferModel;
import app.solnero.data.models.OffersListTypeModel;

import app.solnero.support.FavouredOffersManager;
import app.solnero.support.ModelMatcher;

import offers.OffersListHelper;

import d2.FavouritesFragment;

import java.util.List;
import java.util.stream.Collectors;

import app.utils.AppUtils;

public final class OfferClickListener implements View.OnClickListener {
    // 0 opens the offer, any other value toggles its favourite state
    public final int type;
    public final InfoViewHolder holder;

    public OfferClickListener(InfoViewHolder infoViewHolder, int i) {
        this.type = i;
        this.holder = infoViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AppUtils.handleClick(view);
                InfoViewHolder infoViewHolder = this.holder;
                // NO_POSITION, -1, appears while the holder is not bound to an adapter item, such
                // as during removal; indexing offers with it would throw.
                int position = infoViewHolder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    break;
                }
                OffersAdapter offersAdapter = infoViewHolder.adapter;
                OfferModel offer = (OfferModel) offersAdapter.offers.get(position);
                OffersListHelper.openOffer(position, offer, offersAdapter.analytics, offersAdapter.host, offersAdapter.context, offersAdapter.preferences);
                break;
            default:
                AppUtils.handleClick(view);
                InfoViewHolder infoViewHolder2 = this.holder;
                int position2 = infoViewHolder2.getBindingAdapterPosition();
                if (position2 == RecyclerView.NO_POSITION) {
                    break;
                }
                OffersAdapter offersAdapter2 = infoViewHolder2.adapter;
                OfferModel offer2 = (OfferModel) offersAdapter2.offers.get(position2);
                OffersListTypeModel offersListTypeModel = offersAdapter2.offersListType;
                // Without a list type both branches are skipped, so the tap changes nothing.
                if (offersListTypeModel != null) {
                    String listType = offersListTypeModel.getId();
                    String offerId = offer2.getId();
                    FavouredOffersManager manager = offersAdapter2.favourites;
                    if (manager.isFavoured(offerId)) {
                        // Removes every stored reference matching the offer id, then saves the
                        // trimmed list.
                        List toRemove = (List) manager.favouredOffers.stream().filter(new ModelMatcher(offerId, 1)).collect(Collectors.toList());
                        manager.favouredOffers.removeAll(toRemove);
                        manager.saveFavoured();
                        Object obj = offersAdapter2.host;
                        // On the favourites screen the row is also removed from the view model.
                        // This relies on that list lining up index for index with the adapter
                        // position: unfavouring row 2 removes favourites entry 2.
                        if (obj instanceof FavouritesFragment) {
                            FavouritesFragment favouritesFragment = (FavouritesFragment) obj;
                            favouritesFragment.viewModel.favourites.remove(position2);
                            favouritesFragment.updateFavourites();
                        }
                    } else {
                        // A new reference records the list type together with the offer id before
                        // saving.
                        manager.favouredOffers.add(new FavouredOfferReferenceModel(listType, offerId));
                        manager.saveFavoured();
                    }
                    // Refreshes the tapped row with the offer as change payload, so it can show
                    // the new favoured state.
                    offersAdapter2.notifyItemChanged(position2, offer2);
                    break;
                }
                break;
        }
    }
}
