/*
 * Walks the application form reached from the dashboard's bottom navigation. Step one picks an
 * amount, step two an age and step three receiving times; continuing from step three opens the
 * results activity with the matching offers. Helpers set values through the form's dialogs as a
 * user would, settling the main looper so dialogs and requests finish, and find dialogs among the
 * form's fragments. Other tests cover back navigation, clamping and clearing, the no-results view,
 * and retries while the server is stopped and restarted on the same port.
 */
package app.solnero.ui.activities.application_form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog.SelectMaxAmountFragment;
import app.offers.adapter.InfoViewHolder;
import app.offers.adapter.ReceivingTimeViewHolder;
import app.solnero.R;
import app.solnero.TestApp;
import app.solnero.data.models.MessageModel;
import app.solnero.data.models.OfferModel;
import app.solnero.ui.activities.application_results.ApplicationResultsActivity;
import app.solnero.ui.activities.main.MainActivity;
import app.solnero.ui.fragments.navigation.NavigationFragment;

import java.util.ArrayList;
import java.util.List;

import offerdetails.OfferDetailsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quatalio.QuataLioFragment;

import selectage.SelectAgeFragment;

import stubs.backend.BackendServer;

/** Job 8: the three steps of the application form and the offers that match them. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationFormTest {
    /**
     * Kept so that tests can stop and restart the server and read its base URL.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Only resets the app; openForm marks the intro done and launches it, once per test.
        server = TestApp.start();
    }

    /** Starts the app with the intro done and opens the form by the bottom navigation. */
    private static ApplicationFormActivity openForm() throws Exception {
        TestApp.introDone();
        FragmentActivity dashboard = (FragmentActivity) TestApp.next(TestApp.launch(MainActivity.class, null));
        ((NavigationFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.fragmentNavigation)).binding.buttonApplication.performClick();
        // The navigation button starts the form, which next launches and settles.
        return (ApplicationFormActivity) TestApp.next(dashboard);
    }

    /**
     * Does not idle the looper itself; every caller settles before calling it.
     */
    private static <T extends Fragment> T dialog(ApplicationFormActivity form, Class<T> type) {
        for (Fragment fragment : form.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Picks an amount in the amount dialog, as typed. */
    private static void pickAmount(ApplicationFormActivity form, String amount) throws Exception {
        form.binding.wrapperMaxAmount.performClick();
        TestApp.settle();
        SelectMaxAmountFragment picker = dialog(form, SelectMaxAmountFragment.class);
        picker.binding.editTextMaxAmount.setText(amount);
        picker.binding.blockLocalToolbar.submitButton.performClick();
        TestApp.settle();
    }

    /** Picks an age in the age dialog's wheel; one below the range is its first entry, "any". */
    private static void pickAge(ApplicationFormActivity form, int age) throws Exception {
        form.binding.wrapperAgeRequirement.performClick();
        TestApp.settle();
        SelectAgeFragment picker = dialog(form, SelectAgeFragment.class);
        // Turns an age into a wheel index: with a minimum of 18, age 30 gives 13 and age 17 gives
        // 0, the "any" entry.
        picker.binding.numberPickerAge.setValue(age - picker.minPossibleAge + 1);
        picker.binding.blockLocalToolbar.submitButton.performClick();
        TestApp.settle();
    }

    private static void next(ApplicationFormActivity form) throws Exception {
        form.binding.buttonContinue.performClick();
        TestApp.settle();
    }

    /** The shown amount without its grouping spaces. */
    private static String amount(ApplicationFormActivity form) {
        // Keeps only digits and lowercase letters, so "15 000 kr" with a non-breaking space
        // becomes "15000kr".
        return form.binding.amountText.getText().toString().replaceAll("[^0-9a-z]", "");
    }

    private static List<String> ids(List<?> offers) {
        List<String> ids = new ArrayList<>();
        for (Object offer : offers) {
            ids.add(((OfferModel) offer).getId());
        }
        return ids;
    }

    @Test
    public void theThreeStepsLeadToTheMatchingOffers() throws Exception {
        ApplicationFormActivity form = openForm();
        assertEquals(View.VISIBLE, form.binding.step1Layout.getVisibility());
        pickAmount(form, "15000");
        assertEquals("15000kr", amount(form));
        next(form);
        assertEquals(View.VISIBLE, form.binding.step2Layout.getVisibility());
        pickAge(form, 30);
        assertEquals("30", form.binding.ageText.getText().toString());
        next(form);
        assertEquals(View.VISIBLE, form.binding.step3Layout.getVisibility());
        assertEquals(6, form.receivingTimeAdapter.getItemCount()); // 5, 15, 30, 60, 1440, 2880 minutes
        ((View) ((ReceivingTimeViewHolder) form.binding.recyclerViewReceivingTime.findViewHolderForAdapterPosition(4)).binding.i).performClick();
        // Picking a single time unchecks the any-time box.
        assertFalse(form.binding.checkBoxAnyReceivingTime.isChecked());
        next(form);

        ApplicationResultsActivity results = (ApplicationResultsActivity) TestApp.next(form);
        // The form finishes itself when it opens the results.
        assertTrue(form.isFinishing());
        // Amount 15000, age 30 and position 4, the 1440-minute time, are expected to match se-4
        // and se-5.
        assertEquals(List.of("se-4", "se-5"), ids(results.offersAdapter.offers));
        assertEquals("Välj bland 2 erbjudanden", results.binding.subtitleView.getText().toString());
        assertEquals(View.VISIBLE, results.binding.offersLayout.getVisibility());
        assertEquals(View.VISIBLE, results.binding.overlayView.getVisibility()); // the Swedish high-cost warning
        assertEquals(View.GONE, results.binding.progressView.getVisibility());

        InfoViewHolder offer = (InfoViewHolder) results.binding.offersRecycler.findViewHolderForAdapterPosition(0);
        // Result rows hide the favourite button, and a tap opens the offer details.
        assertEquals(View.GONE, offer.binding.favouriteButton.getVisibility());
        offer.binding.itemWrapper.performClick();
        TestApp.settle();
        assertNotNull(results.getSupportFragmentManager().findFragmentByTag(OfferDetailsFragment.TAG));
        assertNull(results.getSupportFragmentManager().findFragmentByTag(QuataLioFragment.TAG)); // the news popup is the dashboard's
    }

    @Test
    public void backStepsBackAndLeavesFromTheFirstStep() throws Exception {
        ApplicationFormActivity form = openForm();
        next(form);
        next(form);
        // Back from step three returns to step two and the toolbar's left button steps back again;
        // only back on step one finishes the activity.
        form.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.VISIBLE, form.binding.step2Layout.getVisibility());
        ((View) form.binding.toolbar.imageButtonLeft).performClick();
        assertEquals(View.VISIBLE, form.binding.step1Layout.getVisibility());
        assertFalse(form.isFinishing());
        form.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(form.isFinishing());
    }

    @Test
    public void noMatchingOfferShowsTheNoResultsView() throws Exception {
        ApplicationFormActivity form = openForm();
        // 500000 with age 20 and any receiving time is expected to match no offer.
        pickAmount(form, "500000");
        next(form);
        pickAge(form, 20);
        next(form);
        // Continuing from step three searches even with no time chosen.
        next(form);

        ApplicationResultsActivity results = (ApplicationResultsActivity) TestApp.next(form);
        assertEquals(View.VISIBLE, results.binding.noResultsLayout.getVisibility());
        assertEquals(View.GONE, results.binding.offersLayout.getVisibility());
        assertEquals("Inga erbjudanden passar din ansökan.", results.binding.noOffersText.getText().toString());
    }

    @Test
    public void theChoicesKeepToTheOffersRangesAndCanBeCleared() throws Exception {
        ApplicationFormActivity form = openForm();
        pickAmount(form, "9999999");
        // Out-of-range amounts are clamped to this screen's range: 9999999 drops to 500 000 and 10
        // rises to 8 000.
        assertEquals("500000kr", amount(form));
        pickAmount(form, "10");
        assertEquals("8000kr", amount(form));
        // Clearing brings back the placeholder and hides the clear button.
        form.binding.amountClearView.performClick();
        assertEquals("Belopp", form.binding.amountText.getText().toString());
        assertEquals(View.GONE, form.binding.amountClearView.getVisibility());

        next(form);
        pickAge(form, 40);
        // 17 maps to index 0, the "any" entry, which clears the earlier 40.
        pickAge(form, 17);
        assertEquals("Ålder", form.binding.ageText.getText().toString());
        assertEquals(View.GONE, form.binding.ageClearView.getVisibility());
        next(form);
        ((View) ((ReceivingTimeViewHolder) form.binding.recyclerViewReceivingTime.findViewHolderForAdapterPosition(0)).binding.i).performClick();
        // Checking the any box after picking one time empties the selection.
        form.binding.checkBoxAnyReceivingTime.performClick();
        assertTrue(form.viewModel.selectedReceivingTimes.isEmpty());
    }

    @Test
    public void failedLoadsShowTheirMessageAndRetryGoesOn() throws Exception {
        ApplicationFormActivity form = openForm();
        String base = server.getBaseUrl();
        // The port is parsed from the base URL, so the server restarts where the app already
        // points.
        int port = Integer.parseInt(base.substring(base.lastIndexOf(':') + 1));
        // With the server stopped, the retried form load fails; restarting it before the checks
        // lets the next retry succeed.
        server.stop();
        form.binding.buttonRetry.performClick();
        TestApp.settle();
        server.start(port);
        assertEquals(View.VISIBLE, form.binding.retryLayout.getVisibility());
        // The first queued message is the form's request error.
        assertEquals("APPLICATION_FORM_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID", ((MessageModel) form.messageWidgetFragment.messageQueue.get(0)).getId());
        form.binding.buttonRetry.performClick();
        TestApp.settle();
        next(form);
        next(form);

        // Stopping again before leaving step three makes the results request fail.
        server.stop();
        next(form);
        ApplicationResultsActivity results = (ApplicationResultsActivity) TestApp.next(form);
        server.start(port);
        assertEquals(View.VISIBLE, results.binding.retryButton.getVisibility());
        assertEquals("APPLICATION_RESULTS_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID", ((MessageModel) results.messageWidgetFragment.messageQueue.get(0)).getId());
        results.binding.retryButton.performClick();
        TestApp.settle();
        // With nothing narrowed by amount, age or time, the retried results list seven offers.
        assertEquals(7, results.offersAdapter.offers.size());
    }
}
