/*
 * Builds view models for the offers list or the settings screen from shared dependencies set up
 * once per factory. The constructor opens a PreferencesStore and fetches the country manager and
 * Volley client singletons. create then picks by type: type 0 yields an OffersListViewModel wired
 * to the remote offers and config repositories and the notification prefs, and any other type
 * yields a SettingsViewModel wired to the config repository.
 */
package offers2;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.solnero.support.UserNotificationPrefs;
import app.solnero.support.VolleyClient;
import app.data.managers.ConfigRemoteRepository;
import app.data.managers.CountryManager;
import app.data.managers.RemoteOffersRepository;
import prefs.PreferencesStore;

import settings.SettingsViewModel;

public final class OffersListViewModelFactory implements ViewModelProvider.Factory {
    public final int type;
    public final Context context;
    public final PreferencesStore preferences;
    public final CountryManager repository;
    public final VolleyClient store;

    public OffersListViewModelFactory(Context context, int type) {
        this.type = type;
        PreferencesStore preferencesStore;
        if (type != 1) {
            this.context = context;
            preferencesStore = new PreferencesStore(context, 2, 0);
            this.preferences = preferencesStore;
            // The country manager singleton is looked up with the preferences store just built
            // above.
            this.repository = CountryManager.getInstance(preferencesStore);
            this.store = VolleyClient.getInstance(context);
            return;
        }
        this.context = context;
        preferencesStore = new PreferencesStore(context, 2, 0);
        this.preferences = preferencesStore;
        this.repository = CountryManager.getInstance(preferencesStore);
        this.store = VolleyClient.getInstance(context);
    }

    @Override
    public final ViewModel create(Class cls) {
        int type = this.type;
        CountryManager countryManager = this.repository;
        VolleyClient volleyClient = this.store;
        PreferencesStore preferencesStore = this.preferences;
        Context context = this.context;
        switch (type) {
            case 0:
                // isAssignableFrom is true when the requested class is OffersListViewModel or one
                // of its supertypes; any other request throws IllegalArgumentException.
                if (cls.isAssignableFrom(OffersListViewModel.class)) {
                    return new OffersListViewModel(RemoteOffersRepository.getInstance(context, preferencesStore, volleyClient), ConfigRemoteRepository.getInstance(context, countryManager, preferencesStore, volleyClient), preferencesStore, UserNotificationPrefs.getInstance(context));
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            default:
                // Every non-zero type serves only SettingsViewModel, using the same config
                // repository lookup as type 0.
                if (cls.isAssignableFrom(SettingsViewModel.class)) {
                    return new SettingsViewModel(ConfigRemoteRepository.getInstance(context, countryManager, preferencesStore, volleyClient));
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
