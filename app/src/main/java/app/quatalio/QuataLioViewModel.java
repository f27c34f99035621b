/*
 * Holds the news-subscription screen's state as LiveData streams that QuataLioFragment observes
 * and writes, plus the repository and preference stores the save flow uses. viewState starts at
 * VIEW_STATE_NORMAL and enabledState at TRUE, so the save button is shown and enabled before any
 * validation runs.
 */
package app.quatalio;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.solnero.support.UserNotificationPrefs;
import prefs.PreferencesStore;
import app.data.managers.RemoteOffersRepository;

public final class QuataLioViewModel extends ViewModel {
    public final RemoteOffersRepository settingsRepository;
    public final PreferencesStore preferences;
    public final UserNotificationPrefs subscriptionPrefs;
    public final MutableLiveData messageModelState = new MutableLiveData();
    public final MutableLiveData messagesState = new MutableLiveData();
    public final MutableLiveData viewState = new MutableLiveData("VIEW_STATE_NORMAL");
    public final MutableLiveData enabledState = new MutableLiveData(Boolean.TRUE);
    /**
     * Carries EventResult values; observers mark each one handled by class name, so a redelivered
     * value is acted on once per observing class.
     */
    public final MutableLiveData resultEvent = new MutableLiveData();

    public QuataLioViewModel(RemoteOffersRepository remoteOffersRepository, PreferencesStore preferencesStore, UserNotificationPrefs userNotificationPrefs) {
        this.settingsRepository = remoteOffersRepository;
        this.preferences = preferencesStore;
        this.subscriptionPrefs = userNotificationPrefs;
    }
}
