/*
 * Holds the details screen's view state as live text, initially the loading state.
 */
package offerdetails;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class OfferDetailsViewModel extends ViewModel {

    public final MutableLiveData<String> state = new MutableLiveData<>("VIEW_STATE_LOADING");

}
