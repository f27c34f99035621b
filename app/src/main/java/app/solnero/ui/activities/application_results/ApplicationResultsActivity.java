/*
 * Shows a list of offers that a view model loads, with localized texts and two country-specific
 * warning flags. onCreate inflates the layout and checks a fixed chain of required views. It
 * either packs them into a DialogBinding or throws, naming the missing view. It then gets the
 * ApplicationResultsViewModel, attaches seven ApplicationResultsObserver instances to its LiveData
 * fields, builds the settings, country, language and text singletons, copies intent extras into
 * the view model, fills texts and the offers list, and finally calls loadOffers. Later state
 * reaches the screen through those observers, while the retry button reloads offers via onClick.
 */
package app.solnero.ui.activities.application_results;

import app.offers.adapter.OffersAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.e4_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.solnero.R;
import app.solnero.ui.components.ButtonBase;
import app.solnero.ui.components.ImageButtonBase;
import app.solnero.ui.fragments.messagewidget.MessageWidgetFragment;

import androidx.appcompat.app.AppCompatActivity;
import listeners.ClickDispatcher;

import offers.OffersListHelper;

import app.imaging.ResourceHolder;

import app.viewbinding.DialogBinding;

import applicationform.ApplicationFormViewModelFactory;

import java.util.ArrayList;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;

import prefs.PreferencesStore;

import app.utils.AppUtils;

import app.results.ApplicationResultsViewModel;
import app.results.ApplicationResultsObserver;

import views.ViewBinder;

/**
 * The activity is its own click listener. onClick reacts only to the retry button; the toolbar's
 * left button is wired to a ClickDispatcher instead.
 */
public class ApplicationResultsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Passed as the last argument when PreferencesStore is built in onCreate; nothing else in this
     * class reads it.
     */
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Stays null until every required view is found; the retry listener is attached through it, so
     * onClick only runs once it is set.
     */
    public DialogBinding binding;
    /**
     * Obtained through ViewModelProvider, so a recreated activity gets the same instance back and
     * onCreate writes the intent extras into it again.
     */
    public ApplicationResultsViewModel viewModel;
    /**
     * Looked up by container id after setContentView; findFragmentById yields null if no fragment
     * sits in that container.
     */
    public MessageWidgetFragment messageWidgetFragment;
    public OffersAdapter offersAdapter;
    /**
     * Built in a chain in onCreate: settings feeds CountryManager, both feed LanguageManager, and
     * that feeds LocalizedTextCache, so the assignment order must stay. The fields are public, so
     * any code holding the activity, such as the observers, can read them.
     */
    public PreferencesStore settings;
    public CountryManager marketInfo;
    public LanguageManager offerProvider;
    public LocalizedTextCache stringResolver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent, so the returned view is the layout's own top element, later
        // cast to ConstraintLayout and set as content.
        View root = getLayoutInflater().inflate(R.layout.activity_application_results, null, false);

        // Bind all required views; missingId always holds the view that is looked up last
        int missingId = R.id.blockLocalToolbar;
        // Each nested check runs only if the previous view was found. If recyclerViewOffers is
        // absent, missingId has just been set to it, every later branch is skipped and control
        // falls to the exception with that id.
        View toolbarView = ViewBinder.findChildViewById(root, R.id.blockLocalToolbar);
        if (toolbarView != null) {
            // The toolbar view is wrapped by e4_2.i; its textTitle, imageButtonLeft and
            // imageButtonRight fields are used further down.
            e4_2 toolbar = e4_2.i(toolbarView);
            missingId = R.id.blockProgressbar;
            View progressbarView = ViewBinder.findChildViewById(root, R.id.blockProgressbar);
            if (progressbarView != null) {
                ResourceHolder progressbar = ResourceHolder.bind(progressbarView);
                missingId = R.id.buttonRetry;
                ButtonBase retryButton = (ButtonBase) ViewBinder.findChildViewById(root, R.id.buttonRetry);
                if (retryButton != null) {
                    missingId = R.id.fragmentMessageWidget;
                    // This container, the two warning images, wrapperContent and
                    // wrapperNestedScrollviewContent are only checked for presence and are not
                    // passed to DialogBinding.
                    if ((FragmentContainerView) ViewBinder.findChildViewById(root, R.id.fragmentMessageWidget) != null) {
                        missingId = R.id.imageNLwarning;
                        if ((ImageView) ViewBinder.findChildViewById(root, R.id.imageNLwarning) != null) {
                            missingId = R.id.imageWarning;
                            if ((ImageView) ViewBinder.findChildViewById(root, R.id.imageWarning) != null) {
                                missingId = R.id.nestedScrollView;
                                NestedScrollView scrollView = (NestedScrollView) ViewBinder.findChildViewById(root,
                                        R.id.nestedScrollView);
                                if (scrollView != null) {
                                    missingId = R.id.recyclerViewOffers;
                                    RecyclerView offersRecycler = (RecyclerView) ViewBinder.findChildViewById(root,
                                            R.id.recyclerViewOffers);
                                    if (offersRecycler != null) {
                                        missingId = R.id.textApplicationNoOffersFound;
                                        TextView noOffersText = (TextView) ViewBinder.findChildViewById(root,
                                                R.id.textApplicationNoOffersFound);
                                        if (noOffersText != null) {
                                            missingId = R.id.textChooseFromOffers;
                                            TextView chooseFromOffersText = (TextView) ViewBinder.findChildViewById(root,
                                                    R.id.textChooseFromOffers);
                                            if (chooseFromOffersText != null) {
                                                missingId = R.id.textHighPercentageWarningDescription;
                                                TextView highPercentageDescription = (TextView) ViewBinder.findChildViewById(root,
                                                        R.id.textHighPercentageWarningDescription);
                                                if (highPercentageDescription != null) {
                                                    missingId = R.id.textHighPercentageWarningTitle;
                                                    TextView highPercentageTitle = (TextView) ViewBinder.findChildViewById(root,
                                                            R.id.textHighPercentageWarningTitle);
                                                    if (highPercentageTitle != null) {
                                                        // The root itself becomes the binding root and the
                                                        // content view; a root of another type fails this
                                                        // cast before the remaining lookups.
                                                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                        missingId = R.id.wrapperContent;
                                                        if ((ConstraintLayout) ViewBinder.findChildViewById(root,
                                                                R.id.wrapperContent) != null) {
                                                            missingId = R.id.wrapperHighPercentageWarning;
                                                            ConstraintLayout highPercentageWrapper = (ConstraintLayout) ViewBinder.findChildViewById(root,
                                                                    R.id.wrapperHighPercentageWarning);
                                                            if (highPercentageWrapper != null) {
                                                                missingId = R.id.wrapperNLWarning;
                                                                ConstraintLayout nlWarningWrapper = (ConstraintLayout) ViewBinder.findChildViewById(root,
                                                                        R.id.wrapperNLWarning);
                                                                if (nlWarningWrapper != null) {
                                                                    missingId = R.id.wrapperNestedScrollviewContent;
                                                                    if ((ConstraintLayout) ViewBinder.findChildViewById(root,
                                                                            R.id.wrapperNestedScrollviewContent) != null) {
                                                                        missingId = R.id.wrapperSubtitle;
                                                                        ConstraintLayout subtitleWrapper = (ConstraintLayout) ViewBinder.findChildViewById(root,
                                                                                R.id.wrapperSubtitle);
                                                                        if (subtitleWrapper != null) {
                                                                            // Argument order must match DialogBinding's
                                                                            // constructor, since fields such as retryButton and
                                                                            // offersRecycler are read back through it below.
                                                                            binding = new DialogBinding(rootLayout, toolbar,
                                                                                    progressbar, retryButton, scrollView, offersRecycler,
                                                                                    noOffersText, chooseFromOffersText,
                                                                                    highPercentageDescription, highPercentageTitle,
                                                                                    highPercentageWrapper, nlWarningWrapper, subtitleWrapper);
                                                                            setContentView(rootLayout);

                                                                            AppUtils.log("onCreate", "solnero.app | ApplicationResultsActivity");

                                                                            // The factory gets the application context and the
                                                                            // value 1. ViewModelProvider returns the
                                                                            // ApplicationResultsViewModel already stored for
                                                                            // this activity if there is one, otherwise it asks
                                                                            // the factory.
                                                                            ViewModelProvider viewModelFactory = new ViewModelProvider(
                                                                                    this, new ApplicationFormViewModelFactory(getApplicationContext(), 1));

                                                                            viewModel = (ApplicationResultsViewModel) viewModelFactory.get(ApplicationResultsViewModel.class);
                                                                            // Each observer gets this activity and a distinct
                                                                            // index from 0 to 6, one per LiveData. With the
                                                                            // activity as lifecycle owner, updates reach them
                                                                            // only while it is at least started, and they are
                                                                            // dropped when it is destroyed.
                                                                            viewModel.viewState.observe(this, new ApplicationResultsObserver(this, 0));
                                                                            viewModel.messageState.observe(this, new ApplicationResultsObserver(this, 1));
                                                                            viewModel.widgetState.observe(this, new ApplicationResultsObserver(this, 2));
                                                                            viewModel.offersLoadedEvent.observe(this, new ApplicationResultsObserver(this, 3));
                                                                            viewModel.offersState.observe(this, new ApplicationResultsObserver(this, 4));
                                                                            viewModel.showOverlay.observe(this, new ApplicationResultsObserver(this, 5));
                                                                            viewModel.showProgress.observe(this, new ApplicationResultsObserver(this, 6));

                                                                            messageWidgetFragment = (MessageWidgetFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentMessageWidget);
                                                                            // The value 2 and DEFAULT_FLAGS are passed through
                                                                            // unchanged; the resulting store is the root of the
                                                                            // manager chain below.
                                                                            settings = new PreferencesStore(getApplicationContext(), 2, DEFAULT_FLAGS);
                                                                            marketInfo = CountryManager.getInstance(settings);
                                                                            offerProvider = LanguageManager.getInstance(settings, marketInfo);
                                                                            stringResolver = LocalizedTextCache.getInstance(getApplicationContext(), offerProvider);

                                                                            // Stop here if the application is blocked
                                                                            if (AppUtils.shouldRedirect(this)) {
                                                                                // Returning here leaves the observers and managers
                                                                                // set up but skips the extras, texts, adapter and
                                                                                // loadOffers, so offersAdapter stays null.
                                                                                return;
                                                                            }

                                                                            // Read the data passed as intent extras
                                                                            Bundle extras = getIntent().getExtras();
                                                                            // Without extras the view model keeps the values it
                                                                            // already holds; with extras, any missing key sets
                                                                            // its field to null.
                                                                            if (extras != null) {
                                                                                viewModel.maxAmount = extras.getString("EXTRA_MAX_AMOUNT");
                                                                                viewModel.age = extras.getString("EXTRA_AGE");
                                                                                viewModel.receivingTimes = extras.getStringArrayList("EXTRA_RECEIVING_TIMES");
                                                                            }

                                                                            //set all onclick and/or text
                                                                            binding.retryButton.setOnClickListener(this);
                                                                            ((TextView) binding.toolbar.textTitle).setText(stringResolver.getText("offers"));
                                                                            ((ImageButtonBase) binding.toolbar.imageButtonLeft).setOnClickListener(new ClickDispatcher(3, this));
                                                                            ((ImageButtonBase) binding.toolbar.imageButtonRight).setVisibility(View.GONE);
                                                                            // The adapter starts with an empty list, so the
                                                                            // recycler shows nothing until offers are supplied;
                                                                            // its last argument is null.
                                                                            offersAdapter = new OffersAdapter(getApplicationContext(), this, new ArrayList<>(), null);
                                                                            binding.offersRecycler.setAdapter(offersAdapter);
                                                                            // Turns off the list's own nested scrolling, leaving
                                                                            // scroll handling to any nested-scrolling parent.
                                                                            binding.offersRecycler.setNestedScrollingEnabled(false);
                                                                            // Further list setup is done by OffersListHelper
                                                                            // after the adapter is attached, and currency
                                                                            // loading comes after that.
                                                                            OffersListHelper.setUpList(getApplicationContext(), binding.offersRecycler);
                                                                            offersAdapter.loadCurrency();
                                                                            // Each text is fetched by key from
                                                                            // LocalizedTextCache, which was built from the
                                                                            // language and country managers above.
                                                                            binding.noOffersText.setText(stringResolver.getText("application_no_offers_found"));
                                                                            binding.highPercentageTitle.setText(stringResolver.getText("high_percentage_warning_title"));
                                                                            binding.highPercentageDescription.setText(stringResolver.getText("high_percentage_warning_description"));
                                                                            // The button shows the continue_forward text, while
                                                                            // onClick treats a press as a request to load offers
                                                                            // again.
                                                                            binding.retryButton.setText(stringResolver.getText("continue_forward"));

                                                                            // Country ids are compared exactly and
                                                                            // case-sensitively: "se" sets the overlay flag and
                                                                            // "nl" sets the progress flag. One id cannot match
                                                                            // both, and any other id sets neither. Both values
                                                                            // are set before loadOffers is called.
                                                                            if (marketInfo.activeCountryId.equals("se")) {
                                                                                viewModel.showOverlay.setValue(true);
                                                                            }
                                                                            if (marketInfo.activeCountryId.equals("nl")) {
                                                                                viewModel.showProgress.setValue(true);
                                                                            }

                                                                            // Called on every full pass through onCreate,
                                                                            // including after a configuration change, because
                                                                            // the retained view model is reused and asked to
                                                                            // load again.
                                                                            viewModel.loadOffers();
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its full
        // package:id/name form, for example ending in id/buttonRetry when the retry button is
        // missing, and that name follows the message prefix.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // Only delegates to the superclass; LiveData removes the observers registered with this
        // activity when it is destroyed.
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored. handleClick runs on the button first, then
        // offers are requested through the same loadOffers call that onCreate makes.
        if (v == binding.retryButton) {
            AppUtils.handleClick(v);
            viewModel.loadOffers();
        }
    }
}
