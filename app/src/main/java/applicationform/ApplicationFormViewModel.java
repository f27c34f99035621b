package applicationform;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import app.solnero.data.models.ReceivingTimeModel;
import app.solnero.support.VolleyClient;

import app.data.managers.RemoteOffersRepository;

/* Allows data retrieval from the loan offers web-service and sharing of this data with respective activity */
public final class ApplicationFormViewModel extends ViewModel {

    /* The repository which provides the data */
    public final RemoteOffersRepository repository;

    /* Public state variables for monitoring errorState, errorKeysState and viewState */
    public final MutableLiveData errorState = new MutableLiveData();
    public final MutableLiveData errorKeysState = new MutableLiveData();
    /**
     * Starts in the loading state, so the screen shows loading before any request has been made.
     */
    public final MutableLiveData<String> viewState = new MutableLiveData<>("VIEW_STATE_LOADING");


    /* Public state variables maintained by the ApplicationFormViewModel and observed by respective observers */
    public final MutableLiveData<String> maxAmountState = new MutableLiveData<>(null);
    public final MutableLiveData<String> ageState = new MutableLiveData<>(null);
    public final ArrayList<ReceivingTimeModel> selectedReceivingTimes = new ArrayList<>();

    /* Public attributes which define minimum/maximum amount and age values */
    public Integer minAmount = null;
    /**
     * These stay null until OfferLoadTask fills them. The result listener clamps only against
     * bounds that are not null.
     */
    public Integer maxAmount = null;
    public Integer minAge = null;
    public Integer maxAge = null;

    /* The items collected from the loaded offers and shown by the form's adapter */
    public List offers = new ArrayList<>();

    /* Constructor returns an instance of ApplicationFormViewModel class */
    public ApplicationFormViewModel(final RemoteOffersRepository repository) {
        this.repository = repository;
    }

    /* Displays the loading screen and loads the offers from the web-service through the repository */
    public final void loadOffers() {
        // Loading is set before the request, so the screen never shows old content while the
        // request is in progress.
        setViewState("VIEW_STATE_LOADING");
        ArrayList messageIdKeys = new ArrayList<>();
        messageIdKeys.add("APPLICATION_FORM_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID");
        // The form's own message id comes first, followed by the client's keys. The list is
        // published before the fetch, so it is in place before the task can report an error.
        messageIdKeys.addAll(VolleyClient.getErrorKeys());
        errorKeysState.setValue(messageIdKeys);
        // Index 0 makes the task run its application-form branch against this view model.
        OfferLoadTask task = new OfferLoadTask(this,0);
        repository.fetchOffers(task, null, null, null, null);
    }

    /* Sets the viewState of ApplicationFormViewModel to the given viewState */
    public final void setViewState(final String viewState) {
        this.viewState.setValue(viewState);
    }

}
