package offers;

import app.offers.adapter.OffersAdapter;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.e4_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.s_2;
import androidx.recyclerview.widget.RecyclerView;

import app.solnero.R;
import app.solnero.data.models.OffersListTypeModel;
import app.solnero.ui.components.ImageButtonBase;

import com.google.android.gms.internal.measurement.y4_2;

import databinding.FragmentOffersBinding;

import app.solnero.filter.FilterViewModel;

import html.HtmlText;

import java.util.ArrayList;
import java.util.List;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;

import offerslist.OffersListViewModel;
import offerslist.OffersListViewModelFactory;

import preferences.PreferencesStore;

import app.imaging.ResourceHolder;

import sort.OffersFilterDialog;
import sort.OffersSortViewModel;

import utils.AppUtils;

import views.ViewBinder;

public class OffersFragment extends s_2 implements View.OnClickListener {
    public static final String TAG = "loanportal.example | " + OffersFragment.class.getSimpleName();
    public PreferencesStore preferencesStore;
    public CountryManager countryManager;
    public LanguageManager languageManager;
    public LocalizedTextCache textCache;
    public OffersAdapter offersAdapter;
    public OffersListViewModel offersListViewModel;
    public FilterViewModel filterViewModel;
    public OffersSortViewModel sortViewModel;
    public WarningVisibilityViewModel warningViewModel;
    public FragmentOffersBinding binding;

    @Override
    public final void A() {
        this.O = true;
        this.binding = null;
    }

    @Override
    public final void D() {
        this.O = true;
        this.offersAdapter.c();
    }

    @Override
    public final void H() {
        AppUtils.log("onViewCreated", TAG);
        if (j() != null) {
            this.warningViewModel = (WarningVisibilityViewModel) new ResourceHolder(j()).createViewModel(WarningVisibilityViewModel.class);
            this.warningViewModel.seWarningVisible.e(s(), new OffersStateObserver(this, 2));
            this.warningViewModel.nlWarningVisible.e(s(), new OffersStateObserver(this, 3));
        }
        if (l() != null && j() != null) {
            this.offersListViewModel = (OffersListViewModel) new ResourceHolder(j(), new OffersListViewModelFactory(l().getApplicationContext(), 0)).createViewModel(OffersListViewModel.class);
            this.offersListViewModel.state.e(s(), new OffersStateObserver(this, 4));
            this.offersListViewModel.offersData.e(s(), new OffersStateObserver(this, 5));
            this.offersListViewModel.offersListType.e(s(), new OffersStateObserver(this, 6));
        }
        if (j() != null) {
            this.filterViewModel = (FilterViewModel) new ResourceHolder(j()).createViewModel(FilterViewModel.class);
            this.filterViewModel.resultEvent.e(s(), new OffersStateObserver(this, 0));
            this.filterViewModel.isLoading.e(s(), new OffersStateObserver(this, 1));
        }
        if (j() != null) {
            this.sortViewModel = (OffersSortViewModel) new ResourceHolder(j()).createViewModel(OffersSortViewModel.class);
            this.sortViewModel.sortActive.e(s(), new OffersStateObserver(this, 7));
            this.sortViewModel.offersLoaded.e(s(), new OffersStateObserver(this, 8));
        }
        this.preferencesStore = new PreferencesStore(l(), 2, 0);
        this.countryManager = CountryManager.getInstance(this.preferencesStore);
        this.languageManager = LanguageManager.getInstance(this.preferencesStore, this.countryManager);
        this.textCache = LocalizedTextCache.getInstance(l(), this.languageManager);
        this.binding.buttonSort.setOnClickListener(this);
        if (l() != null) {
            ((ImageButtonBase) this.binding.blockLocalToolbar.e).setOnClickListener(new OffersClickHandler(this, 0));
            ((ImageButtonBase) this.binding.blockLocalToolbar.f).setOnClickListener(new OffersClickHandler(this, 1));
        }
        if (l() != null) {
            OffersListTypeModel offersListTypeModel = (OffersListTypeModel) this.offersListViewModel.offersListType.d();
            this.offersAdapter = new OffersAdapter(l().getApplicationContext(), this, new ArrayList(), offersListTypeModel);
            this.binding.recyclerViewOffers.setAdapter(this.offersAdapter);
            this.binding.recyclerViewOffers.setNestedScrollingEnabled(false);
            y4_2.m(l(), this.binding.recyclerViewOffers);
        }
        this.binding.textCurrentlyNoOffersAvailable.setText(this.textCache.getText("currently_no_offers_available"));
        this.binding.textHighPercentageWarningTitle.setText(this.textCache.getText("high_percentage_warning_title"));
        this.binding.textHighPercentageWarningDescription.setText(this.textCache.getText("high_percentage_warning_description"));
        Spanned spanned = HtmlText.fromHtml(this.textCache.getText("filter_no_results"), 0);
        this.binding.textFilterNoResults.setText(spanned);
        if (this.countryManager.activeCountryId.equals("se")) {
            this.warningViewModel.seWarningVisible.g(Boolean.TRUE);
        }
        if (this.countryManager.activeCountryId.equals("nl")) {
            this.warningViewModel.nlWarningVisible.g(Boolean.TRUE);
        }
    }

    // Shows the filtered or full offer list, sorted when sorting is active
    public final void updateOffersList() {
        List arrayList;
        if (Boolean.TRUE.equals(this.filterViewModel.isLoading.d())) {
            arrayList = this.filterViewModel.filteredOffers;
        } else {
            arrayList = this.offersListViewModel.offers;
        }
        if (Boolean.TRUE.equals(this.sortViewModel.sortActive.d())) {
            arrayList = this.sortViewModel.sort(arrayList);
        }
        OffersAdapter offersAdapter = this.offersAdapter;
        List adapterOffers = offersAdapter.offers;
        adapterOffers.clear();
        adapterOffers.addAll(arrayList);
        offersAdapter.c();
        if (arrayList.size() > 0) {
            this.offersListViewModel.state.g("OFFERS_STATE_NORMAL");
        } else {
            this.offersListViewModel.state.g("OFFERS_STATE_NO_FILTERED_RESULTS");
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == this.binding.buttonSort) {
            AppUtils.handleClick(view);
            new OffersFilterDialog().V(k(), null);
        }
    }

    // Inflates the layout and binds its views; fails naming the first missing view
    @Override
    public final View y(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_offers, viewGroup, false);
        int id = R.id.blockLocalToolbar;
        View toolbarView = ViewBinder.findChildView(view, R.id.blockLocalToolbar);
        if (toolbarView != null) {
            e4_2 toolbar = e4_2.i(toolbarView);
            id = R.id.buttonSort;
            ImageButtonBase buttonSort = (ImageButtonBase) ViewBinder.findChildView(view, R.id.buttonSort);
            if (buttonSort != null) {
                id = R.id.imageNLwarning;
                if (ViewBinder.findChildView(view, R.id.imageNLwarning) != null) {
                    id = R.id.imageWarning;
                    if (ViewBinder.findChildView(view, R.id.imageWarning) != null) {
                        id = R.id.nestedScrollview;
                        if (ViewBinder.findChildView(view, R.id.nestedScrollview) != null) {
                            id = R.id.recyclerViewOffers;
                            RecyclerView recyclerViewOffers = (RecyclerView) ViewBinder.findChildView(view, R.id.recyclerViewOffers);
                            if (recyclerViewOffers != null) {
                                id = R.id.sorterIdentificator;
                                View sorterIdentificator = ViewBinder.findChildView(view, R.id.sorterIdentificator);
                                if (sorterIdentificator != null) {
                                    id = R.id.textChooseFromOffers;
                                    TextView textChooseFromOffers = (TextView) ViewBinder.findChildView(view, R.id.textChooseFromOffers);
                                    if (textChooseFromOffers != null) {
                                        id = R.id.textCurrentlyNoOffersAvailable;
                                        TextView textCurrentlyNoOffersAvailable = (TextView) ViewBinder.findChildView(view, R.id.textCurrentlyNoOffersAvailable);
                                        if (textCurrentlyNoOffersAvailable != null) {
                                            id = R.id.textFilterNoResults;
                                            TextView textFilterNoResults = (TextView) ViewBinder.findChildView(view, R.id.textFilterNoResults);
                                            if (textFilterNoResults != null) {
                                                id = R.id.textHighPercentageWarningDescription;
                                                TextView textWarningDescription = (TextView) ViewBinder.findChildView(view, R.id.textHighPercentageWarningDescription);
                                                if (textWarningDescription != null) {
                                                    id = R.id.textHighPercentageWarningTitle;
                                                    TextView textWarningTitle = (TextView) ViewBinder.findChildView(view, R.id.textHighPercentageWarningTitle);
                                                    if (textWarningTitle != null) {
                                                        id = R.id.wrapperContent;
                                                        if (ViewBinder.findChildView(view, R.id.wrapperContent) != null) {
                                                            id = R.id.wrapperHighPercentageWarning;
                                                            ConstraintLayout wrapperHighPercentageWarning = (ConstraintLayout) ViewBinder.findChildView(view, R.id.wrapperHighPercentageWarning);
                                                            if (wrapperHighPercentageWarning != null) {
                                                                id = R.id.wrapperNLWarning;
                                                                ConstraintLayout wrapperNLWarning = (ConstraintLayout) ViewBinder.findChildView(view, R.id.wrapperNLWarning);
                                                                if (wrapperNLWarning != null) {
                                                                    id = R.id.wrapperNestedScrollviewContent;
                                                                    if (ViewBinder.findChildView(view, R.id.wrapperNestedScrollviewContent) != null) {
                                                                        id = R.id.wrapperSubtitle;
                                                                        LinearLayout wrapperSubtitle = (LinearLayout) ViewBinder.findChildView(view, R.id.wrapperSubtitle);
                                                                        if (wrapperSubtitle != null) {
                                                                            ConstraintLayout root = (ConstraintLayout) view;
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
