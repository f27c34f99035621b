/*
 * Turns fragment results for the form into view-model state. Index 0 handles the picked maximum
 * amount and clamps it into the loaded range, and any other index handles the picked age. Each
 * path sets a String state, or null when nothing was chosen.
 */
package applicationform;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.solnero.ui.activities.application_form.ApplicationFormActivity;

public final class FormResultListener implements FragmentResultListener {

    public final int index;

    public final ApplicationFormActivity activity;

    public FormResultListener(final ApplicationFormActivity activity, final int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onFragmentResult(final String requestKey, final Bundle bundle) {
        switch (index) {
            case 0: {
                Integer maxAmount = null;
                String number = bundle.getString("RESULT_EXTRA_MAX_AMOUNT");
                // The key must be present, because isEmpty is called on the result; empty text
                // leaves maxAmount null and clears the state, and non-numeric text throws
                // NumberFormatException.
                if (!number.isEmpty()) {
                    maxAmount = Integer.parseInt(number);
                }
                String selectedAmount = null;
                if (maxAmount != null) {
                    // Clamps into the loaded range when bounds are set: with 1000..1000000, a pick
                    // of 500 becomes "1000" and 2000000 becomes "1000000"; an unset bound skips
                    // its side.
                    Integer selected = maxAmount;
                    if (activity.viewModel.minAmount != null && selected.intValue() < activity.viewModel.minAmount) {
                        selected = activity.viewModel.minAmount;
                    }
                    if (activity.viewModel.maxAmount != null && selected.intValue() > activity.viewModel.maxAmount) {
                        selected = activity.viewModel.maxAmount;
                    }
                    selectedAmount = String.valueOf(selected);
                }
                /* updates the maxAmountState in the viewmodel */
                activity.viewModel.maxAmountState.setValue(selectedAmount);
                break;
            }
            default: {
                Integer age = null;
                String selectedAgeString = bundle.getString("RESULT_EXTRA_AGE");
                // Empty text or the localized "any" label means no age; otherwise the text is
                // parsed, so "030" is stored as "30", and ages are not clamped.
                if (!(selectedAgeString.isEmpty() || selectedAgeString.equals(activity.localizer.getText("any")))) {
                    age = Integer.parseInt(selectedAgeString);
                }
                String ageText = age != null ? String.valueOf(age) : null;
                /* updates the ageState in the viewmodel */
                activity.viewModel.ageState.setValue(ageText);
                break;
            }
        }
    }
}
