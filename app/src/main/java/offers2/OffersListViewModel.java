package offers2;

import androidx.lifecycle.o0_2;
import androidx.lifecycle.y_2;

import app.solnero.data.models.OffersListTypeModel;
import app.solnero.support.UserNotificationPrefs;
import app.solnero.support.VolleyClient;
import app.data.managers.ConfigRemoteRepository;
import app.data.managers.RemoteOffersRepository;
import app.preferences.PreferencesStore;

import io.sentry.c3_2;
import io.sentry.j2_2;

import java.util.ArrayList;
import java.util.List;

public final class OffersListViewModel extends o0_2 {
    public final y_2 messageEvent = new y_2();
    public final y_2 messageWidgetIds = new y_2();
    public final y_2 viewState = new y_2("VIEW_STATE_LOADING");
    public final y_2 offersState = new y_2("OFFERS_STATE_NORMAL");
    public final y_2 offers = new y_2();
    public final y_2 refreshEvent = new y_2();
    public final y_2 offersListType = new y_2(null);
    public ArrayList offersCache = new ArrayList();
    public ArrayList offersList = new ArrayList();
    public List visibleOffers = new ArrayList();
    public final RemoteOffersRepository offersRepository;
    public final ConfigRemoteRepository configRepository;
    public final PreferencesStore preferences;
    public final UserNotificationPrefs settings;

    public OffersListViewModel(RemoteOffersRepository remoteOffersRepository, ConfigRemoteRepository configRemoteRepository, PreferencesStore preferencesStore, UserNotificationPrefs userNotificationPrefs) {
        new ArrayList();
        this.offersRepository = remoteOffersRepository;
        this.configRepository = configRemoteRepository;
        this.preferences = preferencesStore;
        this.settings = userNotificationPrefs;
    }

    public final void loadOffers(boolean refresh) {
        this.viewState.g("VIEW_STATE_LOADING");
        this.offersState.g("OFFERS_STATE_NORMAL");
        ArrayList widgetIds = new ArrayList();
        widgetIds.add("OFFERS_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID");
        widgetIds.addAll(VolleyClient.getErrorKeys());
        this.messageWidgetIds.g(widgetIds);
        this.offersRepository.fetchOffers(new SubscriptionCallback(this, refresh, 0), (OffersListTypeModel) this.offersListType.d(), null, null, null);
    }

    public final void setOffersListType(OffersListTypeModel offer) {
        String previousId = null;
        String id;
        if (offer != null) {
            id = offer.getId();
        } else {
            id = null;
        }
        j2_2.h("currentOffersListTypeId", String.valueOf(id));
        io.sentry.e_2 breadcrumb = new io.sentry.e_2();
        breadcrumb.q = "OffersListTypeChange";
        breadcrumb.r = c3_2.INFO;
        y_2 offersListType = this.offersListType;
        breadcrumb.e = (offersListType.d() != null ? ((OffersListTypeModel) offersListType.d()).getId() : previousId) + " -> " + id;
        j2_2.a(breadcrumb);
        offersListType.g(offer);
    }
}
