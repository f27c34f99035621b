/*
 * Applies LiveData changes to the application form screen, with the index deciding which kind of
 * value it expects. Index 0 takes the view state string and toggles the loading, form, step and
 * retry layouts. Index 1 renders the maximum amount with its currency, 3 adds a message to the
 * message widget and 4 removes messages by a list. Any other index, 2 included, renders the age. A
 * value of the wrong type for the index fails at the cast.
 */
package applicationform;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.offers.adapter.ReceivingTimeAdapter;
import app.solnero.data.models.MessageModel;

import app.solnero.ui.activities.application_form.ApplicationFormActivity;

import java.util.List;

import app.utils.AppUtils;

public final class ViewStateObserver implements Observer {

    public final int index;

    public final ApplicationFormActivity activity;

    public ViewStateObserver(final ApplicationFormActivity activity, final int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object arg) {

        switch (index) {
            case 0: {
                // A switch on a null String throws, so the view state must never be null; an
                // unrecognized state leaves every layout as it was.
                String viewState = (String)arg;
                AppUtils.log("viewState: " + viewState, "lender.example | ApplicationFormActivity");
                switch (viewState) {
                    case "VIEW_STATE_LOADING": {
                        activity.binding.formLayout.setVisibility(View.GONE);
                        activity.binding.progressLayout.setVisibility(View.GONE);
                        // Loading shows only the loading layout's root; the step layouts keep
                        // their visibility because the form container is hidden.
                        activity.binding.loadingLayout.getRoot().setVisibility(View.VISIBLE);
                        activity.binding.retryLayout.setVisibility(View.GONE);
                        break;
                    }
                    case "VIEW_STATE_STEP_1": {
                        activity.binding.formLayout.setVisibility(View.VISIBLE);
                        activity.binding.progressLayout.setVisibility(View.VISIBLE);
                        activity.binding.loadingLayout.getRoot().setVisibility(View.GONE);
                        activity.binding.retryLayout.setVisibility(View.GONE);
                        activity.binding.step1Layout.setVisibility(View.VISIBLE);
                        activity.binding.step2Layout.setVisibility(View.GONE);
                        activity.binding.step3Layout.setVisibility(View.GONE);
                        // The indicator's weight marks the step: 0.33, 0.66, then 1.0 for steps 1
                        // to 3; the params are written back with setLayoutParams because editing
                        // the object alone does not request a new layout.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.binding.progressIndicator.getLayoutParams();
                        layoutParams.weight = 0.33f;
                        activity.binding.progressIndicator.setLayoutParams(layoutParams);
                        /* refills the adapter with the items of the view model */
                        ReceivingTimeAdapter adapter = activity.receivingTimeAdapter;
                        List offers = activity.viewModel.offers;
                        List items = adapter.receivingTimes;
                        // items is the adapter's own list, so it is cleared and refilled in place,
                        // replacing anything from an earlier visit to step 1.
                        items.clear();
                        items.addAll(offers);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    // Steps 2 and 3 leave the adapter's items as they are.
                    case "VIEW_STATE_STEP_2": {
                        activity.binding.formLayout.setVisibility(View.VISIBLE);
                        activity.binding.progressLayout.setVisibility(View.VISIBLE);
                        activity.binding.loadingLayout.getRoot().setVisibility(View.GONE);
                        activity.binding.retryLayout.setVisibility(View.GONE);
                        activity.binding.step1Layout.setVisibility(View.GONE);
                        activity.binding.step2Layout.setVisibility(View.VISIBLE);
                        activity.binding.step3Layout.setVisibility(View.GONE);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.binding.progressIndicator.getLayoutParams();
                        layoutParams.weight = 0.66f;
                        activity.binding.progressIndicator.setLayoutParams(layoutParams);
                        break;
                    }
                    case "VIEW_STATE_STEP_3": {
                        activity.binding.formLayout.setVisibility(View.VISIBLE);
                        activity.binding.progressLayout.setVisibility(View.VISIBLE);
                        activity.binding.loadingLayout.getRoot().setVisibility(View.GONE);
                        activity.binding.retryLayout.setVisibility(View.GONE);
                        activity.binding.step1Layout.setVisibility(View.GONE);
                        activity.binding.step2Layout.setVisibility(View.GONE);
                        activity.binding.step3Layout.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.binding.progressIndicator.getLayoutParams();
                        layoutParams.weight = 1.0f;
                        activity.binding.progressIndicator.setLayoutParams(layoutParams);
                        break;
                    }
                    case "VIEW_STATE_RETRY": {
                        // Retry shows only the retry layout, in the same way that loading shows
                        // only its own layout.
                        activity.binding.formLayout.setVisibility(View.GONE);
                        activity.binding.progressLayout.setVisibility(View.GONE);
                        activity.binding.loadingLayout.getRoot().setVisibility(View.GONE);
                        activity.binding.retryLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                break;
            }
            case 1: {
                    /* observes the maxAmountState and updates views accordingly */
                String maxAmountText = (String)arg;
                int visibility;
                // A null amount means none was chosen, so the localized "sum" label takes its
                // place and the clear view is hidden.
                if (maxAmountText != null) {
                    visibility = View.VISIBLE;
                    // The text is parsed as a double before being formatted with sessionStore, so
                    // non-numeric text throws NumberFormatException.
                    String amountValue = AppUtils.formatAmount(Double.valueOf(maxAmountText), activity.sessionStore);
                    // Country ids "us" and "co" put the currency before the formatted amount and
                    // all others put it after, so "5000" reads currency first for "us" and
                    // currency last for any other id.
                    if (activity.sessionStore.activeCountryId.equals("us") || activity.sessionStore.activeCountryId.equals("co")) {
                        maxAmountText = activity.currency + " " + amountValue;
                    } else {
                        maxAmountText = amountValue + " " + activity.currency;
                    }
                } else {
                    maxAmountText = activity.localizer.getText("sum");
                    visibility = View.GONE;
                }
                activity.binding.amountText.setText(maxAmountText);
                activity.binding.amountClearView.setVisibility(visibility);
                break;
            }
            case 3: {
                    /* shows the message of a failed request */
                MessageModel messageModel = (MessageModel)arg;
                // A null value is ignored, so posting null adds no message.
                if (messageModel != null) {
                    activity.messageWidgetFragment.addMessage(messageModel);
                }
                break;
            }
            case 4: {
                    /* drops the messages of the previous request */
                activity.messageWidgetFragment.removeMessages((List)arg);
                break;
            }
            default: {
                    /* observes the ageState and updates views accordingly */
                String ageText = (String)arg;
                int visibility;
                // A null age shows the localized "age" label and hides the clear view; otherwise
                // the text is shown as given.
                if (ageText != null) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                    ageText = activity.localizer.getText("age");
                }
                activity.binding.ageText.setText(ageText);
                activity.binding.ageClearView.setVisibility(visibility);
                break;
            }
        }
    }
}
