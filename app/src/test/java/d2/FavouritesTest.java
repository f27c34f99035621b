/*
 * Robolectric tests for the dashboard's favourites tab. Favourites are kept in "APPDATA" under a
 * single key as a JSON object that maps a country id to a list of {loantype, offer_id} references.
 * startWith writes that value and then launches MainActivity through to the dashboard. stored()
 * reads it back after heart taps. The favourites fragment is item 1 of the dashboard's static
 * pagerAdapter, and its adapter rows are the offers the server returned for the references of the
 * active country. The refresh-failure test stops the server once the dashboard is loaded and
 * restarts it on the same port before tapping retry.
 */
package d2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.data.managers.CountryManager;
import app.offers.adapter.InfoViewHolder;
import app.offers.ui.OffersTypeSelectionFragment;
import app.solnero.R;
import app.solnero.TestApp;
import app.solnero.data.models.FavouredOfferReferenceModel;
import app.solnero.data.models.MessageModel;
import app.solnero.data.models.OfferModel;
import app.solnero.data.models.OffersListTypeModel;
import app.solnero.support.FavouredOffersManager;
import app.solnero.ui.activities.main.MainActivity;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;
import app.solnero.ui.components.ImageButtonBase;

import java.util.ArrayList;
import java.util.List;

import offers.OffersFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prefs.PreferencesStore;
import stubs.backend.BackendServer;

/** Job 6: the favourites tab, stored per country, toggled on the offers list's heart, refreshed from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    /**
     * One preference string holds the references of every country, so a tap in one country must
     * leave the entries of the others in place.
     */
    private static final String KEY = "FAVOURED_OFFERS_REFERENCES_IN_ALL_COUNTRIES";
    private BackendServer server;
    private OffersDashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        server = TestApp.start();
        // Without introDone the launch would end on the intro instead of the dashboard.
        TestApp.introDone();
    }

    private void startWith(String stored) throws Exception {
        // apply() updates the in-memory preferences at once, so the dashboard launched on the next
        // line already sees the seeded favourites.
        TestApp.context().getSharedPreferences("APPDATA", 0).edit().putString(KEY, stored).apply();
        dashboard = (OffersDashboardActivity) TestApp.next(TestApp.launch(MainActivity.class, null));
    }

    private FavouritesFragment openFavourites() throws Exception {
        // The tab is opened and settled before the fragment is read from pagerAdapter. The
        // assertions then see the list the tab loaded when it was shown.
        dashboard.openTab(1);
        TestApp.settle();
        return (FavouritesFragment) OffersDashboardActivity.pagerAdapter.items.get(1);
    }

    private static ImageButtonBase heart(RecyclerView list, int position) {
        // The 100000 height lays out every row. findViewHolderForAdapterPosition returns null for
        // rows that are not laid out, and the cast would then fail with a NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        return ((InfoViewHolder) list.findViewHolderForAdapterPosition(position)).binding.favouriteButton;
    }

    private static List<String> rows(FavouritesFragment favourites) {
        List<String> ids = new ArrayList<>();
        // The ids come out in the adapter's order, so the assertions also check the order of the
        // rows.
        for (Object offer : favourites.adapter.offers) {
            ids.add(((OfferModel) offer).getId());
        }
        return ids;
    }

    private static String stored() {
        return TestApp.context().getSharedPreferences("APPDATA", 0).getString(KEY, null);
    }

    @Test
    public void heartsOnTheOffersListAreStoredPerCountryAndShownFromTheServer() throws Exception {
        // The seed holds one Dutch favourite and one Swedish favourite, se-gone, which the
        // server's list does not contain.
        startWith("{\"nl\":[{\"loantype\":\"personal\",\"offer_id\":\"nl-1\"}],\"se\":[{\"loantype\":\"payday\",\"offer_id\":\"se-gone\"}]}");
        RecyclerView offers = ((OffersFragment) OffersDashboardActivity.pagerAdapter.items.get(0)).binding.recyclerViewOffers;
        // Positions 0 and 2 of the Swedish list are se-1 and se-3, which the stored string below
        // confirms. Position 1 is left alone and keeps the empty heart.
        heart(offers, 0).performClick();
        heart(offers, 2).performClick();
        assertEquals(R.drawable.ic_heart_filled, shadowOf(heart(offers, 2).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_heart, shadowOf(heart(offers, 1).getDrawable()).getCreatedFromResId());

        // New references are appended after the existing se-gone entry, and the nl entry is
        // written back unchanged.
        assertEquals("{\"nl\":[{\"loantype\":\"personal\",\"offer_id\":\"nl-1\"}],\"se\":[{\"loantype\":\"payday\",\"offer_id\":\"se-gone\"},"
                + "{\"loantype\":\"payday\",\"offer_id\":\"se-1\"},{\"loantype\":\"payday\",\"offer_id\":\"se-3\"}]}", stored());
        FavouritesFragment favourites = openFavourites();
        assertEquals(List.of("se-1", "se-3"), rows(favourites)); // the offer the server no longer has is left out
        // wrapperContent is shown because the tab has rows.
        assertEquals(View.VISIBLE, favourites.binding.wrapperContent.getVisibility());

        Context context = TestApp.context();
        // Switching the active country to "nl" reloads the favoured list, which then holds only
        // the Dutch reference.
        CountryManager.getInstance(new PreferencesStore(context, 2, 0)).setActiveCountry(context, "nl", false);
        assertEquals(List.of(new FavouredOfferReferenceModel("personal", "nl-1")), FavouredOffersManager.getInstance(context).favouredOffers);
        // Leaving the tab and opening it again reloads the same fragment instance, which now lists
        // nl-1.
        dashboard.openTab(2);
        openFavourites();
        assertEquals(List.of("nl-1"), rows(favourites));
    }

    @Test
    public void aRemovedFavouriteLeavesTheTabAndTheEmptyTabLeadsToTheOffers() throws Exception {
        startWith("{\"se\":[{\"loantype\":\"payday\",\"offer_id\":\"se-1\"},{\"loantype\":\"payday\",\"offer_id\":\"se-2\"}]}");
        FavouritesFragment favourites = openFavourites();
        RecyclerView list = favourites.binding.recyclerViewOffers;
        // The holder of row 0 (se-1) is kept, so the two clicks below hit that same row after it
        // has been removed.
        InfoViewHolder removed = (InfoViewHolder) list.findContainingViewHolder(heart(list, 0));
        removed.binding.favouriteButton.performClick(); // on the tab itself: the row goes at once
        removed.binding.favouriteButton.performClick(); // quick taps on the row that went do nothing
        // A tap on the removed row's card also leaves the list at se-2.
        removed.binding.itemWrapper.performClick();
        assertEquals(List.of("se-2"), rows(favourites));
        assertEquals("{\"se\":[{\"loantype\":\"payday\",\"offer_id\":\"se-2\"}]}", stored());

        dashboard.openTab(2);
        // Position 1 of the offers list is the second offer, se-2, the last favourite left.
        heart(((OffersFragment) OffersDashboardActivity.pagerAdapter.items.get(0)).binding.recyclerViewOffers, 1).performClick();
        openFavourites(); // on the offers list: the row goes when the tab shows again
        assertEquals(List.of(), rows(favourites));
        // With no favourites left, the description text is shown and the content wrapper is
        // hidden.
        assertEquals(View.VISIBLE, favourites.binding.textDescription.getVisibility());
        assertEquals(View.GONE, favourites.binding.wrapperContent.getVisibility());

        // The consumer type is selected first, so tapping the description must switch the
        // selection back to payday.
        dashboard.viewModel.setOffersListType(dashboard.viewModel.offersListTypes.get(1)); // consumer
        favourites.binding.textDescription.performClick(); // to the primary type's offers
        TestApp.settle();
        assertEquals(0, ((ViewPager2) dashboard.binding.offersPager).getCurrentItem());
        assertTrue(OffersDashboardActivity.pagerAdapter.items.get(0) instanceof OffersTypeSelectionFragment);
        assertEquals("payday", ((OffersListTypeModel) dashboard.viewModel.selectedType.getValue()).getId());
    }

    @Test
    public void aFailedRefreshShowsRetryAndAMessageAndRetryLoads() throws Exception {
        startWith("{\"se\":[{\"loantype\":\"payday\",\"offer_id\":\"se-4\"}]}");
        String base = server.getBaseUrl();
        // The server is stopped only after the dashboard has loaded, so only the favourites
        // refresh fails.
        server.stop();
        FavouritesFragment favourites = openFavourites();
        assertEquals(View.VISIBLE, favourites.binding.buttonRetry.getVisibility());
        assertEquals(View.GONE, favourites.binding.wrapperContent.getVisibility());
        List<String> messages = new ArrayList<>();
        // The message widget's queue holds MessageModel entries; their ids show which error was
        // posted.
        for (Object message : dashboard.messageWidget.messageQueue) {
            messages.add(((MessageModel) message).getId());
        }
        assertTrue(messages.contains("FAVOURITES_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID"));

        // The server is restarted on the port after the last colon of its old base URL, so the
        // retry goes to the same address.
        server.start(Integer.parseInt(base.substring(base.lastIndexOf(':') + 1)));
        favourites.binding.buttonRetry.performClick();
        TestApp.settle();
        assertEquals(List.of("se-4"), rows(favourites));
        assertEquals(View.GONE, favourites.binding.buttonRetry.getVisibility());
        // A successful retry also clears the error message from the widget's queue.
        assertEquals(0, dashboard.messageWidget.messageQueue.size());
    }
}
