/*
 * Holder for the views of the offers list-type selection fragment: a RecyclerView and a title each
 * for the top offers and for the list types, plus the inner and outer top-offers wrappers. The
 * constructor only copies the references it receives, with no lookup and no null checks. Whoever
 * calls it must pass views from the inflated layout.
 */
package binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

// Binding of fragment_offers_list_type_selection
public final class OffersTypeSelectionBinding {
    public final RecyclerView recyclerTopOffers;
    public final RecyclerView recyclerViewOffersListTypes;
    public final TextView textOffersListTypesTitle;
    public final TextView textTopOffersTitle;
    public final ConstraintLayout wrapperTopOffers;
    public final ConstraintLayout wrapperTopOffersOuter;

    public OffersTypeSelectionBinding(ConstraintLayout root, RecyclerView recyclerTopOffers, RecyclerView recyclerViewOffersListTypes,
            TextView textOffersListTypesTitle, TextView textTopOffersTitle, ConstraintLayout wrapperTopOffers, ConstraintLayout wrapperTopOffersOuter) {
        this.recyclerTopOffers = recyclerTopOffers;
        this.recyclerViewOffersListTypes = recyclerViewOffersListTypes;
        this.textOffersListTypesTitle = textOffersListTypesTitle;
        this.textTopOffersTitle = textTopOffersTitle;
        this.wrapperTopOffers = wrapperTopOffers;
        this.wrapperTopOffersOuter = wrapperTopOffersOuter;
    }
}
