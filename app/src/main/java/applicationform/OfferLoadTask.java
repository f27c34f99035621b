package applicationform;

import androidx.lifecycle.ViewModel;

import app.solnero.data.models.MessageModel;

import applicationresults.ApplicationResultsViewModel;
import applicationresults.OffersLoadedEvent;

import favourites.FavouritesRefreshEvent;
import d2.FavouritesViewModel;

import feedback.FeedbackSentEvent;
import feedback.FeedbackViewModel;

import java.util.ArrayList;

import app.solnero.support.AbstractJsonTask;

import newssubscriptionpopup.QuataLioPopupViewModel;

import offers.OffersParser;

import org.json.JSONArray;
import org.json.JSONException;

import utils.AppUtils;

public final class OfferLoadTask extends AbstractJsonTask {

    public final int index;
    public final ViewModel target;

    public OfferLoadTask(final ViewModel target, final int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0: {
                ApplicationFormViewModel m = (ApplicationFormViewModel)target;
                if (json != null) {
                    try {
                        JSONArray offersList = json.getJSONArray("offers");
                        ArrayList loadedOffers = OffersParser.parseOffers(offersList);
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
                        AppUtils.logException(e, true);
                    }
                    m.setViewState("VIEW_STATE_STEP_1");
                } else {
                    MessageModel messageModel = new MessageModel("APPLICATION_FORM_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID", text);
                    m.errorState.g(messageModel);
                    m.setViewState("VIEW_STATE_RETRY");
                }
                break;
            }
            case 1: {
                ApplicationResultsViewModel viewModel = (ApplicationResultsViewModel)target;
                if (json != null) {
                    try {
                        JSONArray offersJsonArray = json.getJSONArray("offers");
                        viewModel.offers = OffersParser.parseOffers(offersJsonArray);
                        if (viewModel.offers.size() > 0) {
                            viewModel.offersState.g("OFFERS_STATE_NORMAL");
                            OffersLoadedEvent event = new OffersLoadedEvent();
                            viewModel.offersLoadedEvent.g(event);
                        } else {
                            viewModel.offersState.g("OFFERS_STATE_NO_RESULTS");
                        }
                    } catch (JSONException e) {
                        AppUtils.logException(e, true);
                    }
                    viewModel.viewState.g("VIEW_STATE_NORMAL");
                } else {
                    MessageModel messageModel = new MessageModel("APPLICATION_RESULTS_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID", text);
                    viewModel.messageState.g(messageModel);
                    viewModel.viewState.g("VIEW_STATE_RETRY");
                }
                break;
            }
            case 2: {
                FavouritesViewModel viewModel = (FavouritesViewModel)target;
                if (json != null) {
                    try {
                        JSONArray offersJsonArray = json.getJSONArray("offers");
                        viewModel.favourites = OffersParser.parseOffers(offersJsonArray);
                        FavouritesRefreshEvent refreshEvent = new FavouritesRefreshEvent();
                        viewModel.events.g(refreshEvent);
                    } catch (JSONException e) {
                        AppUtils.logException(e, true);
                        viewModel.viewState.g("VIEW_STATE_NO_RESULTS");
                    }
                } else {
                    MessageModel messageModel = new MessageModel("FAVOURITES_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID", text);
                    viewModel.selectedOffer.g(messageModel);
                    viewModel.viewState.g("VIEW_STATE_RETRY");
                }
                break;
            }
            case 3: {
                FeedbackViewModel viewModel = (FeedbackViewModel)target;
                if (json != null) {
                    FeedbackSentEvent event = new FeedbackSentEvent();
                    viewModel.feedbackSentState.g(event);
                    viewModel.viewState.g("VIEW_STATE_NORMAL");
                } else {
                    MessageModel messageModel = new MessageModel("FEEDBACK_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID", text);
                    viewModel.messageState.g(messageModel);
                    viewModel.viewState.g("VIEW_STATE_NORMAL");
                }
                break;
            }
            default: {
                QuataLioPopupViewModel viewModel = (QuataLioPopupViewModel)target;
                if (json != null) {
                    viewModel.formPrefs.saveSettings(json);
                    viewModel.settingsSaved.g(null);
                    viewModel.viewState.g("VIEW_STATE_NORMAL");
                } else {
                    MessageModel messageModel = new MessageModel("NEWS_SUBSCRIPTION_POPUP_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID", text);
                    viewModel.messageModel.g(messageModel);
                    viewModel.viewState.g("VIEW_STATE_NORMAL");
                }
                break;
            }
        }
    }
}
