/*
 * Click handler for the application form whose action is picked by index. Index 0 runs
 * AppUtils.handleClick and then goes back through the back-pressed dispatcher. Any other index
 * clears the selected receiving times when the any-time box is checked.
 */
package applicationform;

import android.view.View;

import app.solnero.ui.activities.application_form.ApplicationFormActivity;

import app.utils.AppUtils;

public final class FormClickListener implements View.OnClickListener {

    public final int index;
    public final ApplicationFormActivity activity;

    public FormClickListener(final ApplicationFormActivity activity, final int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (index) {
            case 0: {
                AppUtils.handleClick(v);
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            default: {
                // When the box is unchecked, the selection is left as it was.
                if (activity.binding.checkBoxAnyReceivingTime.isChecked()) {
                    activity.viewModel.selectedReceivingTimes.clear();
                    // The adapter is notified after the clear so its rows match the emptied list.
                    activity.receivingTimeAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }
}
