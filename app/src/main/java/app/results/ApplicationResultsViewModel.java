/*
 * Holds the results screen's state as LiveData streams, plus the form filters used to request
 * offers. loadOffers resets the screen to loading, asks observers to remove stale error widgets,
 * then starts the repository fetch with a task that reports back into this view model. It uses
 * setValue, so it must run on the main thread.
 */
package app.results;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.solnero.data.models.MessageModel;
import app.utils.EventResult;

import applicationform.OfferLoadTask;

import app.data.managers.RemoteOffersRepository;

import app.solnero.support.VolleyClient;

import java.util.ArrayList;
import java.util.List;

public final class ApplicationResultsViewModel extends ViewModel {
    /**
     * The screen starts in the loading and normal-offers states with progress and overlay hidden,
     * so observers get these values as soon as they attach.
     */
    public final MutableLiveData<String> viewState = new MutableLiveData<>("VIEW_STATE_LOADING");
    public final MutableLiveData<MessageModel> messageState = new MutableLiveData<>();
    public final MutableLiveData<List<String>> widgetState = new MutableLiveData<>();
    public final MutableLiveData<EventResult> offersLoadedEvent = new MutableLiveData<>();
    public final MutableLiveData<String> offersState = new MutableLiveData<>("OFFERS_STATE_NORMAL");
    public final MutableLiveData<Boolean> showProgress = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> showOverlay = new MutableLiveData<>(false);

    public final RemoteOffersRepository repository;

    public String sessionId;
    public String applicationToken;
    public ArrayList<String> selectedOffers;
    // The filters of the form: the maximum amount, the age and the receiving times in minutes
    public String maxAmount;
    public String age;
    public ArrayList<String> receivingTimes;
    /**
     * Raw list that the results screen copies into its adapter when an offers-loaded event
     * arrives.
     */
    public ArrayList offers = new ArrayList<>();

    public ApplicationResultsViewModel(final RemoteOffersRepository repository) {
        super();
        this.repository = repository;
    }

    public final void loadOffers()
    {
        this.viewState.setValue("VIEW_STATE_LOADING");
        this.offersState.setValue("OFFERS_STATE_NORMAL");

        // Removing old error messages before the new request keeps a previous failure from staying
        // on screen.
        final List<String> widgetIds = new ArrayList<>();
        widgetIds.add("APPLICATION_RESULTS_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID");
        widgetIds.addAll(VolleyClient.getErrorKeys());
        this.widgetState.setValue(widgetIds);

        final OfferLoadTask listener = new OfferLoadTask(this, 1);
        this.repository.fetchOffers(listener, null, this.maxAmount, this.age, this.receivingTimes);
    }
}
