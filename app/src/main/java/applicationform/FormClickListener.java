package applicationform;

import android.view.View;

import app.solnero.ui.activities.application_form.ApplicationFormActivity;

import utils.AppUtils;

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
                AppUtils.hideKeyboard(v);
                activity.l().b();
                break;
            }
            default: {
                if (activity.binding.anyCheckBox.isChecked()) {
                    activity.viewModel.ageOptions.clear();
                    activity.receivingTimeAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }
}
