/*
 * Entry activity that wires the startup model to the screen. It builds the preference-backed
 * country and language managers, the country grid and a retry button, then observes five LiveData
 * values of MainViewModel through MainObserver instances indexed 0 to 4. On a first creation it
 * calls loadCountries; on recreation it reuses the retained model, swaps in fresh country LiveData
 * and refills the grid from CountryManager. onStart moves from the intro state to country
 * selection once the intro flag is set, and loadCountrySelection activates a country and requests
 * its texts.
 */
package app.solnero.ui.activities.main;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;

import app.offers.adapter.CountryGridAdapter;

import app.solnero.R;
import app.solnero.ui.fragments.messagewidget.MessageWidgetFragment;

import app.startup.MainObserver;
import app.startup.MainResponseHandler;
import app.startup.MainViewModel;
import app.startup.MainViewModelFactory;

import app.utils.AppUtils;

import databinding.ActivityMainBinding;

import java.util.ArrayList;

import prefs.PreferencesStore;

/**
 * Launcher: runs the startup chain of {@link MainViewModel}, shows the country grid on a first run, then opens the intro
 * or the dashboard.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public ActivityMainBinding binding;
    public MainViewModel viewModel;
    public PreferencesStore preferenceStore;
    public LanguageManager configRepository;
    public CountryManager userSession;
    public CountryGridAdapter countryAdapter;
    public MessageWidgetFragment messageWidget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppUtils.log("onCreate", "solnero.app | MainActivity");

        preferenceStore = new PreferencesStore(getApplicationContext(), 2, 0);
        userSession = CountryManager.getInstance(preferenceStore);
        configRepository = LanguageManager.getInstance(preferenceStore, userSession);
        messageWidget = (MessageWidgetFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentMessageWidget);

        // The grid starts empty. Countries arrive through the countryList observer or, on
        // recreation, from userSession.
        countryAdapter = new CountryGridAdapter(this, this, new ArrayList());
        binding.countryListView.setAdapter(countryAdapter);
        binding.retryView.setText(LocalizedTextCache.getInstance(getApplicationContext(), configRepository).getText("continue_forward"));
        binding.retryView.setOnClickListener(this);

        // ViewModelProvider keeps the model across recreation, so the factory runs only on the
        // first request. A recreated activity gets the same MainViewModel back.
        viewModel = new ViewModelProvider(this, new MainViewModelFactory(getApplicationContext())).get(MainViewModel.class);
        // A non-null viewState means this model has already started the chain. A first launch sees
        // null; a recreation sees VIEW_STATE_LOADING or a later state.
        final boolean started = viewModel.viewState.getValue() != null;
        if (started) {
            // Recreated (e.g. by a locale change): the country values were handled already; the grid keeps the countries.
            viewModel.countryList = new MutableLiveData<>();
            viewModel.countrySelection = new MutableLiveData<>();
            // Fills the grid from the countries CountryManager already holds, because the fresh
            // countryList holds no value to replay.
            countryAdapter.countries.addAll(userSession.countries);
        }
        // Each MainObserver gets the activity and an index from 0 to 4 matching the LiveData it
        // watches. LiveData hands its current value to a new observer once the activity is
        // started.
        viewModel.viewState.observe(this, new MainObserver(this, 0));
        viewModel.message.observe(this, new MainObserver(this, 1));
        viewModel.messages.observe(this, new MainObserver(this, 2));
        viewModel.countryList.observe(this, new MainObserver(this, 3));
        viewModel.countrySelection.observe(this, new MainObserver(this, 4));
        // Only a first creation starts the chain, so a recreation does not repeat the network
        // requests.
        if (!started) {
            viewModel.loadCountries();
        }
    }

    @Override
    public void onStart() {
        // Back from the intro of a first run: the user picks the country.
        if ("VIEW_STATE_NAVIGATE_USER_TO_INTRO".equals(viewModel.viewState.getValue())
                && preferenceStore.getPreferences().getBoolean("INTRO_COMPLETED", false)) {
            viewModel.setViewState("VIEW_STATE_COUNTRY_SELECTION");
        }
        super.onStart();
    }

    @Override
    public void onClick(View view) {
        // Only clicks on the retry view are handled; clicks from other views are ignored here.
        if (view == binding.retryView) {
            AppUtils.handleClick(view);
            // A retry restarts the whole chain from the countries request.
            viewModel.loadCountries();
        }
    }

    /** Activates the country (from the determined one or the grid) and goes on with its texts. */
    public final void loadCountrySelection(String countryId, Boolean resetLanguage) {
        userSession.setActiveCountry(this, countryId, resetLanguage);
        // The loading state is shown before the texts request goes out.
        viewModel.setViewState("VIEW_STATE_LOADING");
        // Mode 2 of MainResponseHandler receives the texts answer for this country id.
        viewModel.configRepository.fetchDynamicTexts(new MainResponseHandler(viewModel, 2), countryId);
    }
}
