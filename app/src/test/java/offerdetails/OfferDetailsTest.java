/*
 * Robolectric tests for the offer details dialog. setUp launches MainActivity through to the
 * dashboard. open(position) lays out the offers list on page 0, taps one card, idles the main
 * looper and finds the dialog by OfferDetailsFragment.TAG. One test checks the loading state, the
 * formatted Swedish texts, the info link's intent and closing. The other checks which parameter
 * rows stay hidden for an offer with few parameters.
 */
package offerdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.offers.adapter.InfoViewHolder;
import app.solnero.R;
import app.solnero.TestApp;
import app.solnero.ui.activities.main.MainActivity;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;

import offers.OffersFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the offer details dialog, opened from an offer of the offers list. */
@RunWith(RobolectricTestRunner.class)
public class OfferDetailsTest {
    private OffersDashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        TestApp.introDone();
        dashboard = (OffersDashboardActivity) TestApp.next(TestApp.launch(MainActivity.class, null));
    }

    /** Taps the card at position of the offers list (se-1 … se-6) and returns the dialog it opens. */
    private OfferDetailsFragment open(int position) {
        RecyclerView list = ((OffersFragment) OffersDashboardActivity.pagerAdapter.items.get(0)).binding.recyclerViewOffers;
        list.measure(0, 0);
        // The large height lays out every card, so the holder for any position up to se-6 exists.
        list.layout(0, 0, 1080, 100000);
        ((InfoViewHolder) list.findViewHolderForAdapterPosition(position)).binding.itemWrapper.performClick();
        // The dialog is added by a fragment transaction that runs on the main looper. Idling the
        // looper first keeps findFragmentByTag from returning null.
        shadowOf(Looper.getMainLooper()).idle();
        return (OfferDetailsFragment) dashboard.getSupportFragmentManager().findFragmentByTag(OfferDetailsFragment.TAG);
    }

    /**
     * A TextView's getText() returns a CharSequence, so it is converted to a String before
     * comparing with the expected string.
     */
    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void anOfferOpensItsDetailsAfterABriefLoadingAndCloses() throws Exception {
        OfferDetailsFragment details = open(0);
        // Right after opening, only the progress block is shown. The details scroll view appears
        // once the load has settled.
        assertEquals(View.VISIBLE, details.binding.blockProgressbar.getRoot().getVisibility());
        assertEquals(View.GONE, details.binding.nestedScrollView.getVisibility());
        TestApp.settle();
        assertEquals(View.VISIBLE, details.binding.nestedScrollView.getVisibility());

        assertEquals("Låna upp till 20 000 kr med svar direkt", text(details.binding.textSlogan));
        assertEquals("0 % upp till 10\u00a0000\u00a0kr", text(details.binding.textFirstLoan));
        assertEquals("Max 20\u00a0000\u00a0kr", text(details.binding.textMaxAmount));
        assertEquals("30 dagar - 90 dagar", text(details.binding.textTerm));
        assertEquals("18 - 75", text(details.binding.textAgeRequirement));
        // The label and the APR range are one text, split by a newline. The decimal comma follows
        // the Swedish format.
        assertEquals("Effektiv årsränta\n12,5\u00a0% - 39\u00a0%", text(details.binding.textRealApr));
        // The first child of wrapperInfoLinks holds the link button, so the label and the click
        // target are taken from it.
        TextView link = details.binding.wrapperInfoLinks.getChildAt(0).findViewById(R.id.buttonInfoLink);
        assertEquals("Villkor", text(link));
        assertEquals("Kronan Kredit AB", text(details.binding.textInfoTitle));
        // The info description joins the organisation number and the address with a blank line
        // between them.
        assertEquals("Org.nr 556000-0001\n\nStorgatan 1, 111 22 Stockholm", text(details.binding.textInfoDescription));

        link.performClick(); // the lender's page opens in the browser
        // Robolectric records the started intent instead of opening a browser, so the intent's
        // action and URL are read from it.
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.kronankredit.example/villkor", opened.getDataString());

        details.binding.buttonClose.performClick();
        TestApp.settle();
        // After close and settle, the tag no longer resolves to a fragment.
        assertNull(dashboard.getSupportFragmentManager().findFragmentByTag(OfferDetailsFragment.TAG));
    }

    @Test
    public void onlyTheOffersVisibleParamsShow() throws Exception {
        // Position 5 is the sixth card, se-6, which has only the parameters named here.
        OfferDetailsFragment details = open(5); // se-6: first loan, amount, term, age, receiving time
        TestApp.settle();
        assertEquals(View.VISIBLE, details.binding.wrapperReceivingTime.getVisibility());
        for (View hidden : new View[] {details.binding.wrapperMaxApr, details.binding.wrapperPercentsPerDay,
                details.binding.wrapperPercentsPerYear, details.binding.wrapperPercentage}) {
            assertEquals(View.GONE, hidden.getVisibility());
        }
        assertEquals("30 dagar", text(details.binding.textTerm)); // one term when min and max are the same
    }
}
