/*
 * Drives a form with three view states, VIEW_STATE_STEP_1 to VIEW_STATE_STEP_3, that collects a
 * maximum amount, an age and receiving times, with the state kept in ApplicationFormViewModel.
 * onCreate attaches ViewStateObserver instances to the five view model streams. It then builds the
 * localization chain PreferencesStore, CountryManager, LanguageManager, LocalizedTextCache and
 * wires listeners, texts and layout before asking the view model to load offers. Amount and age
 * are picked in SelectMaxAmountFragment and SelectAgeFragment, and their results return through
 * fragment result listeners. Continue moves one step per tap, and from the last step it opens
 * ApplicationResultsActivity with the chosen filters and finishes.
 */
package app.solnero.ui.activities.application_form;

import app.offers.adapter.ReceivingTimeAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import listeners.BackPressedCallback;
import androidx.lifecycle.ViewModelProvider;

import app.solnero.data.models.ReceivingTimeModel;
import app.solnero.ui.activities.application_results.ApplicationResultsActivity;
import app.solnero.ui.components.ButtonBase;
import app.solnero.ui.components.ImageButtonBase;
import app.solnero.ui.fragments.messagewidget.MessageWidgetFragment;
import app.solnero.R;

import applicationform.ApplicationFormViewModel;
import applicationform.ApplicationFormViewModelFactory;
import applicationform.FormClickListener;
import applicationform.FormResultListener;
import applicationform.ViewStateObserver;

import callbacks.ActivityCallbacks;

import app.imaging.ResourceHolder;

import databinding.ApplicationFormBinding;

import io.sentry.Sentry;

import java.util.ArrayList;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PreferencesStore;

import selectage.SelectAgeFragment;

import app.dialog.SelectMaxAmountFragment;

import app.utils.AppUtils;
import app.utils.DialogTouchListener;

public class ApplicationFormActivity extends AppCompatActivity implements View.OnClickListener, ActivityCallbacks
{
    public static final int DEFAULT_FLAGS = 0;

    public ApplicationFormBinding binding;

    public ApplicationFormViewModel viewModel;

    public MessageWidgetFragment messageWidgetFragment;

    /**
     * Each of these singletons is built from the one before it (preferences, then CountryManager,
     * then LanguageManager, then LocalizedTextCache), so onCreate must set them in that order.
     */
    public PreferencesStore preferences;
    public LocalizedTextCache localizer;
    public LanguageManager repository;
    public CountryManager sessionStore;

    // Adapter for displaying receiving times
    public ReceivingTimeAdapter receivingTimeAdapter;

    /**
     * Read from the config JSON in onCreate; it stays null if parsing fails, and is then handed to
     * the amount picker as null.
     */
    public String currency;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.binding = ApplicationFormBinding.inflate(getLayoutInflater());

        setContentView(this.binding.getRoot());

        // The message widget is a fragment declared in the layout, so it can only be found after
        // setContentView has inflated it.
        this.messageWidgetFragment = (MessageWidgetFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentMessageWidget);

        AppUtils.log("onCreate", "mobile.example | ApplicationFormActivity");

        this.viewModel = new ViewModelProvider(
                this,
                new ApplicationFormViewModelFactory(getApplicationContext(), 0)
        ).get(ApplicationFormViewModel.class);

        // Each stream gets its own ViewStateObserver, told apart only by the second argument 0 to
        // 4; with this activity as lifecycle owner, updates stop once it is destroyed.
        this.viewModel.viewState.observe(this, new ViewStateObserver(this, 0));
        this.viewModel.maxAmountState.observe(this, new ViewStateObserver(this, 1));
        this.viewModel.ageState.observe(this, new ViewStateObserver(this, 2));
        this.viewModel.errorState.observe(this, new ViewStateObserver(this, 3));
        this.viewModel.errorKeysState.observe(this, new ViewStateObserver(this, 4));

        // Initialize session store from session (SharedPreferences)
        this.preferences = new PreferencesStore(getApplicationContext(), 2, 0);
        this.sessionStore = CountryManager.getInstance(this.preferences);
        this.repository = LanguageManager.getInstance(this.preferences, this.sessionStore);
        this.localizer = LocalizedTextCache.getInstance(getApplicationContext(), this.repository);

        // When shouldRedirect returns true, onCreate stops here: the observers and localizer
        // already exist, but no listener, adapter or text is set up and loadOffers never runs.
        if (AppUtils.shouldRedirect(this)) return;

        // Registered with this activity as lifecycle owner, the callback handles Back only while
        // the activity is started and is dropped on destroy.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(1, this, true));

        // Setup onClick listeners
        this.binding.buttonRetry.setOnClickListener(this);
        this.binding.wrapperMaxAmount.setOnClickListener(this);
        this.binding.wrapperAgeRequirement.setOnClickListener(this);
        this.binding.buttonContinue.setOnClickListener(this);
        this.binding.amountClearView.setOnClickListener(this);
        this.binding.ageClearView.setOnClickListener(this);

        this.binding.nestedScrollView.setOnTouchListener(new DialogTouchListener(this, this.binding.nestedScrollView, 0));

        // Initialize RecyclerView
        this.receivingTimeAdapter = new ReceivingTimeAdapter(
                this,
                new ArrayList<>(),
                this.viewModel.selectedReceivingTimes
        );

        // The adapter holds the view model's selectedReceivingTimes list itself, not a copy, so
        // step 3 in onClick reads the very list the adapter was built with; its item list starts
        // empty.
        this.binding.recyclerViewReceivingTime.setAdapter(this.receivingTimeAdapter);
        this.binding.recyclerViewReceivingTime.setNestedScrollingEnabled(false);

        // Setup fragment results listeners
        this.getSupportFragmentManager().setFragmentResultListener("SELECT_MAX_AMOUNT_FRAGMENT_RESULT_KEY", this, new FormResultListener(this, 0));
        // The listener built with 0 handles the amount key and the one with 1 the age key; these
        // keys must match the ones the picker fragments send their results under.
        this.getSupportFragmentManager().setFragmentResultListener("SELECT_AGE_FRAGMENT_RESULT_KEY", this, new FormResultListener(this, 1));

        this.binding.checkBoxAnyReceivingTime.setOnClickListener(new FormClickListener(this, 1));

        this.binding.wrapperStep1.setClipToOutline(true);
        this.binding.wrapperStep2.setClipToOutline(true);
        this.binding.wrapperStep3.setClipToOutline(true);

        // Set texts
        this.binding.textMaxAmountLabel.setText(this.localizer.getText("sum"));
        this.binding.textAgeRequirementLabel.setText(this.localizer.getText("age"));
        this.binding.textReceivingTimeLabel.setText(this.localizer.getText("receiving_time"));

        this.binding.buttonContinue.setText(this.localizer.getText("continue_forward"));
        this.binding.buttonRetry.setText(this.localizer.getText("continue_forward"));
        this.binding.checkBoxAnyReceivingTime.setText(this.localizer.getText("any"));

        // Setup dialog header
        ((TextView) this.binding.toolbar.textTitle).setText(this.localizer.getText("application"));
        ((ImageButtonBase) this.binding.toolbar.imageButtonLeft).setOnClickListener(new FormClickListener(this, 0));
        ((ImageButtonBase) this.binding.toolbar.imageButtonRight).setVisibility(View.GONE);
        ((ButtonBase) this.binding.toolbar.buttonRight).setVisibility(View.GONE);

        // Read currency from config
        String configJson = this.preferences.getConfigJson();

        try
        {
            // If the config is missing, malformed or lacks a currency key, the exception is only
            // logged and the form still loads with currency null.
            this.currency = new JSONObject(configJson).getString("currency");
        }
        catch (JSONException e)
        {
            AppUtils.logException(e, true);
        }

        // Shrink blocks, if larger screen
        if (AppUtils.getScreenWidthDp(this) >= 480f)
        {
            // On screens 480dp or wider, the three step blocks and the Continue button are fixed
            // at 400dp; for example, a 600dp tablet gets 400dp blocks, while a 411dp phone keeps
            // the layout widths.
            ViewGroup.LayoutParams wrapperStep1LayoutParams = this.binding.wrapperStep1.getLayoutParams();
            wrapperStep1LayoutParams.width = AppUtils.dpToPx(this, 400);
            this.binding.wrapperStep1.setLayoutParams(wrapperStep1LayoutParams);

            ViewGroup.LayoutParams wrapperStep2LayoutParams = this.binding.wrapperStep2.getLayoutParams();
            wrapperStep2LayoutParams.width = AppUtils.dpToPx(this, 400);
            this.binding.wrapperStep2.setLayoutParams(wrapperStep2LayoutParams);

            ViewGroup.LayoutParams wrapperStep3LayoutParams = this.binding.wrapperStep3.getLayoutParams();
            wrapperStep3LayoutParams.width = AppUtils.dpToPx(this, 400);
            this.binding.wrapperStep3.setLayoutParams(wrapperStep3LayoutParams);

            ViewGroup.LayoutParams buttonContinueLayoutParams = this.binding.buttonContinue.getLayoutParams();
            buttonContinueLayoutParams.width = AppUtils.dpToPx(this, 400);
            this.binding.buttonContinue.setLayoutParams(buttonContinueLayoutParams);
        }

        // Load offers on page load
        this.viewModel.loadOffers();

        // Reported only after every view is configured and loadOffers has been called.
        Sentry.reportFullyDisplayed();
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
    }

    // Method responsible for handling onClick events
    @Override
    public void onClick(View view)
    {
        // Each view is matched by identity in its own if, so a tap runs only the branch for the
        // tapped view, and every branch calls handleClick first.
        if (view == this.binding.buttonRetry)
        {
            AppUtils.handleClick(view);
            this.viewModel.loadOffers();
        }

        if (view == this.binding.wrapperMaxAmount)
        {
            AppUtils.handleClick(view);

            // The current pick (null when none or cleared) goes to the picker with the view
            // model's minAmount and maxAmount bounds and the currency; the chosen value comes back
            // through the fragment result listener set in onCreate.
            String maxAmountSelected = this.viewModel.maxAmountState.getValue();
            int minAmount = this.viewModel.minAmount;
            int maxAmount = this.viewModel.maxAmount;

            SelectMaxAmountFragment.newInstance(maxAmountSelected, minAmount, maxAmount, this.currency).show(this.getSupportFragmentManager(), null);
        }

        if (view == this.binding.wrapperAgeRequirement)
        {
            AppUtils.handleClick(view);

            // Same pattern as the amount picker: the current age, or null, and the view model's
            // minAge and maxAge bounds go to SelectAgeFragment.
            String ageSelected = this.viewModel.ageState.getValue();
            int minAge = this.viewModel.minAge;
            int maxAge = this.viewModel.maxAge;

            SelectAgeFragment.newInstance(ageSelected, minAge, maxAge).show(this.getSupportFragmentManager(), null);
        }

        // The clear buttons drop the chosen amount or age
        if (view == this.binding.amountClearView)
        {
            AppUtils.handleClick(view);
            // Setting null notifies the maxAmountState observer, and a later Continue at step 3
            // then sends a null EXTRA_MAX_AMOUNT.
            this.viewModel.maxAmountState.setValue(null);
        }

        if (view == this.binding.ageClearView)
        {
            AppUtils.handleClick(view);
            this.viewModel.ageState.setValue(null);
        }

        if (view == this.binding.buttonContinue)
        {
            AppUtils.handleClick(view);

            // The state is read once, and all three switches test this saved value, so one tap
            // moves one step: a saved STEP_1 matches the first switch, and the second and third
            // still see STEP_1 even after setViewState has run.
            String viewState = this.viewModel.viewState.getValue();

            switch (viewState)
            {
                case "VIEW_STATE_STEP_1":
                    this.viewModel.setViewState("VIEW_STATE_STEP_2");
            }

            switch (viewState)
            {
                case "VIEW_STATE_STEP_2":
                    this.viewModel.setViewState("VIEW_STATE_STEP_3");
            }

            switch (viewState)
            {
                case "VIEW_STATE_STEP_3":
                {
                    // The collected filters go to ApplicationResultsActivity; amount and age are
                    // strings that may be null, and receiving times become a list of getMinutes
                    // values as strings, e.g. selections of 15 and 60 send ["15", "60"].
                    Intent intent = new Intent(this, ApplicationResultsActivity.class);

                    String maxAmount = this.viewModel.maxAmountState.getValue();
                    String age = this.viewModel.ageState.getValue();

                    ArrayList<String> receivingTimes = new ArrayList<>();

                    for (ReceivingTimeModel receivingTime: this.viewModel.selectedReceivingTimes)
                    {
                        receivingTimes.add(String.valueOf(receivingTime.getMinutes()));
                    }

                    intent.putExtra("EXTRA_MAX_AMOUNT", maxAmount);
                    intent.putExtra("EXTRA_AGE", age);
                    intent.putExtra("EXTRA_RECEIVING_TIMES", receivingTimes);

                    this.startActivity(intent);

                    // Finishing removes the form from the back stack, so Back from the results
                    // screen does not return to it.
                    this.finish();
                }
            }
        }
    }
}
