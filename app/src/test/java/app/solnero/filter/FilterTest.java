/*
 * Drives the offers dashboard's filter dialog under Robolectric. Before each test, the app is
 * reset through TestApp, the intro is marked done, and MainActivity is launched and followed to
 * the dashboard, whose first pager item is the offers fragment. Helpers click the offers toolbar
 * and the filter's wrappers to open the filter and its amount and age pickers. They then idle the
 * main looper and look up the dialog now shown among the dashboard's fragments. Results are read
 * from the filter's texts and from the ids the offers adapter lists.
 */
package app.solnero.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.SelectMaxAmountFragment;
import app.offers.adapter.ReceivingTimeViewHolder;
import app.solnero.R;
import app.solnero.TestApp;
import app.solnero.data.models.OfferModel;
import app.solnero.ui.activities.main.MainActivity;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;
import app.solnero.ui.components.ImageButtonBase;

import java.util.ArrayList;
import java.util.List;

import offers.OffersFragment;
import offers.OffersParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selectage.SelectAgeFragment;

/** The filter dialog of the offers list (payday of se: se-1 … se-6) with its amount and age pickers. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {
    /**
     * Both fields are set afresh in setUp before every test and are used by all the helpers below.
     */
    private OffersDashboardActivity dashboard;
    private OffersFragment offers;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        TestApp.introDone();
        // TestApp.next launches whatever MainActivity started; with the intro already marked done,
        // the cast expects that to be the dashboard.
        dashboard = (OffersDashboardActivity) TestApp.next(TestApp.launch(MainActivity.class, null));
        // pagerAdapter is read statically from the activity class; item 0 is cast to the offers
        // fragment whose toolbar and adapter the tests use.
        offers = (OffersFragment) OffersDashboardActivity.pagerAdapter.items.get(0);
    }

    private <T extends Fragment> T shown(Class<T> type) {
        // Idling first runs pending fragment transactions, so a dialog just opened is found and
        // one just dismissed is gone; null means no fragment of the type is attached.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private FilterFragment openFilter() {
        ((ImageButtonBase) offers.binding.blockLocalToolbar.imageButtonRight).performClick();
        // The right button of the offers fragment's toolbar opens the filter dialog.
        return shown(FilterFragment.class);
    }

    private SelectMaxAmountFragment openAmountPicker(FilterFragment filter) {
        filter.binding.wrapperMaxAmount.performClick();
        return shown(SelectMaxAmountFragment.class);
    }

    /** Types an amount into the amount picker and completes it; returns the filter's amount text. */
    private String pickAmount(FilterFragment filter, String typed) {
        SelectMaxAmountFragment picker = openAmountPicker(filter);
        picker.binding.editTextMaxAmount.setText(typed);
        // Submitting hands the typed amount back to the filter; shown idles so the filter's text
        // is updated before it is read.
        picker.binding.blockLocalToolbar.submitButton.performClick();
        shown(FilterFragment.class);
        return filter.binding.textMaxAmountValue.getText().toString();
    }

    private SelectAgeFragment openAgePicker(FilterFragment filter) {
        filter.binding.wrapperAgeRequirement.performClick();
        return shown(SelectAgeFragment.class);
    }

    private String pickAge(FilterFragment filter, int index) {
        SelectAgeFragment picker = openAgePicker(filter);
        // The value is a wheel index, not an age: index 0 is "Alla", index 2 shows 19, index 13
        // shows 30.
        picker.binding.numberPickerAge.setValue(index);
        picker.binding.blockLocalToolbar.submitButton.performClick();
        shown(FilterFragment.class);
        return filter.binding.textAgeRequirementValue.getText().toString();
    }

    private CheckBox receivingTime(FilterFragment filter, int position) {
        RecyclerView list = filter.binding.recyclerViewReceivingTime;
        // Measuring and laying out a tall list binds its rows; without it
        // findViewHolderForAdapterPosition returns null and the cast below would throw.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        return (CheckBox) ((ReceivingTimeViewHolder) list.findViewHolderForAdapterPosition(position)).binding.i;
    }

    private List<String> listed() {
        List<String> ids = new ArrayList<>();
        // Reads the adapter's current list, so it reflects the last search that was applied.
        for (Object offer : offers.offersAdapter.offers) {
            ids.add(((OfferModel) offer).getId());
        }
        return ids;
    }

    @Test
    public void searchNarrowsTheOffersListAndClearResetsIt() {
        FilterFragment filter = openFilter();
        // Amounts show a non-breaking space as group separator and a kr suffix.
        assertEquals("15\u00a0000 kr", pickAmount(filter, "15000"));
        assertEquals("19", pickAge(filter, 2));
        // Position 4 is the last of the five receiving times, which are listed shortest first.
        receivingTime(filter, 4).performClick(); // 1 dag
        filter.binding.buttonSearch.performClick();
        assertNull(shown(FilterFragment.class));
        // The combined amount 15000, age 19 and one-day time is expected to leave only se-4.
        assertEquals(List.of("se-4"), listed());

        filter = openFilter(); // shows the applied filter
        assertEquals("19", filter.binding.textAgeRequirementValue.getText().toString());
        assertEquals(true, receivingTime(filter, 4).isChecked());
        ((View) filter.binding.blockDialogToolbarWithShadow.e).performClick(); // clear
        // Clearing puts back the placeholder labels and unchecks the time; searching again
        // restores all six offers.
        assertEquals("Belopp", filter.binding.textMaxAmountValue.getText().toString());
        assertEquals("Ålder", filter.binding.textAgeRequirementValue.getText().toString());
        assertEquals(false, receivingTime(filter, 4).isChecked());
        filter.binding.buttonSearch.performClick();
        assertEquals(List.of("se-1", "se-2", "se-3", "se-4", "se-5", "se-6"), listed());
    }

    @Test
    public void closingDiscardsWhatWasEdited() {
        FilterFragment filter = openFilter();
        pickAmount(filter, "50000");
        SelectMaxAmountFragment picker = openAmountPicker(filter);
        picker.binding.editTextMaxAmount.setText("9000");
        picker.binding.rootLayout.performClick(); // a tap outside the picker drops what was typed
        assertNull(shown(SelectMaxAmountFragment.class));
        // The earlier submitted 50 000 survives because the typed 9000 was dismissed rather than
        // submitted.
        assertEquals("50\u00a0000 kr", filter.binding.textMaxAmountValue.getText().toString());
        ((View) filter.binding.blockDialogToolbarWithShadow.f).performClick(); // closing the filter drops its edits
        // Closing applies nothing, so all six offers stay listed, and reopening shows the
        // placeholder because the picked amount was dropped as well.
        assertEquals(6, listed().size());
        assertEquals("Belopp", openFilter().binding.textMaxAmountValue.getText().toString());
    }

    @Test
    public void theAmountIsClampedToTheOffersRangeAndItsChipsSpanIt() {
        FilterFragment filter = openFilter();
        // 5 is raised to the smallest offer amount, 8 000, and 999999999 is lowered to the
        // largest, 200 000.
        assertEquals("8\u00a0000 kr", pickAmount(filter, "5"));
        assertEquals("200\u00a0000 kr", pickAmount(filter, "999999999"));
        SelectMaxAmountFragment picker = openAmountPicker(filter);
        assertEquals("200000", picker.binding.editTextMaxAmount.getText().toString()); // the current amount to edit
        picker.binding.editTextMaxAmount.setText("");
        picker.binding.editTextMaxAmount.onEditorAction(EditorInfo.IME_ACTION_DONE); // the keyboard's Done completes too
        assertNull(shown(SelectMaxAmountFragment.class));
        assertEquals("Belopp", filter.binding.textMaxAmountValue.getText().toString()); // empty: no amount

        RecyclerView chips = openAmountPicker(filter).binding.recyclerViewPredefinedMaxAmounts;
        // A wide layout binds every chip, so getChildCount covers all of them.
        chips.measure(0, 0);
        chips.layout(0, 0, 10000, 500);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) {
            texts.add(((TextView) chips.getChildAt(i).findViewById(R.id.buttonPredefinedMaxAmount)).getText().toString());
        }
        // With a minimum of 8 000, min × 10 gives 80 000, which still lies below the 200 000
        // maximum.
        assertEquals(List.of("8\u00a0000", "80\u00a0000", "200\u00a0000"), texts); // min, min × 10, max
        // Tapping a chip completes the picker at once with that chip's amount.
        chips.getChildAt(1).findViewById(R.id.buttonPredefinedMaxAmount).performClick();
        assertNull(shown(SelectMaxAmountFragment.class));
        assertEquals("80\u00a0000 kr", filter.binding.textMaxAmountValue.getText().toString());
    }

    @Test
    public void theAgePickerOffersAnyAndTheOffersAges() {
        FilterFragment filter = openFilter();
        // Entry 0 is "Alla" and the ages follow from 18 up to 85, one per step; that is why index
        // 13 later shows 30.
        String[] ages = openAgePicker(filter).binding.numberPickerAge.getDisplayedValues();
        assertEquals(List.of("Alla", "18", "85"), List.of(ages[0], ages[1], ages[ages.length - 1]));
        // Closing dismisses the picker, so the next helper call opens a fresh one.
        shown(SelectAgeFragment.class).binding.blockLocalToolbar.closeButton.performClick();

        assertEquals("30", pickAge(filter, 13));
        assertEquals(13, openAgePicker(filter).binding.numberPickerAge.getValue()); // the chosen age comes preselected
        shown(SelectAgeFragment.class).binding.blockLocalToolbar.closeButton.performClick();
        // Index 0 shows the placeholder and leaves the view model's age input null rather than an
        // age.
        assertEquals("Ålder", pickAge(filter, 0)); // "any": no age
        assertNull(filter.viewModel.ageInput.getValue());
    }

    @Test
    public void theReceivingTimesAreTheOffersDistinctTimesShortestFirst() {
        FilterFragment filter = openFilter();
        List<String> names = new ArrayList<>();
        // Only the first five positions are read; the item count below confirms there are no more.
        for (int i = 0; i < 5; i++) {
            names.add(receivingTime(filter, i).getText().toString());
        }
        assertEquals(List.of("5 minuter", "15 minuter", "30 minuter", "1 timme", "1 dag"), names);
        assertEquals(5, filter.binding.recyclerViewReceivingTime.getAdapter().getItemCount());
        // without offers the ranges fall back to the defaults
        assertEquals(List.of(1000, 1000000, 18, 85), List.of(OffersParser.findMinAmount(List.of()),
                OffersParser.findMaxAmount(List.of()), OffersParser.findMinAge(List.of()), OffersParser.findMaxAge(List.of())));
    }
}
