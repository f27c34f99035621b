package app.offers.ui;

import app.offers.adapter.OfferTypeAdapter;
import app.offers.adapter.TopOfferAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.imaging.f_2;

import app.solnero.R;

import app.solnero.filter.FilterViewModel;
import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;

import prefs.PreferencesStore;

import binding.OffersTypeSelectionBinding;

import callbacks.OffersCallbacks;

import sorting.OffersSortViewModel;

import utils.AppUtils;

import views.ViewBinder;

import viewmodel.OffersListViewModel;
import viewmodel.OffersListViewModelFactory;

public class OffersTypeSelectionFragment extends Fragment implements OffersCallbacks {

    public PreferencesStore client;
    public OffersTypeSelectionBinding binding;
    public TopOfferAdapter topOffersAdapter;
    public OfferTypeAdapter offersListTypesAdapter;


    public OffersListViewModel offersViewModel;
    public OffersSortViewModel productsViewModel;
    public LocalizedTextCache strings;
    public LanguageManager repository;
    public FilterViewModel sessionViewModel;
    public final static String TAG = "solnero.app | " + OffersTypeSelectionFragment.class.getSimpleName();

    @Override
    public final View y(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_offers_list_type_selection, container, false);
        // Each required child is looked up in turn; the id of the first missing one is reported
        int id = R.id.fragmentToolbar;
        if ((FragmentContainerView) ViewBinder.findChildView(view, R.id.fragmentToolbar) != null) {
            id = R.id.nestedScrollview;
            if ((NestedScrollView) ViewBinder.findChildView(view, R.id.nestedScrollview) != null) {
                id = R.id.recyclerTopOffers;
                RecyclerView recyclerTopOffers = (RecyclerView) ViewBinder.findChildView(view, R.id.recyclerTopOffers);
                if (recyclerTopOffers != null) {
                    id = R.id.recyclerViewOffersListTypes;
                    RecyclerView recyclerViewOffersListTypes = (RecyclerView) ViewBinder.findChildView(view,
                            R.id.recyclerViewOffersListTypes);
                    if (recyclerViewOffersListTypes != null) {
                        id = R.id.textOffersListTypesTitle;
                        TextView textOffersListTypesTitle = (TextView) ViewBinder.findChildView(view,
                                R.id.textOffersListTypesTitle);
                        if (textOffersListTypesTitle != null) {
                            id = R.id.textTopOffersTitle;
                            TextView textTopOffersTitle = (TextView) ViewBinder.findChildView(view, R.id.textTopOffersTitle);
                            if (textTopOffersTitle != null) {
                                id = R.id.wrapperNestedScrollviewContent;
                                if ((ConstraintLayout) ViewBinder.findChildView(view, R.id.wrapperNestedScrollviewContent)
                                        != null) {
                                    id = R.id.wrapperTopOffers;
                                    ConstraintLayout wrapperTopOffers = (ConstraintLayout) ViewBinder.findChildView(view,
                                            R.id.wrapperTopOffers);
                                    if (wrapperTopOffers != null) {
                                        id = R.id.wrapperTopOffersOuter;
                                        ConstraintLayout wrapperTopOffersOuter = (ConstraintLayout) ViewBinder.findChildView(view,
                                                R.id.wrapperTopOffersOuter);
                                        if (wrapperTopOffersOuter != null) {
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            binding = new OffersTypeSelectionBinding(root, recyclerTopOffers,
                                                    recyclerViewOffersListTypes, textOffersListTypesTitle,
                                                    textTopOffersTitle, wrapperTopOffers, wrapperTopOffersOuter);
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void H() {
        /* Fragment view created */
        AppUtils.log("onViewCreated", TAG);
        if (l() != null && j() != null) {
            OffersListViewModelFactory factory = new OffersListViewModelFactory(l().getApplicationContext(), 0);
            offersViewModel = (OffersListViewModel) new f_2(j(), factory).q(OffersListViewModel.class);
            offersViewModel.offersEvent.e(s(), (unused) -> updateTopOffers());
        }
        if (j() != null) {
            this.sessionViewModel = (FilterViewModel) new f_2(j()).q(FilterViewModel.class);
        }
        if (j() != null) {
            this.productsViewModel = (OffersSortViewModel) new f_2(j()).q(OffersSortViewModel.class);
        }
        client = new PreferencesStore(l(), 2, 0);
        repository = LanguageManager.getInstance(client, CountryManager.getInstance(client));
        strings = LocalizedTextCache.getInstance(l(), repository);
        if (l() != null) {
            Context ct = l().getApplicationContext();
            offersListTypesAdapter = new OfferTypeAdapter(ct, this, new ArrayList<>());
            binding.recyclerViewOffersListTypes.setAdapter(offersListTypesAdapter);
            binding.recyclerViewOffersListTypes.setNestedScrollingEnabled(false);
            binding.recyclerViewOffersListTypes.setLayoutManager(new GridLayoutManager(3));
            List items = offersListTypesAdapter.items;
            items.clear();
            items.addAll(offersViewModel.offersTypes);
            offersListTypesAdapter.c();
        }
        if (l() != null) {
            Context ct = l().getApplicationContext();
            topOffersAdapter = new TopOfferAdapter(ct, this, new ArrayList<>());
            binding.recyclerTopOffers.setAdapter(topOffersAdapter);
            binding.recyclerTopOffers.setNestedScrollingEnabled(false);
            if (AppUtils.getScreenWidthDp(M()) >= 480) {
                ViewGroup.LayoutParams params = binding.wrapperTopOffers.getLayoutParams();
                params.width = AppUtils.dpToPx(M(), 400);
                binding.wrapperTopOffers.setLayoutParams(params);
            }
            updateTopOffers();
        }

        binding.textOffersListTypesTitle.setText(strings.getText("choose_your_credit_product"));
        binding.textTopOffersTitle.setText(strings.getText("best_offers_of_the_month"));
        binding.wrapperTopOffers.setClipToOutline(true);
    }

    @Override
    public final void A() {
        super.A();
        binding = null;
    }

    public final void updateTopOffers() {
        if (offersViewModel.topOffers.size() > 0) {
            binding.wrapperTopOffersOuter.setVisibility(View.VISIBLE);
        } else {
            binding.wrapperTopOffersOuter.setVisibility(View.GONE);
        }
        List items = topOffersAdapter.items;
        items.clear();
        items.addAll(offersViewModel.topOffers);
        topOffersAdapter.c();
    }
}
