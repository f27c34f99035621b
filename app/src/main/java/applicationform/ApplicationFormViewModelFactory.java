/*
 * Builds the one view model chosen by the index given at construction. Each model is wired to a
 * repository from RemoteOffersRepository.getInstance, fed by the context, a PreferencesStore and
 * the client from VolleyClient.getInstance. The constructor prepares those inputs once. create
 * then checks that the requested class can accept the chosen type and builds a fresh instance, or
 * it throws IllegalArgumentException.
 */
package applicationform;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.results.ApplicationResultsViewModel;

import d2.FavouritesViewModel;

import app.solnero.support.UserNotificationPrefs;
import app.solnero.support.VolleyClient;

import app.quatalio.QuataLioViewModel;


import prefs.PreferencesStore;

import app.data.managers.RemoteOffersRepository;

/* Instantiates the view model selected by the index */
public final class ApplicationFormViewModelFactory implements ViewModelProvider.Factory {

    /**
     * These inputs are set once in the constructor and reused by every view model that create
     * builds.
     */
    public final Context context;
    public final int index;
    public final PreferencesStore formStore;
    public final VolleyClient offersRepository;

    public ApplicationFormViewModelFactory(final Context context, final int index) {
        this.index = index;
        // Every branch does the same work, so the index has no effect on construction; it matters
        // only in create, and any value, 0 or negative included, takes the default branch with the
        // same result.
        switch (index) {
            case 1: {
                this.context = context;
                formStore = new PreferencesStore(context, 2, 0);
                offersRepository = VolleyClient.getInstance(context);
                break;
            }
            case 2: {
                this.context = context;
                formStore = new PreferencesStore(context, 2, 0);
                offersRepository = VolleyClient.getInstance(context);
                break;
            }
            case 3: {
                this.context = context;
                formStore = new PreferencesStore(context, 2, 0);
                offersRepository = VolleyClient.getInstance(context);
                break;
            }
            case 4: {
                this.context = context;
                formStore = new PreferencesStore(context, 2, 0);
                offersRepository = VolleyClient.getInstance(context);
                break;
            }
            default: {
                this.context = context;
                formStore = new PreferencesStore(context, 2, 0);
                offersRepository = VolleyClient.getInstance(context);
                break;
            }
        }
    }

    @Override
    public final ViewModel create(final Class modelClass) {
        // Index 0 builds the form model, 1 the results model, 2 the favourites model and 3
        // app.quatalio.QuataLioViewModel; any other value builds quatalio.QuataLioViewModel from
        // the other package.
        switch (index) {
            case 0: {

                // isAssignableFrom accepts the exact class or any supertype, so asking for
                // ViewModel.class with index 0 still builds the form model, while asking for
                // FavouritesViewModel.class with index 0 throws.
                if (modelClass.isAssignableFrom(ApplicationFormViewModel.class)) {
                    // Each call makes a new view model, but the repository always comes from
                    // getInstance with the same three inputs.
                    return (ViewModel)((ApplicationFormViewModel)new ApplicationFormViewModel(RemoteOffersRepository.getInstance(context, formStore, offersRepository)));
                } else {
                    throw new IllegalArgumentException("Unknown ViewModel class");
                }
            }
            case 1: {

                if (modelClass.isAssignableFrom(ApplicationResultsViewModel.class)) {
                    return (ViewModel)((ApplicationResultsViewModel)new ApplicationResultsViewModel(RemoteOffersRepository.getInstance(context, formStore, offersRepository)));
                } else {
                    throw new IllegalArgumentException("Unknown ViewModel class");
                }
            }
            case 2: {

                if (modelClass.isAssignableFrom(FavouritesViewModel.class)) {
                    return (ViewModel)((FavouritesViewModel)new FavouritesViewModel(RemoteOffersRepository.getInstance(context, formStore, offersRepository)));
                } else {
                    throw new IllegalArgumentException("Unknown ViewModel class");
                }
            }
            case 3: {

                if (modelClass.isAssignableFrom(QuataLioViewModel.class)) {
                    // The QuataLio models also receive formStore and the UserNotificationPrefs for
                    // this context.
                    return (ViewModel)((QuataLioViewModel)new QuataLioViewModel(RemoteOffersRepository.getInstance(context, formStore, offersRepository), formStore, UserNotificationPrefs.getInstance(context)));
                } else {
                    throw new IllegalArgumentException("Unknown ViewModel class");
                }
            }
            default: {

                if (modelClass.isAssignableFrom(quatalio.QuataLioViewModel.class)) {
                    return (ViewModel)((quatalio.QuataLioViewModel)new quatalio.QuataLioViewModel(RemoteOffersRepository.getInstance(context, formStore, offersRepository), formStore, UserNotificationPrefs.getInstance(context)));
                } else {
                    throw new IllegalArgumentException("Unknown ViewModel class");
                }
            }
        }
    }
}
