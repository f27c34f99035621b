/*
 * One View.OnClickListener class serves many rows and toolbars, configured by a kind number and a
 * target. When the target is a RecyclerView.ViewHolder, its current adapter position picks the
 * item from that holder's adapter; any other target uses position 0. Each case casts target to the
 * type its kind expects, so a kind paired with the wrong target throws ClassCastException on
 * click. A case then acts on the adapter's owner, the shared view models or the dashboard pager. A
 * kind without a case does only the shared click handling.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.data.managers.CountryManager;
import app.dialog.SelectMaxAmountFragment;
import app.offers.adapter.CountryAdapter;
import app.offers.adapter.CountryGridAdapter;
import app.offers.adapter.CountryGridViewHolder;
import app.offers.adapter.CountryViewHolder;
import app.offers.adapter.LanguageAdapter;
import app.offers.adapter.LanguageViewHolder;
import app.offers.adapter.OfferTypeAdapter;
import app.offers.adapter.OfferTypeViewHolder;
import app.offers.adapter.OffersInfoAdapter;
import app.offers.adapter.OffersInfoViewHolder;
import app.offers.adapter.PredefinedMaxAmountAdapter;
import app.offers.adapter.PredefinedMaxAmountViewHolder;
import app.offers.adapter.ReceivingTimeAdapter;
import app.offers.adapter.ReceivingTimeViewHolder;
import app.offers.adapter.SelectionPredicate;
import app.offers.adapter.SortingOptionAdapter;
import app.offers.adapter.SortingOptionViewHolder;
import app.offers.adapter.TopOfferAdapter;
import app.offers.adapter.TopOfferViewHolder;
import app.offers.ui.OffersTypeSelectionFragment;
import app.solnero.data.models.CountryModel;
import app.solnero.data.models.LanguageModel;
import app.solnero.data.models.OfferModel;
import app.solnero.data.models.OffersListTypeModel;
import app.solnero.data.models.ReceivingTimeModel;
import app.solnero.data.models.SortingOptionModel;
import app.solnero.ui.activities.application_form.ApplicationFormActivity;
import app.solnero.ui.activities.main.MainActivity;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;
import app.utils.AppUtils;

import offers.OffersListHelper;

import countrysettings.CountrySettingsFragment;

import java.util.ArrayList;

import offers.OffersFragment;
import offers.OffersInfoFragment;

import settings.SettingsFragment;

import sort.OffersLoadedEvent;

/** Click listener of the rows and toolbars, one behaviour per kind; row kinds act on the row's item. */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.handleClick(view);
        // The position is read at click time, not at bind time, so a row that has moved since
        // binding still resolves to its current item.
        int position = target instanceof RecyclerView.ViewHolder ? ((RecyclerView.ViewHolder) target).getBindingAdapterPosition() : 0;
        // NO_POSITION (-1) means the holder is no longer tied to an item, for example after a
        // removal that is not yet laid out. The click is dropped instead of indexing the list with
        // -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        switch (kind) {
            case 3: {
                // toolbar back of the application results
                ((ComponentActivity) target).getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 4: {
                // settings country list
                CountryAdapter adapter = ((CountryViewHolder) target).adapter;
                String id = ((CountryModel) adapter.countries.get(position)).getId();
                // Picking the country that is already active does nothing. Any other id is passed
                // to the fragment that owns the adapter.
                if (!id.equals(adapter.selection.activeCountryId)) {
                    ((CountrySettingsFragment) adapter.host).selectCountry(id);
                }
                break;
            }
            case 5: {
                // first-run country grid: the country's own language
                CountryGridAdapter adapter = ((CountryGridViewHolder) target).adapter;
                ((MainActivity) adapter.host).loadCountrySelection(((CountryModel) adapter.countries.get(position)).getId(), Boolean.TRUE);
                break;
            }
            case 6: {
                // settings language list: the texts hold every language, so the dashboard restarts on the language page
                LanguageAdapter adapter = ((LanguageViewHolder) target).adapter;
                String id = ((LanguageModel) adapter.languages.get(position)).getId();
                // Compared with the language currently stored, so tapping the active language
                // restarts nothing.
                if (!id.equals(adapter.selection.getLanguageId(adapter.context))) {
                    CountryManager countryManager = adapter.selection.countryManager;
                    adapter.selection.setLanguage(adapter.context, countryManager.findCountryById(countryManager.activeCountryId), id);
                    Intent intent = new Intent(adapter.context, OffersDashboardActivity.class);
                    intent.putExtra("EXTRA_NAVIGATE_TO_LANGUAGE_SETTINGS", true);
                    // CLEAR_TASK together with NEW_TASK drops the whole existing activity stack,
                    // so every screen is rebuilt from scratch after the new language is stored.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    adapter.context.startActivity(intent);
                }
                break;
            }
            case 7: {
                OffersInfoAdapter adapter = ((OffersInfoViewHolder) target).adapter;
                // The offer is taken from the adapter's own list at the clicked position, and that
                // position is passed along with it.
                OffersListHelper.openOffer(position, (OfferModel) adapter.offers.get(position), adapter.analytics, adapter.host, adapter.context, adapter.preferences);
                break;
            }
            case 8: {
                // loan-type tile: the information tile shows its page and loads nothing
                OfferTypeAdapter adapter = ((OfferTypeViewHolder) target).adapter;
                OffersListTypeModel type = (OffersListTypeModel) adapter.items.get(position);
                // Only the fixed id ID_INFORMATION takes the information path; any other id is
                // treated as a loan type.
                if (type.getId().equals("ID_INFORMATION")) {
                    OffersDashboardActivity.pagerAdapter.replaceItem(0, new OffersInfoFragment());
                } else {
                    OffersTypeSelectionFragment owner = (OffersTypeSelectionFragment) adapter.owner;
                    // the new type's list starts empty and unfiltered: no offer of the old type stays on show
                    owner.offersViewModel.offersList = new ArrayList();
                    owner.offersViewModel.offers.setValue(owner.offersViewModel.offersList);
                    // Applied filters are cleared before the type changes, so the load below runs
                    // without the previous max amount, age or receiving times.
                    owner.filterViewModel.appliedMaxAmount.setValue(null);
                    owner.filterViewModel.appliedAge.setValue(null);
                    owner.filterViewModel.appliedReceivingTimes.clear();
                    // isLoading is reset before the new load starts. setOffersListType is called
                    // before loadOffers, so the new type is stored before the load is requested.
                    owner.filterViewModel.isLoading.setValue(Boolean.FALSE);
                    owner.offersViewModel.setOffersListType(type);
                    owner.offersViewModel.loadOffers(false);
                    // Slot 0 is the offers tab of the pager; the tiles there give way to a fresh
                    // offers page.
                    OffersDashboardActivity.pagerAdapter.replaceItem(0, new OffersFragment());
                }
                break;
            }
            case 9: {
                // predefined max amount: submitted as if typed
                PredefinedMaxAmountAdapter adapter = ((PredefinedMaxAmountViewHolder) target).adapter;
                SelectMaxAmountFragment owner = (SelectMaxAmountFragment) adapter.owner;
                ((TextView) owner.binding.editTextMaxAmount).setText(String.valueOf(adapter.amounts.get(position)));
                SelectMaxAmountFragment.submitMaxAmount(owner);
                break;
            }
            case 10: {
                // receiving-time box, already toggled: the host view model's selection follows it
                ReceivingTimeAdapter adapter = ((ReceivingTimeViewHolder) target).adapter;
                ReceivingTimeModel time = (ReceivingTimeModel) adapter.receivingTimes.get(position);
                if (((CheckBox) view).isChecked()) {
                    // The time is added only when noneMatch finds no equal entry, so the selection
                    // never holds duplicates. Unchecking removes every entry the predicate
                    // matches.
                    if (adapter.selectedTimes.stream().noneMatch(new SelectionPredicate(0, time))) {
                        adapter.selectedTimes.add(time);
                    }
                } else {
                    adapter.selectedTimes.removeIf(new SelectionPredicate(1, time));
                }
                // Only this row is rebound, so the other rows keep their state.
                adapter.notifyItemChanged(position);
                // In the application form, the "any receiving time" box is ticked exactly when no
                // specific time remains selected. For example, unchecking the last time ticks it.
                if (adapter.owner instanceof ApplicationFormActivity) {
                    ((ApplicationFormActivity) adapter.owner).binding.checkBoxAnyReceivingTime.setChecked(adapter.selectedTimes.isEmpty());
                }
                break;
            }
            case 11: {
                // sort option: applied at once, the first option is the default order
                SortingOptionAdapter adapter = ((SortingOptionViewHolder) target).adapter;
                // The id is stored before notifyDataSetChanged, so the rebound rows show the new
                // choice. sortActive is false only for position 0.
                adapter.selection.selectedSortId = ((SortingOptionModel) adapter.options.get(position)).getId();
                adapter.notifyDataSetChanged();
                adapter.selection.sortActive.setValue(position != 0);
                // A new OffersLoadedEvent object is set each time, so observers of offersLoaded
                // are notified even when the same option is picked again.
                adapter.selection.offersLoaded.setValue(new OffersLoadedEvent());
                ((DialogFragment) adapter.owner).dismiss();
                break;
            }
            case 12: {
                TopOfferAdapter adapter = ((TopOfferViewHolder) target).adapter;
                // Same opening path as kind 7. The top-offer adapter's session and prefs are
                // passed in the analytics and preferences positions.
                OffersListHelper.openOffer(position, (OfferModel) adapter.offers.get(position), adapter.session, adapter.owner, adapter.context, adapter.prefs);
                break;
            }
            case 17: {
                // toolbar back of the news settings page
                OffersDashboardActivity.pagerAdapter.replaceItem(2, new SettingsFragment());
                break;
            }
        }
    }
}
