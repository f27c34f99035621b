/*
 * Applies LiveData updates to the application results activity's views; each instance handles one
 * kind of value, chosen by index, which decides the cast and the handling. Index 0 switches
 * between the loading, content and retry layouts, 1 and 2 add or remove message widgets, 3
 * refreshes the offers list once per event, 4 sets the offers subtitle or the empty state, 5
 * toggles the overlay, and any other index toggles the progress view. It reads the activity's
 * binding, view model, adapter and message fragment directly, so those must exist before the first
 * value arrives.
 */
package app.results;

import android.view.View;

import androidx.lifecycle.Observer;

import app.solnero.data.models.MessageModel;
import app.solnero.ui.activities.application_results.ApplicationResultsActivity;
import app.utils.AppUtils;
import app.utils.EventResult;

import androidx.core.text.HtmlCompat;

import io.sentry.Sentry;

import java.util.List;

// Observes the results screen's states; the index selects which state is handled.
public final class ApplicationResultsObserver implements Observer<Object> {
    public final int index;
    public final ApplicationResultsActivity activity;

    public ApplicationResultsObserver(final ApplicationResultsActivity activity, final int index)
    {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object data)
    {
        switch (this.index)
        {
            case 0:
            {
                final String state = (String)data;
                AppUtils.log("viewState: " + state, "lender.example | ApplicationResultsActivity");
                // Any other state string leaves the three layouts as they are.
                switch (state)
                {
                    case "VIEW_STATE_LOADING":
                    {
                        this.activity.binding.contentLayout.setVisibility(View.GONE);
                        this.activity.binding.loadingLayout.getRoot().setVisibility(View.VISIBLE);
                        this.activity.binding.retryLayout.setVisibility(View.GONE);
                    }
                    break;

                    case "VIEW_STATE_NORMAL":
                    {
                        this.activity.binding.contentLayout.setVisibility(View.VISIBLE);
                        this.activity.binding.loadingLayout.getRoot().setVisibility(View.GONE);
                        this.activity.binding.retryLayout.setVisibility(View.GONE);
                        // Both the normal and retry states count as a finished screen for Sentry's
                        // time-to-full-display measure; loading does not.
                        Sentry.reportFullyDisplayed();
                    }
                    break;

                    case "VIEW_STATE_RETRY":
                    {
                        this.activity.binding.contentLayout.setVisibility(View.GONE);
                        this.activity.binding.loadingLayout.getRoot().setVisibility(View.GONE);
                        this.activity.binding.retryLayout.setVisibility(View.VISIBLE);
                        Sentry.reportFullyDisplayed();
                    }
                    break;
                }
            }
            break;

            case 1:
            {
                final MessageModel messageModel = (MessageModel)data;
                // A null message is skipped rather than passed to the fragment.
                if (messageModel != null) {
                    this.activity.messageWidgetFragment.addMessage(messageModel);
                }
            }
            break;

            case 2:
            {
                final List<String> widgetIds = (List<String>)data;
                // The list built in loadOffers holds the request-error widget id plus the Volley
                // error keys.
                this.activity.messageWidgetFragment.removeMessages(widgetIds);
            }
            break;

            case 3:
            {
                final EventResult e = (EventResult)data;
                // The event's tag list records which screens have consumed it, so a value that
                // LiveData delivers again to a new observer, for example after a configuration
                // change, is applied only once per activity class.
                if (!e.isHandledBy(ApplicationResultsActivity.class.toString())) {
                    e.markHandledBy(ApplicationResultsActivity.class.toString());
                    // Only the tag-tracker subtype triggers the refresh; the adapter's list is
                    // replaced wholesale with the view model's offers and fully redrawn.
                    if (e instanceof ApplicationResultsTagTracker) {
                        this.activity.offersAdapter.offers.clear();
                        this.activity.offersAdapter.offers.addAll(this.activity.viewModel.offers);
                        this.activity.offersAdapter.notifyDataSetChanged();
                    }
                }
            }
            break;

            case 4:
            {
                final String offersState = (String)data;
                switch (offersState) {
                    case "OFFERS_STATE_NORMAL":
                    {
                        // The resolved text is used as a format string with the offer count as its
                        // argument, then parsed as HTML in legacy mode.
                        final String chooseFromOffersText = String.format(
                                this.activity.stringResolver.getText("choose_from_offers_with_dynamic_value"),
                                this.activity.viewModel.offers.size()
                        );
                        this.activity.binding.subtitleView.setText(HtmlCompat.fromHtml(chooseFromOffersText, HtmlCompat.FROM_HTML_MODE_LEGACY));
                        this.activity.binding.offersLayout.setVisibility(View.VISIBLE);
                        this.activity.binding.noResultsLayout.setVisibility(View.GONE);
                    }
                    break;

                    case "OFFERS_STATE_NO_RESULTS":
                    {
                        this.activity.binding.offersLayout.setVisibility(View.GONE);
                        this.activity.binding.noResultsLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
            break;

            case 5:
            {
                final Boolean state = (Boolean)data;
                if (state) {
                    this.activity.binding.overlayView.setVisibility(View.VISIBLE);
                }
                else {
                    this.activity.binding.overlayView.setVisibility(View.GONE);
                }
            }
            break;

            // Any index other than 0 to 5, negative ones included, lands here and drives the
            // progress view.
            default:
            {
                final Boolean state = (Boolean)data;
                if (state) {
                    this.activity.binding.progressView.setVisibility(View.VISIBLE);
                }
                else {
                    this.activity.binding.progressView.setVisibility(View.GONE);
                }
            }
            break;
        }
    }
}
