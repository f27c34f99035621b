/*
 * Shows the first-run intro screen. On create it builds the preferences store and the localized
 * text cache, fills the title, description and continue button from named texts, and listens to
 * the button. A click records INTRO_COMPLETED in the preferences and starts the offers dashboard
 * only when BaseApplication.isReady is true. The activity finishes either way.
 */
package app.solnero.ui.activities.intro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;

import app.solnero.BaseApplication;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;

import app.utils.AppUtils;

import databinding.ActivityIntroBinding;

import prefs.PreferencesStore;

/**
 * Intro of a first run; continuing marks it done.
 */
public class IntroActivity extends AppCompatActivity implements View.OnClickListener {
    public ActivityIntroBinding binding;
    public PreferencesStore preferenceStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppUtils.log("onCreate", "solnero.app | IntroActivity");

        // Built with the same arguments as in MainActivity, which reads the INTRO_COMPLETED flag
        // written here.
        preferenceStore = new PreferencesStore(getApplicationContext(), 2, 0);
        final LocalizedTextCache texts = LocalizedTextCache.getInstance(getApplicationContext(),
                LanguageManager.getInstance(preferenceStore, CountryManager.getInstance(preferenceStore)));
        binding.textTitle.setText(texts.getText("intro_title"));
        binding.textDescription.setText(texts.getText("intro_description"));
        binding.buttonContinue.setText(texts.getText("continue_forward"));
        binding.buttonContinue.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        AppUtils.handleClick(view);
        final SharedPreferences.Editor editor = preferenceStore.getPreferences().edit();
        editor.putBoolean("INTRO_COMPLETED", true);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
        // After the startup chain the dashboard follows; otherwise MainActivity below shows the country grid.
        if (BaseApplication.isReady) {
            startActivity(new Intent(this, OffersDashboardActivity.class));
        }
        // finish runs in both branches; when no dashboard was started, the activity below comes
        // back to the front.
        finish();
    }
}
