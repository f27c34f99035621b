/*
 * Shows the country list on the profile page and reacts to a row choosing a different country. The
 * row calls selectCountry, and the view model then loads that country's texts. When the view model
 * reports the texts-loaded state, the fragment makes the country active and restarts the dashboard
 * in a fresh task. One onChanged observes three view-model streams and tells them apart by the
 * type of the value. The fragment assumes its host is OffersDashboardActivity, because it borrows
 * that activity's message widget and pager adapter.
 */
package countrysettings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.e4_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;
import app.imaging.ResourceHolder;
import app.offers.adapter.CountryAdapter;
import app.solnero.R;
import app.solnero.data.models.MessageModel;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;
import app.solnero.ui.fragments.messagewidget.MessageWidgetFragment;
import app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import offers2.OffersListViewModelFactory;

import prefs.PreferencesStore;

import settings.SettingsFragment;
import settings.SettingsViewModel;

import views.ViewBinder;

/* Country list of the profile page; a new country's texts are loaded before the dashboard restarts in it */
public class CountrySettingsFragment extends Fragment implements View.OnClickListener, Observer<Object> {
    /**
     * Only the log call in onViewCreated uses this tag.
     */
    public static final String TAG = "lendhub.example | ".concat(CountrySettingsFragment.class.getSimpleName());

    /**
     * onChanged reads countryId from this view model after the texts have loaded, so the same
     * instance must be the one that ran loadCountryTexts.
     */
    public SettingsViewModel viewModel;
    public MessageWidgetFragment messageWidget;
    public CountryManager countryManager;
    public ResourceHolder progressBinding;
    public RecyclerView recyclerView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppUtils.log("onViewCreated", TAG);
        PreferencesStore preferences = new PreferencesStore(requireContext(), 2, 0);
        countryManager = CountryManager.getInstance(preferences);
        LocalizedTextCache localizer = LocalizedTextCache.getInstance(requireContext(), LanguageManager.getInstance(preferences, countryManager));
        // The cast throws ClassCastException if the fragment is hosted anywhere other than
        // OffersDashboardActivity.
        messageWidget = ((OffersDashboardActivity) requireActivity()).messageWidget;

        // The toolbar binding exposes its views as plain objects, so each one is cast before use.
        // Only the left button gets a listener, which sends it to onClick. The right button is
        // removed from layout.
        e4_2 toolbar = e4_2.i(ViewBinder.findChildViewById(view, R.id.blockLocalToolbar));
        ((TextView) toolbar.textTitle).setText(localizer.getText("country"));
        ((View) toolbar.imageButtonLeft).setOnClickListener(this);
        ((View) toolbar.imageButtonRight).setVisibility(View.GONE);

        // Wrapping the progress block lets onChanged toggle the visibility of its root.
        progressBinding = ResourceHolder.bind(ViewBinder.findChildViewById(view, R.id.blockProgressbar));
        recyclerView = ViewBinder.findChildViewById(view, R.id.recyclerViewSettings);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter gets a new ArrayList holding the manager's current countries, so list
        // changes made by the adapter do not reach countryManager.countries. This fragment is
        // passed in so the rows can call back into selectCountry.
        recyclerView.setAdapter(new CountryAdapter(requireContext(), this, new ArrayList(countryManager.countries)));

        // The provider is scoped to this fragment, so the view model survives configuration
        // changes while the fragment exists.
        viewModel = new ViewModelProvider(this, new OffersListViewModelFactory(requireContext().getApplicationContext(), 1)).get(SettingsViewModel.class);
        // All three streams share this fragment as their observer, and they are bound to the view
        // lifecycle so updates stop once the view is destroyed.
        viewModel.viewState.observe(getViewLifecycleOwner(), this);
        viewModel.messageState.observe(getViewLifecycleOwner(), this);
        viewModel.widgetIds.observe(getViewLifecycleOwner(), this);
    }

    /* Called by a country row (ClickDispatcher 4) for a country that is not the active one */
    public final void selectCountry(String id) {
        viewModel.loadCountryTexts(id);
    }

    /* The view model's states: a view state, a message of a failed request, or the ids of the messages to drop */
    @Override
    public final void onChanged(Object value) {
        // The checks run in this order by type. A MessageModel is added to the widget, a List of
        // ids is removed from it, and a String is treated as a view state. Values of any other
        // type are ignored.
        if (value instanceof MessageModel) {
            messageWidget.addMessage((MessageModel) value);
        } else if (value instanceof List) {
            messageWidget.removeMessages((List) value);
        } else if (value instanceof String) {
            // Any string other than the loading state hides the progress block and shows the list.
            // This includes VIEW_STATE_TEXTS_LOADED, just before the restart.
            boolean loading = value.equals("VIEW_STATE_LOADING");
            progressBinding.getRoot().setVisibility(loading ? View.VISIBLE : View.GONE);
            // INVISIBLE keeps the list's space in the layout while the progress block is shown.
            recyclerView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
            if (value.equals("VIEW_STATE_TEXTS_LOADED")) {
                // the new dashboard loads the country's settings and offers and shows this page again
                countryManager.setActiveCountry(requireContext(), viewModel.countryId, false);
                Intent intent = new Intent(requireContext(), OffersDashboardActivity.class);
                intent.putExtra("EXTRA_NAVIGATE_TO_COUNTRY_SETTINGS", true);
                // Clearing the task drops the current dashboard, along with its state for the
                // previous country, before the new one starts.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // Only the toolbar's left button is registered for this listener. It swaps page 2 of the
        // dashboard's pager back to a fresh SettingsFragment.
        AppUtils.handleClick(view);
        OffersDashboardActivity.pagerAdapter.replaceItem(2, new SettingsFragment());
    }
}
