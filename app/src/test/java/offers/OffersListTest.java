/*
 * Robolectric tests for the loan-type picker and the offers list, both shown on page 0 of the
 * dashboard. Page 0 changes as the user navigates, so page() rereads it from the static
 * pagerAdapter instead of keeping a fragment. The filter, max-amount and sort dialogs are found by
 * type among the activity's fragments with shown(). Every tap goes through click(), which settles
 * after performClick so the list or dialog has updated before the next assertion. Rows are reached
 * with row(), which lays the list out first.
 */
package offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.SelectMaxAmountFragment;
import app.offers.adapter.InfoViewHolder;
import app.offers.adapter.OfferTypeViewHolder;
import app.offers.adapter.PredefinedMaxAmountViewHolder;
import app.offers.adapter.ReceivingTimeViewHolder;
import app.offers.adapter.SortingOptionViewHolder;
import app.offers.adapter.TopOfferViewHolder;
import app.offers.ui.OffersTypeSelectionFragment;
import app.solnero.R;
import app.solnero.TestApp;
import app.solnero.data.models.OfferModel;
import app.solnero.filter.FilterFragment;
import app.solnero.ui.activities.main.MainActivity;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;
import app.solnero.ui.fragments.navigation.NavigationFragment;

import java.util.ArrayList;
import java.util.List;

import offerdetails.OfferDetailsFragment;
import sort.OffersFilterDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Jobs 3 and 4: the loan-type picker with the best offers, and the offers list with its filter, sort and warnings. */
@RunWith(RobolectricTestRunner.class)
public class OffersListTest {
    private BackendServer server;
    private OffersDashboardActivity dash;

    @Before
    public void setUp() throws Exception {
        server = TestApp.start();
        TestApp.introDone();
    }

    private void start() throws Exception {
        // The dashboard is reached through MainActivity's startup chain, after any preferences or
        // server country set by the test.
        dash = (OffersDashboardActivity) TestApp.next(TestApp.launch(MainActivity.class, null));
    }

    private static Fragment page() {
        // The fragment is looked up on every call because page 0 is replaced when a type is picked
        // or the picker is opened.
        return (Fragment) OffersDashboardActivity.pagerAdapter.items.get(0);
    }

    /**
     * Returns the first fragment of the given type in the activity's fragment manager, or null if
     * there is none. A dialog that did not open makes the caller fail with a NullPointerException.
     */
    private <T> T shown(Class<T> type) {
        for (Fragment fragment : dash.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        // findViewHolderForAdapterPosition needs a laid-out list. 5000 pixels is the height given
        // for the rows these tests reach.
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private void click(View view) throws InterruptedException {
        view.performClick();
        TestApp.settle();
    }

    private void pickType(int position) throws Exception {
        // The navigation's offers button puts the picker on page 0. That is why page() can be cast
        // to OffersTypeSelectionFragment right after it.
        click(((NavigationFragment) dash.getSupportFragmentManager().findFragmentById(R.id.fragmentNavigation)).binding.buttonOffers);
        OffersTypeSelectionFragment picker = (OffersTypeSelectionFragment) page();
        click(((OfferTypeViewHolder) row(picker.binding.recyclerViewOffersListTypes, position)).binding.wrapper);
    }

    private FilterFragment openFilter(OffersFragment list) throws Exception {
        // The toolbar's right button opens the filter dialog, which is then found by type.
        click((View) list.binding.blockLocalToolbar.imageButtonRight);
        return shown(FilterFragment.class);
    }

    /**
     * The steps must run in this order: the filter, then its max-amount picker, which has to be
     * shown before its row can be looked up, then the amount, then search.
     */
    private void filterByPredefinedAmount(OffersFragment list, int position) throws Exception {
        FilterFragment filter = openFilter(list);
        click(filter.binding.wrapperMaxAmount);
        click(((PredefinedMaxAmountViewHolder) row(shown(SelectMaxAmountFragment.class).binding.recyclerViewPredefinedMaxAmounts, position)).binding.button);
        click(filter.binding.buttonSearch);
    }

    private static List<String> ids(OffersFragment list) {
        List<String> ids = new ArrayList<>();
        for (Object offer : list.offersAdapter.offers) {
            ids.add(((OfferModel) offer).getId());
        }
        return ids;
    }

    @Test
    public void thePickerShowsTheTypesAndTheBestOffersAndOpensTheOffersOfAType() throws Exception {
        start();
        click((View) ((OffersFragment) page()).binding.blockLocalToolbar.imageButtonLeft);
        OffersTypeSelectionFragment picker = (OffersTypeSelectionFragment) page();
        // The picker lists all four loan types and shows five best offers while the primary type
        // is active.
        assertEquals(4, picker.binding.recyclerViewOffersListTypes.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, picker.binding.wrapperTopOffersOuter.getVisibility());
        assertEquals(5, picker.topOffersAdapter.offers.size());
        // The second best offer is se-2, and tapping it opens the details dialog for that offer.
        click((View) ((TopOfferViewHolder) row(picker.binding.recyclerTopOffers, 1)).binding.wrapper);
        assertEquals("se-2", ((OfferDetailsFragment) dash.getSupportFragmentManager().findFragmentByTag(OfferDetailsFragment.TAG)).offer.getId());

        click(((OfferTypeViewHolder) row(picker.binding.recyclerViewOffersListTypes, 1)).binding.wrapper);
        OffersFragment list = (OffersFragment) page();
        // The type at position 1 lists only se-1, se-5 and se-7.
        assertEquals(List.of("se-1", "se-5", "se-7"), ids(list));
        // The toolbar title is compared with the type name from the view model, so the test does
        // not depend on the localised text.
        assertEquals(dash.viewModel.offersListTypes.get(1).getName(), ((TextView) list.binding.blockLocalToolbar.textTitle).getText().toString());
    }

    @Test
    public void aNonPrimaryStartHidesTheBestOffersAndTheInformationTileShowsItsPage() throws Exception {
        SharedPreferences appData = TestApp.context().getSharedPreferences("APPDATA", 0);
        // The deep-link key is seeded before launch, so the dashboard starts on the consumer type.
        appData.edit().putString("LOANTYPE_ID_FROM_DEEPLINK", "consumer").apply();
        start();
        assertFalse(appData.contains("LOANTYPE_ID_FROM_DEEPLINK")); // the link's type is picked once
        click(((NavigationFragment) dash.getSupportFragmentManager().findFragmentById(R.id.fragmentNavigation)).binding.buttonOffers);
        OffersTypeSelectionFragment picker = (OffersTypeSelectionFragment) page();
        // The best offers are hidden when the selected type is not the primary one.
        assertEquals(View.GONE, picker.binding.wrapperTopOffersOuter.getVisibility());
        // Position 3 is the fourth and last type, whose tile puts OffersInfoFragment on page 0
        // instead of an offers list.
        click(((OfferTypeViewHolder) row(picker.binding.recyclerViewOffersListTypes, 3)).binding.wrapper);
        assertTrue(page() instanceof OffersInfoFragment);
    }

    @Test
    public void theListShowsTheTypesOffersWithTheSwedishWarningAndGetLoanOpensTheOffer() throws Exception {
        start();
        OffersFragment list = (OffersFragment) page();
        assertEquals(List.of("se-1", "se-2", "se-3", "se-4", "se-5", "se-6"), ids(list));
        // The count is checked only as a substring of the heading, so the test does not pin its
        // wording.
        assertTrue(list.binding.textChooseFromOffers.getText().toString().contains("6"));
        // Swedish offers show the high-percentage warning, while the Dutch warning stays hidden.
        assertEquals(View.VISIBLE, list.binding.wrapperHighPercentageWarning.getVisibility());
        assertEquals(View.GONE, list.binding.wrapperNLWarning.getVisibility());

        // The get-loan button opens the same details dialog as tapping the card, here for se-1.
        click(((InfoViewHolder) row(list.binding.recyclerViewOffers, 0)).binding.getLoanButton);
        OfferDetailsFragment details = (OfferDetailsFragment) dash.getSupportFragmentManager().findFragmentByTag(OfferDetailsFragment.TAG);
        assertEquals("se-1", details.offer.getId());
    }

    @Test
    public void aFilterMarksTheListShowsItsEmptyStateAndLeavesWithANewType() throws Exception {
        start();
        OffersFragment list = (OffersFragment) page();
        // The predefined amount at position 2 leaves only se-5, so the heading counts 1.
        filterByPredefinedAmount(list, 2);
        assertEquals(List.of("se-5"), ids(list));
        assertTrue(list.binding.textChooseFromOffers.getText().toString().contains("1"));
        assertEquals(View.VISIBLE, ((View) list.binding.blockLocalToolbar.c).getVisibility());
        FilterFragment filter = openFilter(list);
        // Adding the fourth receiving-time option to the amount filter leaves no offer, and the
        // list shows its no-results text.
        click(((ReceivingTimeViewHolder) row(filter.binding.recyclerViewReceivingTime, 3)).itemView.findViewById(R.id.checkBoxReceivingTime));
        click(filter.binding.buttonSearch);
        assertTrue(ids(list).isEmpty());
        assertEquals(View.VISIBLE, list.binding.textFilterNoResults.getVisibility());

        // Picking a type after filtering drops the filter. The consumer list shows all three of
        // its offers and its subtitle again.
        pickType(1);
        list = (OffersFragment) page();
        assertEquals(List.of("se-1", "se-5", "se-7"), ids(list));
        assertEquals(View.GONE, ((View) list.binding.blockLocalToolbar.c).getVisibility());
        assertEquals(View.VISIBLE, list.binding.wrapperSubtitle.getVisibility());
    }

    @Test
    public void theSortOrdersTheListAndTheDefaultRestoresTheServersOrder() throws Exception {
        start();
        OffersFragment list = (OffersFragment) page();
        click(list.binding.buttonSort);
        // Sorting option 2 orders the six Swedish offers as listed, and the sort marker stays
        // visible while that option is active.
        click(((SortingOptionViewHolder) row(shown(OffersFilterDialog.class).binding.recyclerViewSortingOptions, 2)).binding.wrapper);
        assertEquals(List.of("se-4", "se-6", "se-5", "se-3", "se-1", "se-2"), ids(list));
        assertEquals(View.VISIBLE, list.binding.sorterIdentificator.getVisibility());
        click(list.binding.buttonSort);
        // Option 0 brings back the order the server sent, se-1 to se-6, and hides the sort marker.
        click(((SortingOptionViewHolder) row(shown(OffersFilterDialog.class).binding.recyclerViewSortingOptions, 0)).binding.wrapper);
        assertEquals(List.of("se-1", "se-2", "se-3", "se-4", "se-5", "se-6"), ids(list));
        assertEquals(View.GONE, list.binding.sorterIdentificator.getVisibility());
    }

    @Test
    public void theDutchListWarnsAndAnEmptyTypeSaysSo() throws Exception {
        // With "nl" as the determined country, the first list shows the Dutch warning and not the
        // high-percentage one.
        server.setDeterminedCountry("nl");
        start();
        OffersFragment list = (OffersFragment) page();
        assertEquals(View.VISIBLE, list.binding.wrapperNLWarning.getVisibility());
        assertEquals(View.GONE, list.binding.wrapperHighPercentageWarning.getVisibility());
        // Type 2 has no Dutch offers, so the list shows its no-offers text, hides its subtitle and
        // has no rows.
        pickType(2);
        list = (OffersFragment) page();
        assertEquals(View.VISIBLE, list.binding.textCurrentlyNoOffersAvailable.getVisibility());
        assertEquals(View.GONE, list.binding.wrapperSubtitle.getVisibility());
        assertTrue(ids(list).isEmpty());
    }
}
