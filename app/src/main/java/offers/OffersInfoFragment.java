/*
 * Shows the information page for the offers already held in the activity-scoped
 * OffersListViewModel. The toolbar gets a localized title and a back button, and a RecyclerView
 * lists the offers through OffersInfoAdapter. This page loads nothing itself, so the list shows
 * whatever offersList held when the view was created. Back puts the loan-type tiles into pager
 * slot 0 again.
 */
package offers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.e4_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;
import app.offers.adapter.OffersInfoAdapter;
import app.offers.ui.OffersTypeSelectionFragment;
import app.solnero.R;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;
import app.utils.AppUtils;

import java.util.ArrayList;

import offers2.OffersListViewModel;
import offers2.OffersListViewModelFactory;

import prefs.PreferencesStore;

import views.ViewBinder;

// Page of the ID_INFORMATION tile: the information texts of the loaded offers; back returns to the loan types
public class OffersInfoFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "solnero.app | " + OffersInfoFragment.class.getSimpleName();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_offers_info, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppUtils.log("onViewCreated", TAG);
        // Scoped to the activity instead of this fragment, so this page gets the same instance,
        // and the same offersList, as the other pages of that activity.
        OffersListViewModel offersListViewModel = new ViewModelProvider(requireActivity(), new OffersListViewModelFactory(requireContext().getApplicationContext(), 0)).get(OffersListViewModel.class);
        PreferencesStore preferences = new PreferencesStore(requireContext(), 2, 0);
        LocalizedTextCache texts = LocalizedTextCache.getInstance(requireContext(), LanguageManager.getInstance(preferences, CountryManager.getInstance(preferences)));
        // The toolbar's views are bound from the included layout under blockLocalToolbar. Only the
        // left button gets a click listener, which is this fragment.
        e4_2 toolbar = e4_2.i(ViewBinder.findChildViewById(view, R.id.blockLocalToolbar));
        ((TextView) toolbar.textTitle).setText(texts.getText("information"));
        ((View) toolbar.g).setVisibility(View.INVISIBLE);
        ((View) toolbar.imageButtonLeft).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) ViewBinder.findChildViewById(view, R.id.recyclerViewOffersInfo);
        // The adapter gets a copy of offersList, so later changes to the view model's list do not
        // add or remove rows here.
        recyclerView.setAdapter(new OffersInfoAdapter(requireContext(), this, new ArrayList(offersListViewModel.offersList)));
    }

    @Override
    public final void onClick(View view) {
        AppUtils.handleClick(view);
        // Slot 0 returns to the loan-type selection. ClickDispatcher kind 8 opens this page
        // through the same slot.
        OffersDashboardActivity.pagerAdapter.replaceItem(0, new OffersTypeSelectionFragment());
    }
}
