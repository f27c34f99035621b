/*
 * Holds two activity-shared flags, both starting FALSE, that OffersFragment sets by active country
 * and observes to show the "se" or "nl" warning block.
 */
package offers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class WarningVisibilityViewModel extends ViewModel {
    public final MutableLiveData seWarningVisible;

    public final MutableLiveData nlWarningVisible;

    public WarningVisibilityViewModel() {
        Boolean bool = Boolean.FALSE;
        this.seWarningVisible = new MutableLiveData(bool);
        this.nlWarningVisible = new MutableLiveData(bool);
    }
}
