/*
 * Fragment that shows a list of offers by wiring several activity-scoped view models to one
 * OffersAdapter. It does this through OffersStateObserver instances, each built with a mode number
 * that picks which LiveData it reacts to. onCreateView builds the binding, and onViewCreated
 * registers the observers, creates the adapter and fills the static texts. The observers later
 * call updateOffersList, which chooses the filtered or full list, sorts it when needed and
 * publishes an offers state. That state in turn decides which subtitle or empty-result text is
 * visible.
 */
package offers;

import app.offers.adapter.OffersAdapter;

import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.e4_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.solnero.R;
import app.solnero.data.models.OffersListTypeModel;
import app.solnero.ui.components.ImageButtonBase;


import databinding.FragmentOffersBinding;

import app.solnero.filter.FilterViewModel;

import androidx.core.text.HtmlCompat;

import java.util.ArrayList;
import java.util.List;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;

import offers2.OffersListViewModel;
import offers2.OffersListViewModelFactory;

import prefs.PreferencesStore;

import app.imaging.ResourceHolder;

import sort.OffersFilterDialog;
import sort.OffersSortViewModel;

import app.utils.AppUtils;

import views.ViewBinder;

public class OffersFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "loanportal.example | " + OffersFragment.class.getSimpleName();
    public PreferencesStore preferencesStore;
    public CountryManager countryManager;
    public LanguageManager languageManager;
    public LocalizedTextCache textCache;
    /**
     * Created in onViewCreated with an empty list; updateOffersList later replaces the contents of
     * that list in place.
     */
    public OffersAdapter offersAdapter;
    public OffersListViewModel offersListViewModel;
    public FilterViewModel filterViewModel;
    public OffersSortViewModel sortViewModel;
    public WarningVisibilityViewModel warningViewModel;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public FragmentOffersBinding binding;

    /**
     * Dropping the binding after the view is destroyed keeps the fragment from holding the old
     * view hierarchy. Observers registered with the view lifecycle owner are removed when that
     * lifecycle is destroyed, so they do not reach the null binding.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Rebinds every row on each resume without changing the adapter's list; offersAdapter is set
     * in onViewCreated, which runs before the first resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.offersAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppUtils.log("onViewCreated", TAG);
        if (getActivity() != null) {
            this.warningViewModel = (WarningVisibilityViewModel) new ViewModelProvider(getActivity()).get(WarningVisibilityViewModel.class);
            this.warningViewModel.seWarningVisible.observe(getViewLifecycleOwner(), new OffersStateObserver(this, 2));
            this.warningViewModel.nlWarningVisible.observe(getViewLifecycleOwner(), new OffersStateObserver(this, 3));
        }
        if (getContext() != null && getActivity() != null) {
            // The factory gets the application context, so the activity-scoped view model holds no
            // reference to this fragment's context.
            this.offersListViewModel = (OffersListViewModel) new ViewModelProvider(getActivity(), new OffersListViewModelFactory(getContext().getApplicationContext(), 0)).get(OffersListViewModel.class);
            this.offersListViewModel.offersState.observe(getViewLifecycleOwner(), new OffersStateObserver(this, 4));
            this.offersListViewModel.offers.observe(getViewLifecycleOwner(), new OffersStateObserver(this, 5));
            this.offersListViewModel.selectedType.observe(getViewLifecycleOwner(), new OffersStateObserver(this, 6));
        }
        if (getActivity() != null) {
            this.filterViewModel = (FilterViewModel) new ViewModelProvider(getActivity()).get(FilterViewModel.class);
            // resultEvent carries filter apply and reset events for mode 0; isLoading is the flag
            // mode 0 sets when any filter is applied, and mode 1 maps it to a toolbar view's
            // visibility.
            this.filterViewModel.resultEvent.observe(getViewLifecycleOwner(), new OffersStateObserver(this, 0));
            this.filterViewModel.isLoading.observe(getViewLifecycleOwner(), new OffersStateObserver(this, 1));
        }
        if (getActivity() != null) {
            this.sortViewModel = (OffersSortViewModel) new ViewModelProvider(getActivity()).get(OffersSortViewModel.class);
            this.sortViewModel.sortActive.observe(getViewLifecycleOwner(), new OffersStateObserver(this, 7));
            this.sortViewModel.offersLoaded.observe(getViewLifecycleOwner(), new OffersStateObserver(this, 8));
        }
        // The managers are fetched in this order because each getInstance call takes the objects
        // obtained just before it.
        this.preferencesStore = new PreferencesStore(getContext(), 2, 0);
        this.countryManager = CountryManager.getInstance(this.preferencesStore);
        this.languageManager = LanguageManager.getInstance(this.preferencesStore, this.countryManager);
        this.textCache = LocalizedTextCache.getInstance(getContext(), this.languageManager);
        // The sort button is handled by onClick below, while the two toolbar buttons get
        // OffersClickHandler with modes 0 and 1.
        this.binding.buttonSort.setOnClickListener(this);
        if (getContext() != null) {
            ((ImageButtonBase) this.binding.blockLocalToolbar.imageButtonLeft).setOnClickListener(new OffersClickHandler(this, 0));
            ((ImageButtonBase) this.binding.blockLocalToolbar.imageButtonRight).setOnClickListener(new OffersClickHandler(this, 1));
        }
        if (getContext() != null) {
            // The current selected type seeds the adapter once; later changes are handled by
            // observer mode 6, which updates only the toolbar.
            OffersListTypeModel offersListTypeModel = (OffersListTypeModel) this.offersListViewModel.selectedType.getValue();
            // Starts empty; rows appear only when updateOffersList copies the chosen offers into
            // the adapter's list.
            this.offersAdapter = new OffersAdapter(getContext().getApplicationContext(), this, new ArrayList(), offersListTypeModel);
            this.binding.recyclerViewOffers.setAdapter(this.offersAdapter);
            // Nested scrolling is off so that scrolling is left to the enclosing nested scroll
            // view that onCreateView requires.
            this.binding.recyclerViewOffers.setNestedScrollingEnabled(false);
            OffersListHelper.setUpList(getContext(), this.binding.recyclerViewOffers);
        }
        this.binding.textCurrentlyNoOffersAvailable.setText(this.textCache.getText("currently_no_offers_available"));
        this.binding.textHighPercentageWarningTitle.setText(this.textCache.getText("high_percentage_warning_title"));
        this.binding.textHighPercentageWarningDescription.setText(this.textCache.getText("high_percentage_warning_description"));
        // Parsed as HTML with flag 0, HtmlCompat's legacy mode, so markup in the localized text is
        // rendered rather than shown as tags.
        Spanned spanned = HtmlCompat.fromHtml(this.textCache.getText("filter_no_results"), 0);
        this.binding.textFilterNoResults.setText(spanned);
        // The warning flags are only set to TRUE here and nothing shown clears them. For any other
        // country id both keep their initial FALSE, so neither warning block appears.
        if (this.countryManager.activeCountryId.equals("se")) {
            this.warningViewModel.seWarningVisible.setValue(Boolean.TRUE);
        }
        if (this.countryManager.activeCountryId.equals("nl")) {
            this.warningViewModel.nlWarningVisible.setValue(Boolean.TRUE);
        }
    }

    // Shows the filtered or full offer list, sorted when sorting is active
    public final void updateOffersList() {
        List arrayList;
        // isLoading acts as the filter-active flag: observer mode 0 sets it TRUE when an amount,
        // age or receiving-time filter is applied, so filteredOffers is used only then. A null or
        // FALSE value falls back to the full list.
        if (Boolean.TRUE.equals(this.filterViewModel.isLoading.getValue())) {
            arrayList = this.filterViewModel.filteredOffers;
        } else {
            arrayList = this.offersListViewModel.offersList;
        }
        if (Boolean.TRUE.equals(this.sortViewModel.sortActive.getValue())) {
            // The sorted list replaces only the local reference; neither view model's list is
            // reassigned here.
            arrayList = this.sortViewModel.sort(arrayList);
        }
        OffersAdapter offersAdapter = this.offersAdapter;
        List adapterOffers = offersAdapter.offers;
        // Contents are copied into the adapter's own list rather than swapping the reference, and
        // then every row is rebound.
        adapterOffers.clear();
        adapterOffers.addAll(arrayList);
        offersAdapter.notifyDataSetChanged();
        // An empty result sets NO_FILTERED_RESULTS even without an active filter. For example, 0
        // matches after filtering shows textFilterNoResults through observer mode 4, while 5
        // offers sets NORMAL and the subtitle shows 5. setValue dispatches even when the string is
        // unchanged, so the count is refreshed each time.
        if (arrayList.size() > 0) {
            this.offersListViewModel.offersState.setValue("OFFERS_STATE_NORMAL");
        } else {
            this.offersListViewModel.offersState.setValue("OFFERS_STATE_NO_FILTERED_RESULTS");
        }
    }

    @Override
    public final void onClick(View view) {
        // Only the sort button registers this fragment as its listener; the dialog is shown
        // without a tag.
        if (view == this.binding.buttonSort) {
            AppUtils.handleClick(view);
            new OffersFilterDialog().show(getParentFragmentManager(), null);
        }
    }

    // Inflates the layout and binds its views; fails naming the first missing view
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = layoutInflater.inflate(R.layout.fragment_offers, viewGroup, false);
        // id is reassigned before each lookup, so when a lookup returns null the exception at the
        // end names that view. For example, a layout without recyclerViewOffers fails with the
        // resource name of R.id.recyclerViewOffers.
        int id = R.id.blockLocalToolbar;
        View toolbarView = ViewBinder.findChildViewById(view, R.id.blockLocalToolbar);
        if (toolbarView != null) {
            e4_2 toolbar = e4_2.i(toolbarView);
            id = R.id.buttonSort;
            ImageButtonBase buttonSort = (ImageButtonBase) ViewBinder.findChildViewById(view, R.id.buttonSort);
            if (buttonSort != null) {
                id = R.id.imageNLwarning;
                // Some views, like this one, are only checked for presence and are not stored in
                // the binding; the layout must still contain them or this method throws.
                if (ViewBinder.findChildViewById(view, R.id.imageNLwarning) != null) {
                    id = R.id.imageWarning;
                    if (ViewBinder.findChildViewById(view, R.id.imageWarning) != null) {
                        id = R.id.nestedScrollview;
                        if (ViewBinder.findChildViewById(view, R.id.nestedScrollview) != null) {
                            id = R.id.recyclerViewOffers;
                            RecyclerView recyclerViewOffers = (RecyclerView) ViewBinder.findChildViewById(view, R.id.recyclerViewOffers);
                            if (recyclerViewOffers != null) {
                                id = R.id.sorterIdentificator;
                                View sorterIdentificator = ViewBinder.findChildViewById(view, R.id.sorterIdentificator);
                                if (sorterIdentificator != null) {
                                    id = R.id.textChooseFromOffers;
                                    TextView textChooseFromOffers = (TextView) ViewBinder.findChildViewById(view, R.id.textChooseFromOffers);
                                    if (textChooseFromOffers != null) {
                                        id = R.id.textCurrentlyNoOffersAvailable;
                                        TextView textCurrentlyNoOffersAvailable = (TextView) ViewBinder.findChildViewById(view, R.id.textCurrentlyNoOffersAvailable);
                                        if (textCurrentlyNoOffersAvailable != null) {
                                            id = R.id.textFilterNoResults;
                                            TextView textFilterNoResults = (TextView) ViewBinder.findChildViewById(view, R.id.textFilterNoResults);
                                            if (textFilterNoResults != null) {
                                                id = R.id.textHighPercentageWarningDescription;
                                                TextView textWarningDescription = (TextView) ViewBinder.findChildViewById(view, R.id.textHighPercentageWarningDescription);
                                                if (textWarningDescription != null) {
                                                    id = R.id.textHighPercentageWarningTitle;
                                                    TextView textWarningTitle = (TextView) ViewBinder.findChildViewById(view, R.id.textHighPercentageWarningTitle);
                                                    if (textWarningTitle != null) {
                                                        id = R.id.wrapperContent;
                                                        if (ViewBinder.findChildViewById(view, R.id.wrapperContent) != null) {
                                                            id = R.id.wrapperHighPercentageWarning;
                                                            ConstraintLayout wrapperHighPercentageWarning = (ConstraintLayout) ViewBinder.findChildViewById(view, R.id.wrapperHighPercentageWarning);
                                                            if (wrapperHighPercentageWarning != null) {
                                                                id = R.id.wrapperNLWarning;
                                                                ConstraintLayout wrapperNLWarning = (ConstraintLayout) ViewBinder.findChildViewById(view, R.id.wrapperNLWarning);
                                                                if (wrapperNLWarning != null) {
                                                                    id = R.id.wrapperNestedScrollviewContent;
                                                                    if (ViewBinder.findChildViewById(view, R.id.wrapperNestedScrollviewContent) != null) {
                                                                        id = R.id.wrapperSubtitle;
                                                                        LinearLayout wrapperSubtitle = (LinearLayout) ViewBinder.findChildViewById(view, R.id.wrapperSubtitle);
                                                                        if (wrapperSubtitle != null) {
                                                                            // The cast requires the layout's root to be a
                                                                            // ConstraintLayout; any other root type would throw
                                                                            // ClassCastException here.
                                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                                            // The thirteen arguments must follow the
                                                                            // FragmentOffersBinding constructor's order.
                                                                            this.binding = new FragmentOffersBinding(root, toolbar, buttonSort, recyclerViewOffers, sorterIdentificator,
                                                                                    textChooseFromOffers, textCurrentlyNoOffersAvailable, textFilterNoResults, textWarningDescription, textWarningTitle,
                                                                                    wrapperHighPercentageWarning, wrapperNLWarning, wrapperSubtitle);
                                                                            return root;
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
        // Reached only from a failed lookup, since the single successful path returns above;
        // getResourceName turns the id into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
