/*
 * Observer whose mode, fixed at construction, selects which LiveData update from OffersFragment it
 * handles. Mode 0 and the default branch (mode 8) consume one-shot events, modes 1, 2, 3 and 7 map
 * a Boolean to a view's visibility, mode 4 maps an offers state string to texts, mode 5 reacts to
 * a new offers list and mode 6 to the selected type. Mode 0 also does the filtering itself: it
 * writes the result into FilterViewModel and posts a FilterResetEvent, which comes back through
 * this observer to refresh the list. Most modes read the fragment's binding directly, so they rely
 * on being tied to the view lifecycle.
 */
package offers;

import app.offers.adapter.SelectionPredicate;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.solnero.data.models.OfferModel;
import app.solnero.data.models.OffersListTypeModel;
import app.solnero.data.models.ReceivingTimeModel;
import app.solnero.ui.components.ImageButtonBase;

import app.solnero.filter.FilterApplyEvent;
import app.solnero.filter.FilterResetEvent;
import app.solnero.filter.FilterViewModel;

import androidx.core.text.HtmlCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import sort.OffersLoadedEvent;

import app.utils.EventResult;

public final class OffersStateObserver implements Observer {
    // Selects which of the fragment's LiveData values this observer handles
    public final int mode;

    public final OffersFragment fragment;

    public OffersStateObserver(OffersFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int value;
        switch (this.mode) {
            case 0: {
                EventResult eventResult = (EventResult) obj;
                OffersFragment offersFragment = this.fragment;
                String tag = OffersFragment.TAG;
                offersFragment.getClass();
                // Handled marks are keyed by the fragment's class name, so an event is processed
                // once even when LiveData replays its last value to the observer of a recreated
                // view.
                if (!eventResult.isHandledBy(OffersFragment.class.toString())) {
                    eventResult.markHandledBy(OffersFragment.class.toString());
                    // Apply path: filters the full offersList, stores the result and the
                    // filter-active flag, and then posts a reset event instead of refreshing
                    // directly.
                    if (eventResult instanceof FilterApplyEvent) {
                        FilterViewModel filterViewModel = offersFragment.filterViewModel;
                        ArrayList arrayList = offersFragment.offersListViewModel.offersList;
                        filterViewModel.getClass();
                        ArrayList filtered = new ArrayList();
                        Iterator it = arrayList.iterator();
                        MutableLiveData amountFilter = filterViewModel.appliedMaxAmount;
                        MutableLiveData termFilter = filterViewModel.appliedAge;
                        while (it.hasNext()) {
                            OfferModel offerModel = (OfferModel) it.next();
                            // Each offer starts as kept (1), and any failed test sets 0. With a
                            // requested amount of "5000", an offer whose max amount is "3000" is
                            // dropped because 3000 < 5000, while "8000" passes. A null or empty
                            // filter skips the test; other non-numeric text makes Integer.parseInt
                            // throw NumberFormatException.
                            if (amountFilter.getValue() != null && !Objects.equals(amountFilter.getValue(), "") && Integer.parseInt(offerModel.getMaxAmount()) < Integer.parseInt((String) amountFilter.getValue())) {
                                value = 0;
                            } else {
                                value = 1;
                            }
                            // Keeps offers whose inclusive year range covers the value: "25"
                            // passes an offer with min "18" and max "65", while "17" or "66" drops
                            // it.
                            if (termFilter.getValue() != null && !Objects.equals(termFilter.getValue(), "") && (Integer.parseInt((String) termFilter.getValue()) < Integer.parseInt(offerModel.getMinYears()) || Integer.parseInt((String) termFilter.getValue()) > Integer.parseInt(offerModel.getMaxYears()))) {
                                value = 0;
                            }
                            // When any receiving times are selected, an offer survives only if at
                            // least one of them matches SelectionPredicate mode 2 for that offer;
                            // an empty selection keeps every offer.
                            if (filterViewModel.appliedReceivingTimes.size() > 0 && ((ReceivingTimeModel) filterViewModel.appliedReceivingTimes.stream().filter(new SelectionPredicate(2, offerModel)).findFirst().orElse(null)) == null) {
                                value = 0;
                            }
                            if (value != 0) {
                                filtered.add(offerModel);
                            }
                        }
                        filterViewModel.filteredOffers = filtered;
                        MutableLiveData filterActive = filterViewModel.isLoading;
                        // TRUE when at least one of the three filters is set; updateOffersList
                        // reads this flag to choose filteredOffers over the full list.
                        if ((amountFilter.getValue() != null && !Objects.equals(amountFilter.getValue(), "")) || ((termFilter.getValue() != null && !Objects.equals(termFilter.getValue(), "")) || filterViewModel.appliedReceivingTimes.size() > 0)) {
                            filterActive.setValue(Boolean.TRUE);
                        } else {
                            filterActive.setValue(Boolean.FALSE);
                        }
                        // Setting a new, unhandled event on the same LiveData re-enters this
                        // observer. The current apply event is not a reset, so this call returns
                        // below, and the reset event then performs the refresh through
                        // updateOffersList.
                        filterViewModel.resultEvent.setValue(new FilterResetEvent());
                    }
                    // A reset only refreshes the list from the current filter flag and
                    // filteredOffers, without recomputing the filter.
                    if (eventResult instanceof FilterResetEvent) {
                        offersFragment.updateOffersList();
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                Boolean visible = (Boolean) obj;
                String tag = OffersFragment.TAG;
                this.fragment.getClass();
                if (visible.booleanValue()) {
                    ((View) this.fragment.binding.blockLocalToolbar.c).setVisibility(0);
                    return;
                } else {
                    ((View) this.fragment.binding.blockLocalToolbar.c).setVisibility(8);
                    return;
                }
            }
            case 2: {
                Boolean visible = (Boolean) obj;
                String tag = OffersFragment.TAG;
                this.fragment.getClass();
                // 0 is View.VISIBLE and 8 is View.GONE, so a hidden warning takes no layout space.
                if (visible.booleanValue()) {
                    this.fragment.binding.wrapperHighPercentageWarning.setVisibility(0);
                    return;
                } else {
                    this.fragment.binding.wrapperHighPercentageWarning.setVisibility(8);
                    return;
                }
            }
            case 3: {
                Boolean visible = (Boolean) obj;
                String tag = OffersFragment.TAG;
                this.fragment.getClass();
                if (visible.booleanValue()) {
                    this.fragment.binding.wrapperNLWarning.setVisibility(0);
                    return;
                } else {
                    this.fragment.binding.wrapperNLWarning.setVisibility(8);
                    return;
                }
            }
            case 4: {
                String state = (String) obj;
                String tag = OffersFragment.TAG;
                this.fragment.getClass();
                state.getClass();
                // The hash is matched first and equals confirms it, so an unknown string maps to
                // -1 and the default branch leaves every view unchanged.
                switch (state.hashCode()) {
                    case -914128355:
                        if (state.equals("OFFERS_STATE_NORMAL")) {
                            value = 0;
                            break;
                        }
                        value = -1;
                        break;
                    case -807965298:
                        if (state.equals("OFFERS_STATE_NO_RESULTS")) {
                            value = 1;
                            break;
                        }
                        value = -1;
                        break;
                    case 809401078:
                        if (state.equals("OFFERS_STATE_NO_FILTERED_RESULTS")) {
                            value = 2;
                            break;
                        }
                        value = -1;
                        break;
                    default:
                        value = -1;
                        break;
                }
                // Each known state makes exactly one of the subtitle, the no-offers text and the
                // no-filtered-results text VISIBLE and sets the other two to GONE.
                switch (value) {
                    case 0:
                        // Uses the same source rule as updateOffersList, choosing filteredOffers
                        // when the filter flag is TRUE.
                        int size = Boolean.TRUE.equals(this.fragment.filterViewModel.isLoading.getValue()) ? this.fragment.filterViewModel.filteredOffers.size() : this.fragment.offersListViewModel.offersList.size();
                        // The localized template receives the count as its format argument, so 7
                        // offers put 7 into the subtitle before it is parsed as HTML.
                        String format = String.format(this.fragment.textCache.getText("choose_from_offers_with_dynamic_value"), new Object[]{Integer.valueOf(size)});
                        this.fragment.binding.textChooseFromOffers.setText(HtmlCompat.fromHtml(format, 0));
                        this.fragment.binding.wrapperSubtitle.setVisibility(0);
                        this.fragment.binding.textCurrentlyNoOffersAvailable.setVisibility(8);
                        this.fragment.binding.textFilterNoResults.setVisibility(8);
                        return;
                    // OffersFragment.updateOffersList sets only NORMAL or NO_FILTERED_RESULTS, so
                    // this state has to come from somewhere else.
                    case 1:
                        this.fragment.binding.wrapperSubtitle.setVisibility(8);
                        this.fragment.binding.textCurrentlyNoOffersAvailable.setVisibility(0);
                        this.fragment.binding.textFilterNoResults.setVisibility(8);
                        return;
                    case 2:
                        this.fragment.binding.wrapperSubtitle.setVisibility(8);
                        this.fragment.binding.textCurrentlyNoOffersAvailable.setVisibility(8);
                        this.fragment.binding.textFilterNoResults.setVisibility(0);
                        return;
                    default:
                        return;
                }
            }
            case 5: {
                List list = (List) obj;
                String tag = OffersFragment.TAG;
                this.fragment.getClass();
                // A non-empty list shows a toolbar view; an empty one hides it with INVISIBLE (4),
                // which unlike GONE keeps its layout space.
                if (list.size() > 0) {
                    ((ConstraintLayout) this.fragment.binding.blockLocalToolbar.g).setVisibility(0);
                } else {
                    ((ConstraintLayout) this.fragment.binding.blockLocalToolbar.g).setVisibility(4);
                }
                this.fragment.offersAdapter.loadCurrency();
                // The delivered list is used only for its size; the rows come from
                // offersListViewModel.offersList, which updateOffersList reads.
                this.fragment.updateOffersList();
                return;
            }
            case 6: {
                OffersListTypeModel offersListTypeModel = (OffersListTypeModel) obj;
                // A selected type shows the left toolbar button, which OffersClickHandler mode 0
                // binds to replace pager page 0 with OffersTypeSelectionFragment, and puts the
                // type's name in the title. A null type hides the button and uses the localized
                // "offers" text instead.
                if (offersListTypeModel != null) {
                    ((ImageButtonBase) this.fragment.binding.blockLocalToolbar.imageButtonLeft).setVisibility(0);
                    ((TextView) this.fragment.binding.blockLocalToolbar.textTitle).setText(offersListTypeModel.getName());
                    return;
                }
                ((ImageButtonBase) this.fragment.binding.blockLocalToolbar.imageButtonLeft).setVisibility(8);
                ((TextView) this.fragment.binding.blockLocalToolbar.textTitle).setText(this.fragment.textCache.getText("offers"));
                return;
            }
            case 7: {
                Boolean visible = (Boolean) obj;
                String tag = OffersFragment.TAG;
                this.fragment.getClass();
                // Shows the sorter indicator view; updateOffersList reads the same flag to decide
                // whether to sort.
                if (visible.booleanValue()) {
                    this.fragment.binding.sorterIdentificator.setVisibility(0);
                    return;
                } else {
                    this.fragment.binding.sorterIdentificator.setVisibility(8);
                    return;
                }
            }
            default: {
                EventResult eventResult = (EventResult) obj;
                OffersFragment offersFragment = this.fragment;
                String tag = OffersFragment.TAG;
                offersFragment.getClass();
                if (!eventResult.isHandledBy(OffersFragment.class.toString())) {
                    eventResult.markHandledBy(OffersFragment.class.toString());
                    // Only OffersLoadedEvent triggers a refresh; other event types are still
                    // marked handled and then ignored.
                    if (eventResult instanceof OffersLoadedEvent) {
                        offersFragment.updateOffersList();
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
