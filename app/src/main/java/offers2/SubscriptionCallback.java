package offers2;

import android.content.SharedPreferences;

import androidx.lifecycle.o0_2;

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

import parser.OfferParser;

public final class SubscriptionCallback extends AbstractJsonTask {
    public final int type;
    public final o0_2 owner;
    public final boolean refresh;

    public SubscriptionCallback(o0_2 viewModel, boolean refresh, int type) {
        super();
        this.type = type;
        this.owner = viewModel;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        int type = this.type;
        boolean refresh = this.refresh;
        o0_2 owner = this.owner;
        switch (type) {
            case 0:
                JSONObject response = this.json;
                if (response != null) {
                    try {
                        JSONArray offersArray = response.getJSONArray("offers");
                        OffersListViewModel offersListViewModel = (OffersListViewModel) owner;
                        ArrayList parsedOffers = OfferParser.parseOffers(offersArray);
                        offersListViewModel.offersList = parsedOffers;
                        OfferParser.processOffers(parsedOffers);
                        ((OffersListViewModel) owner).getClass();
                        if (((OffersListViewModel) owner).offersListType.d() != null && ((OffersListTypeModel) ((OffersListViewModel) owner).offersListType.d()).isPrimary()) {
                            ((OffersListViewModel) owner).visibleOffers = ((OffersListViewModel) owner).offersList.subList(0, ((OffersListViewModel) owner).offersList.size() < 5 ? ((OffersListViewModel) owner).offersList.size() : 5);
                        }
                        if (((OffersListViewModel) owner).offersList.size() > 0) {
                            ((OffersListViewModel) owner).offersState.g("OFFERS_STATE_NORMAL");
                            offersListViewModel = (OffersListViewModel) owner;
                            parsedOffers = ((OffersListViewModel) owner).offersList;
                            offersListViewModel.offers.g(parsedOffers);
                        } else {
                            ((OffersListViewModel) owner).offersState.g("OFFERS_STATE_NO_RESULTS");
                        }
                    } catch (JSONException e) {
                        AppUtils.logException(e, true);
                    }
                    ((OffersListViewModel) owner).viewState.g("VIEW_STATE_NORMAL");
                    if (refresh) {
                        OffersRefreshEvent offersRefreshEvent = new OffersRefreshEvent();
                        ((OffersListViewModel) owner).refreshEvent.g(offersRefreshEvent);
                    }
                } else {
                    MessageModel messageModel = new MessageModel("OFFERS_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID", this.text);
                    ((OffersListViewModel) owner).messageEvent.g(messageModel);
                    ((OffersListViewModel) owner).viewState.g("VIEW_STATE_RETRY");
                }
                break;
            default:
                if (this.json != null) {
                    final QuataLioViewModel quataLioViewModel = (QuataLioViewModel) owner;
                    final SharedPreferences.Editor edit = quataLioViewModel.preferences.getSharedPreferences().edit();
                    edit.putBoolean("USER_ACCEPTS_RECEIVING_OFFERS_THROUGH_PUSH_NOTIFICATIONS", refresh);
                    edit.apply();
                    quataLioViewModel.subscriptionPrefs.applySettings(this.json);
                    SettingsSavedEvent settingsSavedEvent = new SettingsSavedEvent();
                    quataLioViewModel.resultEvent.g(settingsSavedEvent);
                    quataLioViewModel.viewState.g("VIEW_STATE_NORMAL");
                } else {
                    MessageModel messageModel = new MessageModel("NEWS_SUBSCRIPTION_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID", this.text);
                    ((QuataLioViewModel) owner).messageModelState.g(messageModel);
                    ((QuataLioViewModel) owner).viewState.g("VIEW_STATE_NORMAL");
                }
                break;
        }
    }
}
