package navigation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

// The dashboard page shown (0 offers, 1 favourites, 2 profile)
public final class NavigationViewModel extends ViewModel {
    /**
     * Starting at 0 means the offers page is shown first.
     */
    public final MutableLiveData viewState = new MutableLiveData(0);
}
