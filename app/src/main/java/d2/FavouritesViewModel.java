package d2;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import text.HtmlUtils;

import handlers.MainThreadRunnable;

import app.text.EnumValues;

import java.util.ArrayList;

import app.network.UserRefreshController;
import app.network.UserRefreshErrorListener;
import app.network.UserRefreshRequest;
import app.network.UserRefreshSuccessListener;

import app.solnero.support.NetworkLogger;
import app.solnero.support.VolleyClient;

import app.data.managers.RemoteOffersRepository;

import applicationform.OfferLoadTask;

import app.utils.AppUtils;

/**
 * viewState starts as VIEW_STATE_NO_RESULTS, so the screen shows the empty text until
 * loadFavourites runs.
 */
public final class FavouritesViewModel extends ViewModel {
    public final MutableLiveData selectedOffer = new MutableLiveData();
    public final MutableLiveData offersList = new MutableLiveData();
    public final MutableLiveData viewState = new MutableLiveData("VIEW_STATE_NO_RESULTS");
    public final MutableLiveData events = new MutableLiveData();
    public final RemoteOffersRepository repository;
    public ArrayList favourites;
    public ArrayList lastSyncedFavourites;

    public FavouritesViewModel(RemoteOffersRepository offersRepository) {
        this.favourites = new ArrayList();
        this.lastSyncedFavourites = new ArrayList();
        this.repository = offersRepository;
    }

    public final void loadFavourites() {
        // LiveData.setValue must run on the main thread, so loadFavourites must run there too.
        this.viewState.setValue("VIEW_STATE_LOADING");
        ArrayList arrayList = new ArrayList();
        // Before the request goes out, offersList is set to the request-error widget id followed
        // by the client's error keys.
        arrayList.add("FAVOURITES_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID");
        arrayList.addAll(VolleyClient.getErrorKeys());
        this.offersList.setValue(arrayList);
        OfferLoadTask loadTask = new OfferLoadTask(this, 2);
        // This reads lastSyncedFavourites, not favourites. appendQueryParameter percent-encodes
        // the JSON text, so [1,2] travels as favourites=%5B1%2C2%5D.
        String favouritesJson = HtmlUtils.toJsonArray(this.lastSyncedFavourites).toString();
        Context context = this.repository.context;
        VolleyClient volleyClient = this.repository.requestQueue;
        UserRefreshController controller = new UserRefreshController(context, volleyClient);
        // The favoured offers are passed as a query parameter.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("favourites", favouritesJson);
        String url = EnumValues.concat("https://www.loanhub.example/api/offers/favourites", builder.toString());
        UserRefreshRequest request = controller.request = new UserRefreshRequest(controller, url, new UserRefreshSuccessListener(controller), new UserRefreshErrorListener(controller));
        request.setRetryPolicy(VolleyClient.createRetryPolicy());
        controller.request.setTag(UserRefreshController.REQUEST_TAG);
        // This is set before addToQueue, so it is in place when a response is delivered.
        controller.callback = new MainThreadRunnable(context, loadTask);
        AppUtils.log("Executing query: " + controller.request.getUrl(), UserRefreshController.TAG);
        NetworkLogger.getInstance(context);
        NetworkLogger.logRequest("OffersFavouritesRemoteDataSource", controller.request, null);
        volleyClient.addToQueue(controller.request);
    }
}
