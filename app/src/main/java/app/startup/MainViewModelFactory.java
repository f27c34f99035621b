/*
 * Creates MainViewModel for ViewModelProvider, building its dependencies from the context it is
 * given. create accepts any class that MainViewModel can be assigned to and throws
 * IllegalArgumentException for any other.
 */
package app.startup;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.managers.ConfigRemoteRepository;
import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;
import app.data.managers.RemoteOffersRepository;

import app.solnero.support.UserNotificationPrefs;
import app.solnero.support.VolleyClient;

import com.google.firebase.analytics.FirebaseAnalytics;

import prefs.PreferencesStore;

public final class MainViewModelFactory implements ViewModelProvider.Factory {
    public final Context context;

    public MainViewModelFactory(Context context) {
        this.context = context;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        // isAssignableFrom also accepts ViewModel.class itself, since a MainViewModel is one.
        // cls.cast then returns the instance under the requested type.
        if (cls.isAssignableFrom(MainViewModel.class)) {
            // One new store instance is shared by the country manager, both repositories, the text
            // cache and the model.
            final PreferencesStore store = new PreferencesStore(context, 2, 0);
            final CountryManager countryManager = CountryManager.getInstance(store);
            final VolleyClient volleyClient = VolleyClient.getInstance(context);
            return cls.cast(new MainViewModel(
                    RemoteOffersRepository.getInstance(context, store, volleyClient),
                    ConfigRemoteRepository.getInstance(context, countryManager, store, volleyClient),
                    countryManager,
                    store,
                    LocalizedTextCache.getInstance(context, LanguageManager.getInstance(store, countryManager)),
                    UserNotificationPrefs.getInstance(context),
                    FirebaseAnalytics.getInstance(context)));
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
