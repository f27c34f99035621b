/*
 * Shows a full-screen bottom dialog listing the offer sort orders. onViewCreated takes the
 * OffersSortViewModel of the hosting activity, so the choice is shared with the other screens of
 * that activity. It builds four localized options with the view model's sort ids and hands them,
 * together with this dialog as the click listener, to SortingOptionAdapter. Any click that reaches
 * onClick dismisses the dialog.
 */
package sort;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;
import app.offers.adapter.SortingOptionAdapter;
import app.solnero.R;
import app.solnero.data.models.SortingOptionModel;
import app.utils.AppUtils;
import app.viewbinding.FragmentOffersSortBinding;

import java.util.ArrayList;

import prefs.PreferencesStore;

// The sort dialog of the offers list: an option applies at once (ClickDispatcher 11) and closes the dialog
public class OffersFilterDialog extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "solnero.app | " + OffersFilterDialog.class.getSimpleName();
    /**
     * The binding is valid only between onCreateView and onDestroyView.
     */
    public FragmentOffersSortBinding binding;
    public OffersSortViewModel sortViewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSlideInFullScreenDialogStyle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offers_sort, container, false);
        this.binding = FragmentOffersSortBinding.bind(view);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppUtils.log("onViewCreated", TAG);
        // The view model is scoped to the activity rather than this dialog, so the selected sort
        // survives the dialog's dismissal.
        this.sortViewModel = new ViewModelProvider(requireActivity()).get(OffersSortViewModel.class);
        PreferencesStore preferences = new PreferencesStore(requireContext(), 2, 0);
        LocalizedTextCache texts = LocalizedTextCache.getInstance(requireContext(), LanguageManager.getInstance(preferences, CountryManager.getInstance(preferences)));
        this.binding.blockLocalToolbar.titleView.setText(texts.getText("sort"));
        // Choosing an option closes the dialog, so it has no submit button; only the close button
        // remains.
        this.binding.blockLocalToolbar.submitButton.setVisibility(View.GONE);
        this.binding.blockLocalToolbar.closeButton.setOnClickListener(this);
        // The option order here is the order shown in the list, with the default sort first.
        ArrayList options = new ArrayList();
        options.add(new SortingOptionModel(OffersSortViewModel.SORT_DEFAULT, texts.getText("sort_default")));
        options.add(new SortingOptionModel(OffersSortViewModel.SORT_MAX_AMOUNT_DESC, texts.getText("sort_max_amount")));
        options.add(new SortingOptionModel(OffersSortViewModel.SORT_REAL_APR_ASC, texts.getText("sort_apr")));
        options.add(new SortingOptionModel(OffersSortViewModel.SORT_RECEIVING_TIME_ASC, texts.getText("sort_receiving_time")));
        // The dialog itself is passed as the listener, so the adapter's clicks also end in onClick
        // and dismiss.
        this.binding.recyclerViewSortingOptions.setAdapter(new SortingOptionAdapter(requireContext(), this, options, this.sortViewModel));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped so that the destroyed view is not held after the dialog's view
        // goes away.
        this.binding = null;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.handleClick(view);
        dismiss();
    }
}
