/*
 * Completion task shared by two view models, chosen by type. Type 0 treats the owner as an
 * OffersListViewModel: it parses the offers array, keeps up to five offers for display when the
 * selected list type is primary, publishes the list or a no-results state, sets the normal view
 * state and, when refresh is set, emits an OffersRefreshEvent. Any other type treats the owner as
 * a QuataLioViewModel and saves the push-notification choice. A null json means the request failed
 * and posts an error message.
 */
package offers2;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import app.solnero.data.models.MessageModel;
import app.solnero.data.models.OffersListTypeModel;
import app.solnero.support.AbstractJsonTask;
import app.quatalio.QuataLioViewModel;
import app.quatalio.SettingsSavedEvent;
import app.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import offers.OffersParser;

public final class SubscriptionCallback extends AbstractJsonTask {
    public final int type;
    /**
     * Must be the view model class that matches type, because each branch casts it.
     */
    public final ViewModel owner;
    /**
     * For type 0 this flags a refresh; for other types it is the push-notification choice written
     * to preferences.
     */
    public final boolean refresh;

    public SubscriptionCallback(ViewModel viewModel, boolean refresh, int type) {
        super();
        this.type = type;
        this.owner = viewModel;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        int type = this.type;
        boolean refresh = this.refresh;
        ViewModel owner = this.owner;
        switch (type) {
            case 0:
                JSONObject response = this.json;
                if (response != null) {
                    try {
                        JSONArray offersArray = response.getJSONArray("offers");
                        OffersListViewModel offersListViewModel = (OffersListViewModel) owner;
                        ArrayList parsedOffers = OffersParser.parseOffers(offersArray);
                        // offersList is replaced before processOffers runs, so processing acts on
                        // the stored list object.
                        offersListViewModel.offersList = parsedOffers;
                        OffersParser.processOffers(parsedOffers);
                        ((OffersListViewModel) owner).getClass();
                        // Example: with 8 offers and a primary type, visibleOffers is the first 5;
                        // with 3 offers it is all 3. subList is a view backed by offersList, not a
                        // copy.
                        if (((OffersListViewModel) owner).selectedType.getValue() != null && ((OffersListTypeModel) ((OffersListViewModel) owner).selectedType.getValue()).isPrimary()) {
                            ((OffersListViewModel) owner).visibleOffers = ((OffersListViewModel) owner).offersList.subList(0, ((OffersListViewModel) owner).offersList.size() < 5 ? ((OffersListViewModel) owner).offersList.size() : 5);
                        }
                        // Only a non-empty list is published to offers; an empty result changes
                        // offersState alone.
                        if (((OffersListViewModel) owner).offersList.size() > 0) {
                            ((OffersListViewModel) owner).offersState.setValue("OFFERS_STATE_NORMAL");
                            offersListViewModel = (OffersListViewModel) owner;
                            parsedOffers = ((OffersListViewModel) owner).offersList;
                            offersListViewModel.offers.setValue(parsedOffers);
                        } else {
                            ((OffersListViewModel) owner).offersState.setValue("OFFERS_STATE_NO_RESULTS");
                        }
                    } catch (JSONException e) {
                        // A missing offers array or a parse error is only logged; the code below
                        // still sets the normal view state and may emit the refresh event.
                        AppUtils.logException(e, true);
                    }
                    ((OffersListViewModel) owner).viewState.setValue("VIEW_STATE_NORMAL");
                    if (refresh) {
                        OffersRefreshEvent offersRefreshEvent = new OffersRefreshEvent();
                        ((OffersListViewModel) owner).refreshEvent.setValue(offersRefreshEvent);
                    }
                } else {
                    MessageModel messageModel = new MessageModel("OFFERS_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID", this.text);
                    ((OffersListViewModel) owner).messageEvent.setValue(messageModel);
                    ((OffersListViewModel) owner).viewState.setValue("VIEW_STATE_RETRY");
                }
                break;
            default:
                if (this.json != null) {
                    final QuataLioViewModel quataLioViewModel = (QuataLioViewModel) owner;
                    final SharedPreferences.Editor edit = quataLioViewModel.preferences.getPreferences().edit();
                    // The choice is stored before the settings are parsed and the saved event
                    // fires.
                    edit.putBoolean("USER_ACCEPTS_RECEIVING_OFFERS_THROUGH_PUSH_NOTIFICATIONS", refresh);
                    edit.apply();
                    quataLioViewModel.subscriptionPrefs.parseUserSettings(this.json);
                    SettingsSavedEvent settingsSavedEvent = new SettingsSavedEvent();
                    quataLioViewModel.resultEvent.setValue(settingsSavedEvent);
                    quataLioViewModel.viewState.setValue("VIEW_STATE_NORMAL");
                } else {
                    // On failure the view state still returns to normal, unlike type 0, which
                    // switches to retry.
                    MessageModel messageModel = new MessageModel("NEWS_SUBSCRIPTION_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID", this.text);
                    ((QuataLioViewModel) owner).messageModelState.setValue(messageModel);
                    ((QuataLioViewModel) owner).viewState.setValue("VIEW_STATE_NORMAL");
                }
                break;
        }
    }
}
