/*
 * Screen showing a grid of offer types and a top-offers list, both filled from an activity-scoped
 * OffersListViewModel. onCreateView binds the layout's views by hand into an
 * OffersTypeSelectionBinding; onViewCreated obtains the view models, builds the preference,
 * language and text helpers, sets up both adapters and sets the two section titles from localized
 * text. The top-offers list is filled once during setup and again on every change of the view
 * model's offers, and updateTopOffers hides the whole top-offers block when nothing is visible.
 * The binding exists only between onCreateView and onDestroyView.
 */
package app.offers.ui;

import app.offers.adapter.OfferTypeAdapter;
import app.offers.adapter.TopOfferAdapter;

import android.content.Context;
import android.os.Bundle;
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

import androidx.lifecycle.ViewModelProvider;

import app.solnero.R;

import app.solnero.filter.FilterViewModel;
import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;

import prefs.PreferencesStore;

import binding.OffersTypeSelectionBinding;

import callbacks.OffersCallbacks;

import sort.OffersSortViewModel;

import app.utils.AppUtils;

import views.ViewBinder;

import offers2.OffersListViewModel;
import offers2.OffersListViewModelFactory;

public class OffersTypeSelectionFragment extends Fragment implements OffersCallbacks {

    public PreferencesStore client;
    public OffersTypeSelectionBinding binding;
    /**
     * Both adapters are recreated on every onViewCreated; updateTopOffers needs topOffersAdapter
     * set before it runs.
     */
    public TopOfferAdapter topOffersAdapter;
    public OfferTypeAdapter offersListTypesAdapter;


    public OffersListViewModel offersViewModel;
    public OffersSortViewModel sortViewModel;
    public LocalizedTextCache strings;
    public LanguageManager repository;
    public FilterViewModel filterViewModel;
    public final static String TAG = "solnero.app | " + OffersTypeSelectionFragment.class.getSimpleName();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offers_list_type_selection, container, false);
        // Each required child is looked up in turn; the id of the first missing one is reported
        int id = R.id.fragmentToolbar;
        // The toolbar container, the scroll view and the scroll content wrapper are only checked
        // for presence and are never stored in the binding.
        if ((FragmentContainerView) ViewBinder.findChildViewById(view, R.id.fragmentToolbar) != null) {
            id = R.id.nestedScrollview;
            if ((NestedScrollView) ViewBinder.findChildViewById(view, R.id.nestedScrollview) != null) {
                id = R.id.recyclerTopOffers;
                RecyclerView recyclerTopOffers = (RecyclerView) ViewBinder.findChildViewById(view, R.id.recyclerTopOffers);
                if (recyclerTopOffers != null) {
                    id = R.id.recyclerViewOffersListTypes;
                    RecyclerView recyclerViewOffersListTypes = (RecyclerView) ViewBinder.findChildViewById(view,
                            R.id.recyclerViewOffersListTypes);
                    if (recyclerViewOffersListTypes != null) {
                        id = R.id.textOffersListTypesTitle;
                        TextView textOffersListTypesTitle = (TextView) ViewBinder.findChildViewById(view,
                                R.id.textOffersListTypesTitle);
                        if (textOffersListTypesTitle != null) {
                            id = R.id.textTopOffersTitle;
                            TextView textTopOffersTitle = (TextView) ViewBinder.findChildViewById(view, R.id.textTopOffersTitle);
                            if (textTopOffersTitle != null) {
                                id = R.id.wrapperNestedScrollviewContent;
                                if ((ConstraintLayout) ViewBinder.findChildViewById(view, R.id.wrapperNestedScrollviewContent)
                                        != null) {
                                    id = R.id.wrapperTopOffers;
                                    ConstraintLayout wrapperTopOffers = (ConstraintLayout) ViewBinder.findChildViewById(view,
                                            R.id.wrapperTopOffers);
                                    if (wrapperTopOffers != null) {
                                        id = R.id.wrapperTopOffersOuter;
                                        ConstraintLayout wrapperTopOffersOuter = (ConstraintLayout) ViewBinder.findChildViewById(view,
                                                R.id.wrapperTopOffersOuter);
                                        if (wrapperTopOffersOuter != null) {
                                            // The layout root itself is cast to ConstraintLayout,
                                            // so the inflated layout's root must be one or a
                                            // ClassCastException follows.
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
        // Reached only when some lookup returned null; getResourceName turns the recorded id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        /* Fragment view created */
        AppUtils.log("onViewCreated", TAG);
        if (getContext() != null && getActivity() != null) {
            // Using the activity as owner means the same view model instance is shared with other
            // fragments of that activity and outlives this view.
            OffersListViewModelFactory factory = new OffersListViewModelFactory(getContext().getApplicationContext(), 0);
            offersViewModel = (OffersListViewModel) new ViewModelProvider(getActivity(), factory).get(OffersListViewModel.class);
            // Registered with the view's lifecycle owner rather than the fragment, so the
            // observer's lifetime follows this view; each notification ignores its value and
            // re-runs updateTopOffers.
            offersViewModel.offers.observe(getViewLifecycleOwner(), (unused) -> updateTopOffers());
        }
        if (getActivity() != null) {
            this.filterViewModel = (FilterViewModel) new ViewModelProvider(getActivity()).get(FilterViewModel.class);
        }
        if (getActivity() != null) {
            this.sortViewModel = (OffersSortViewModel) new ViewModelProvider(getActivity()).get(OffersSortViewModel.class);
        }
        // Both getInstance calls receive this store, and the text cache built from them supplies
        // the section titles below.
        client = new PreferencesStore(getContext(), 2, 0);
        repository = LanguageManager.getInstance(client, CountryManager.getInstance(client));
        strings = LocalizedTextCache.getInstance(getContext(), repository);
        if (getContext() != null) {
            Context ct = getContext().getApplicationContext();
            offersListTypesAdapter = new OfferTypeAdapter(ct, this, new ArrayList<>());
            binding.recyclerViewOffersListTypes.setAdapter(offersListTypesAdapter);
            // Nested scrolling is turned off so the list does not run its own nested scroll; the
            // grid places three items per row.
            binding.recyclerViewOffersListTypes.setNestedScrollingEnabled(false);
            binding.recyclerViewOffersListTypes.setLayoutManager(new GridLayoutManager(ct, 3));
            // The adapter's items list is cleared and refilled from offersListTypes before a full
            // refresh; offersViewModel must already be set, which happens only when context and
            // activity were both present.
            List items = offersListTypesAdapter.items;
            items.clear();
            items.addAll(offersViewModel.offersListTypes);
            offersListTypesAdapter.notifyDataSetChanged();
        }
        if (getContext() != null) {
            Context ct = getContext().getApplicationContext();
            topOffersAdapter = new TopOfferAdapter(ct, this, new ArrayList<>());
            binding.recyclerTopOffers.setAdapter(topOffersAdapter);
            binding.recyclerTopOffers.setNestedScrollingEnabled(false);
            // On screens at least 480 dp wide the top-offers box gets a fixed width of 400 dp in
            // pixels; a 600 dp screen gets that width, while a 400 dp screen keeps the layout's
            // own width.
            if (AppUtils.getScreenWidthDp(requireContext()) >= 480) {
                ViewGroup.LayoutParams params = binding.wrapperTopOffers.getLayoutParams();
                params.width = AppUtils.dpToPx(requireContext(), 400);
                binding.wrapperTopOffers.setLayoutParams(params);
            }
            // First fill of the top-offers list, now that topOffersAdapter exists.
            updateTopOffers();
        }

        binding.textOffersListTypesTitle.setText(strings.getText("choose_your_credit_product"));
        binding.textTopOffersTitle.setText(strings.getText("best_offers_of_the_month"));
        // Clips the box's children to its outline, so content follows the background's shape.
        binding.wrapperTopOffers.setClipToOutline(true);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy while the fragment instance
        // may live on; binding must not be used after this.
        binding = null;
    }

    public final void updateTopOffers() {
        // An empty visibleOffers gives GONE, which removes the whole block from layout; one or
        // more offers make it visible.
        if (offersViewModel.visibleOffers.size() > 0) {
            binding.wrapperTopOffersOuter.setVisibility(View.VISIBLE);
        } else {
            binding.wrapperTopOffersOuter.setVisibility(View.GONE);
        }
        // The adapter's offers list is emptied and refilled from visibleOffers before a full
        // data-set change notification.
        List items = topOffersAdapter.offers;
        items.clear();
        items.addAll(offersViewModel.visibleOffers);
        topOffersAdapter.notifyDataSetChanged();
    }
}
