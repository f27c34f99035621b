/*
 * Holds the popup's UI state as LiveData, together with the repository and stores it needs.
 * QuataLioFragment posts to these fields and QuataLioObserver reacts to them.
 */
package quatalio;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.managers.RemoteOffersRepository;
import prefs.PreferencesStore;
import app.solnero.support.UserNotificationPrefs;

public final class QuataLioViewModel extends ViewModel {
   public final MutableLiveData messageModel = new MutableLiveData();
   public final MutableLiveData widgetIds = new MutableLiveData();
   /**
    * Starting in VIEW_STATE_NORMAL with submit enabled keeps the form usable before the first
    * validation runs.
    */
   public final MutableLiveData viewState = new MutableLiveData("VIEW_STATE_NORMAL");
   public final MutableLiveData submitEnabled = new MutableLiveData(Boolean.TRUE);
   public final MutableLiveData settingsSaved = new MutableLiveData();
   public final UserNotificationPrefs formPrefs;
   public final RemoteOffersRepository repository;
   public final PreferencesStore configStore;

   /**
    * isValidInput reads configStore for the phone length, and submitSubscription sends the data
    * through repository.
    */
   public QuataLioViewModel(RemoteOffersRepository repository, PreferencesStore configStore, UserNotificationPrefs formPrefs) {
      this.repository = repository;
      this.configStore = configStore;
      this.formPrefs = formPrefs;
   }
}
