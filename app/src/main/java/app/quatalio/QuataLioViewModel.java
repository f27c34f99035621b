package app.quatalio;

import androidx.lifecycle.o0_2;
import androidx.lifecycle.y_2;

import app.solnero.support.UserNotificationPrefs;
import storage.PreferencesStore;
import app.data.managers.RemoteOffersRepository;

public final class QuataLioViewModel extends o0_2 {
    public final RemoteOffersRepository settingsRepository;
    public final PreferencesStore preferences;
    public final UserNotificationPrefs subscriptionPrefs;
    public final y_2 messageModelState = new y_2();
    public final y_2 messagesState = new y_2();
    public final y_2 viewState = new y_2("VIEW_STATE_NORMAL");
    public final y_2 enabledState = new y_2(Boolean.TRUE);
    public final y_2 resultEvent = new y_2();

    public QuataLioViewModel(RemoteOffersRepository remoteOffersRepository, PreferencesStore preferencesStore, UserNotificationPrefs userNotificationPrefs) {
        this.settingsRepository = remoteOffersRepository;
        this.preferences = preferencesStore;
        this.subscriptionPrefs = userNotificationPrefs;
    }
}
