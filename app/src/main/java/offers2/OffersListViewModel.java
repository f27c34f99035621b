package offers2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.solnero.data.models.OffersListTypeModel;
import app.solnero.support.UserNotificationPrefs;
import app.solnero.support.VolleyClient;
import app.data.managers.ConfigRemoteRepository;
import app.data.managers.RemoteOffersRepository;
import prefs.PreferencesStore;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the offers screen, held as LiveData. The view state starts at loading and the offers
 * state at normal. No list type is selected until setOffersListType runs.
 */
public final class OffersListViewModel extends ViewModel {
    public final MutableLiveData messageEvent = new MutableLiveData();
    public final MutableLiveData messageWidgetIds = new MutableLiveData();
    public final MutableLiveData viewState = new MutableLiveData("VIEW_STATE_LOADING");
    public final MutableLiveData offersState = new MutableLiveData("OFFERS_STATE_NORMAL");
    public final MutableLiveData offers = new MutableLiveData();
    public final MutableLiveData refreshEvent = new MutableLiveData();
    public final MutableLiveData selectedType = new MutableLiveData(null);
    public ArrayList offersCache = new ArrayList();
    public ArrayList offersList = new ArrayList();
    public List visibleOffers = new ArrayList();
    public ArrayList<OffersListTypeModel> offersListTypes = new ArrayList<>();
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

    /**
     * Every load first resets both states, so a retry or an empty result from the last load is
     * cleared before the new request.
     */
    public final void loadOffers(boolean refresh) {
        this.viewState.setValue("VIEW_STATE_LOADING");
        this.offersState.setValue("OFFERS_STATE_NORMAL");
        // The ids name the messages this request may raise: the view model's own request error
        // plus the HTTP client's error keys.
        ArrayList widgetIds = new ArrayList();
        widgetIds.add("OFFERS_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID");
        widgetIds.addAll(VolleyClient.getErrorKeys());
        this.messageWidgetIds.setValue(widgetIds);
        // The type is read when the call is made, and null fetches with no type. The refresh flag
        // goes to the callback, which posts a refresh event only when it is true.
        this.offersRepository.fetchOffers(new SubscriptionCallback(this, refresh, 0), (OffersListTypeModel) this.selectedType.getValue(), null, null, null);
    }

    /**
     * The tag and the breadcrumb have to be written before setValue, because the breadcrumb reads
     * the previous type from selectedType. A change from no type to "b" logs "null -> b".
     */
    public final void setOffersListType(OffersListTypeModel offer) {
        String previousId = null;
        String id;
        if (offer != null) {
            id = offer.getId();
        } else {
            id = null;
        }
        Sentry.setTag("currentOffersListTypeId", String.valueOf(id));
        Breadcrumb breadcrumb = new Breadcrumb();
        breadcrumb.setCategory("OffersListTypeChange");
        breadcrumb.setLevel(SentryLevel.INFO);
        MutableLiveData offersListType = this.selectedType;
        breadcrumb.setMessage((offersListType.getValue() != null ? ((OffersListTypeModel) offersListType.getValue()).getId() : previousId) + " -> " + id);
        Sentry.addBreadcrumb(breadcrumb);
        offersListType.setValue(offer);
    }
}
