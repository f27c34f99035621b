/*
 * Handles the finished response of an offers request for one of five view models, chosen by index:
 * the form, results, favourites, feedback and QuataLio models. A non-null json is read as the
 * response, and null takes the failure path, which wraps text in a MessageModel under a per-screen
 * widget id. The form path derives amount and age ranges from the parsed offers before moving to
 * step 1. The results and favourites paths store the parsed offers and fire events, while feedback
 * and QuataLio only record that the call finished. Every update uses setValue, so run must execute
 * on the main thread.
 */
package applicationform;

import androidx.lifecycle.ViewModel;

import app.solnero.data.models.MessageModel;

import app.results.ApplicationResultsViewModel;
import app.results.ApplicationResultsTagTracker;

import d2.RefreshEvent;
import d2.FavouritesViewModel;

import feedback.FeedbackSentEvent;
import feedback.FeedbackViewModel;

import java.util.ArrayList;

import app.solnero.support.AbstractJsonTask;

import quatalio.QuataLioViewModel;

import offers.OffersParser;

import org.json.JSONArray;
import org.json.JSONException;

import app.utils.AppUtils;

public final class OfferLoadTask extends AbstractJsonTask {

    public final int index;
    public final ViewModel target;

    public OfferLoadTask(final ViewModel target, final int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        // The index has to match the type of target, or the cast throws ClassCastException.
        switch (index) {
            case 0: {
                ApplicationFormViewModel m = (ApplicationFormViewModel)target;
                if (json != null) {
                    try {
                        JSONArray offersList = json.getJSONArray("offers");
                        ArrayList loadedOffers = OffersParser.parseOffers(offersList);
                        // Bounds come from the parsed offers only when there is at least one; an
                        // empty list falls back to 1000..1000000 and 18..85 and keeps the previous
                        // offers list.
                        if (loadedOffers.size() > 0) {
                            m.minAmount = OffersParser.findMinAmount(loadedOffers);
                            m.maxAmount = OffersParser.findMaxAmount(loadedOffers);
                            m.minAge = OffersParser.findMinAge(loadedOffers);
                            m.maxAge = OffersParser.findMaxAge(loadedOffers);
                            m.offers = OffersParser.collectOptions(loadedOffers);
                        } else {
                            m.minAmount = 1000;
                            m.maxAmount = 1000000;
                            m.minAge = 18;
                            m.maxAge = 85;
                        }
                    } catch (JSONException e) {
                        // the form still needs ranges for its pickers
                        m.minAmount = 1000;
                        m.maxAmount = 1000000;
                        m.minAge = 18;
                        m.maxAge = 85;
                        // A parse failure still moves on to step 1 below, using the default
                        // ranges.
                        AppUtils.logException(e, true);
                    }
                    // This is set after the fields because LiveData.setValue notifies active
                    // observers at once, and the step-1 observer copies m.offers into the adapter.
                    m.setViewState("VIEW_STATE_STEP_1");
                } else {
                    // On failure the message widget and the retry screen are shown; the id matches
                    // the first key that loadOffers publishes in errorKeysState.
                    MessageModel messageModel = new MessageModel("APPLICATION_FORM_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID", text);
                    m.errorState.setValue(messageModel);
                    m.setViewState("VIEW_STATE_RETRY");
                }
                break;
            }
            case 1: {
                ApplicationResultsViewModel viewModel = (ApplicationResultsViewModel)target;
                if (json != null) {
                    try {
                        JSONArray offersJsonArray = json.getJSONArray("offers");
                        // offers is replaced only if getJSONArray and parseOffers both succeed; on
                        // JSONException the old list and offersState stay, yet viewState still
                        // becomes NORMAL.
                        viewModel.offers = OffersParser.parseOffers(offersJsonArray);
                        if (viewModel.offers.size() > 0) {
                            // A non-empty result also fires a new ApplicationResultsTagTracker
                            // event; an empty one only switches to NO_RESULTS.
                            viewModel.offersState.setValue("OFFERS_STATE_NORMAL");
                            ApplicationResultsTagTracker event = new ApplicationResultsTagTracker();
                            viewModel.offersLoadedEvent.setValue(event);
                        } else {
                            viewModel.offersState.setValue("OFFERS_STATE_NO_RESULTS");
                        }
                    } catch (JSONException e) {
                        AppUtils.logException(e, true);
                    }
                    viewModel.viewState.setValue("VIEW_STATE_NORMAL");
                } else {
                    MessageModel messageModel = new MessageModel("APPLICATION_RESULTS_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID", text);
                    viewModel.messageState.setValue(messageModel);
                    viewModel.viewState.setValue("VIEW_STATE_RETRY");
                }
                break;
            }
            case 2: {
                FavouritesViewModel viewModel = (FavouritesViewModel)target;
                if (json != null) {
                    try {
                        JSONArray offersJsonArray = json.getJSONArray("offers");
                        viewModel.favourites = OffersParser.parseOffers(offersJsonArray);
                        // Success refreshes through an event and leaves viewState untouched; only
                        // a parse error sets NO_RESULTS.
                        RefreshEvent refreshEvent = new RefreshEvent();
                        viewModel.events.setValue(refreshEvent);
                    } catch (JSONException e) {
                        AppUtils.logException(e, true);
                        viewModel.viewState.setValue("VIEW_STATE_NO_RESULTS");
                    }
                } else {
                    MessageModel messageModel = new MessageModel("FAVOURITES_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID", text);
                    // The failure message is posted on selectedOffer, and then the state goes to
                    // RETRY.
                    viewModel.selectedOffer.setValue(messageModel);
                    viewModel.viewState.setValue("VIEW_STATE_RETRY");
                }
                break;
            }
            case 3: {
                FeedbackViewModel viewModel = (FeedbackViewModel)target;
                if (json != null) {
                    // Feedback ends in NORMAL either way; only success fires FeedbackSentEvent,
                    // and failure posts a message instead of offering a retry.
                    FeedbackSentEvent event = new FeedbackSentEvent();
                    viewModel.feedbackSentState.setValue(event);
                    viewModel.viewState.setValue("VIEW_STATE_NORMAL");
                } else {
                    MessageModel messageModel = new MessageModel("FEEDBACK_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID", text);
                    viewModel.messageState.setValue(messageModel);
                    viewModel.viewState.setValue("VIEW_STATE_NORMAL");
                }
                break;
            }
            default: {
                QuataLioViewModel viewModel = (QuataLioViewModel)target;
                if (json != null) {
                    // The response is parsed into formPrefs before settingsSaved is set to null,
                    // which still notifies its observers.
                    viewModel.formPrefs.parseUserSettings(json);
                    viewModel.settingsSaved.setValue(null);
                    viewModel.viewState.setValue("VIEW_STATE_NORMAL");
                } else {
                    // Failure posts a message and still returns to NORMAL, not RETRY.
                    MessageModel messageModel = new MessageModel("NEWS_SUBSCRIPTION_POPUP_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID", text);
                    viewModel.messageModel.setValue(messageModel);
                    viewModel.viewState.setValue("VIEW_STATE_NORMAL");
                }
                break;
            }
        }
    }
}
