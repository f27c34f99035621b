/*
 * Shows the offers held in a FavouritesViewModel as a list, binding its views by hand and
 * rendering view model changes through FavouritesStateObserver. onCreateView must build the
 * binding before onViewCreated reads it, and onAttach must receive a DashboardHost, which
 * onViewCreated then casts to OffersDashboardActivity to reach its message widget. On each resume
 * the stored favourites from FavouredOffersManager are compared with the view model's last
 * snapshot. Additions trigger a full reload, while removals are applied locally through
 * RemoveOfferConsumer and pushed to the adapter by updateFavourites, which also picks the normal
 * or empty view state. Tapping the description switches the activity-shared offers list type;
 * retry reloads favourites.
 */
package d2;

import android.content.Context;
import android.os.Bundle;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.e4_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.imaging.ResourceHolder;

import app.offers.adapter.OffersAdapter;

import app.solnero.R;
import app.solnero.data.models.FavouredOfferReferenceModel;
import app.solnero.data.models.OffersListTypeModel;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;
import app.solnero.ui.components.ButtonBase;
import app.solnero.ui.components.ImageButtonBase;
import app.solnero.ui.fragments.messagewidget.MessageWidgetFragment;

import offers.OffersListHelper;

import prefs.PreferencesStore;

import app.solnero.support.FavouredOffersManager;
import app.solnero.support.ModelMatcher;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;

import app.viewbinding.ListBinding;

import listeners.DashboardHost;

import applicationform.ApplicationFormViewModelFactory;

import app.utils.AppUtils;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import views.ViewBinder;
import handlers.PostedRunnable;

import offers2.OffersListTypePredicate;
import offers2.OffersListViewModel;
import offers2.OffersListViewModelFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class FavouritesFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "loanhub.example | ".concat(FavouritesFragment.class.getSimpleName());
    /**
     * Set in onCreateView and cleared in onDestroyView, so any code touching it must run only
     * while the fragment's view exists.
     */
    public ListBinding binding;
    public DashboardHost host;
    public MessageWidgetFragment messageWidget;
    public LocalizedTextCache strings;
    public OffersAdapter adapter;
    /**
     * Scoped to this fragment, so favourites and lastSyncedFavourites live here rather than in the
     * view.
     */
    public FavouritesViewModel viewModel;
    /**
     * Scoped to the activity and so shared with other screens; stays null if context or activity
     * were missing in onViewCreated.
     */
    public OffersListViewModel sharedViewModel;
    public FavouredOffersManager favouritesSource;
    public PreferencesStore config;
    /**
     * Built from config and the CountryManager instance, then passed to LocalizedTextCache to pick
     * the texts.
     */
    public LanguageManager networkStack;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View viewInflate = layoutInflater.inflate(R.layout.fragment_favourites, viewGroup, false);
        // Holds the ID of the view currently being looked up, so the exception at the end names
        // whichever lookup failed.
        int i = R.id.blockLocalToolbar;
        View viewR = ViewBinder.findChildViewById(viewInflate, R.id.blockLocalToolbar);
        if (viewR != null) {
            e4_2 toolbar = e4_2.i(viewR);
            i = R.id.blockProgressbar;
            View viewR2 = ViewBinder.findChildViewById(viewInflate, R.id.blockProgressbar);
            if (viewR2 != null) {
                ResourceHolder progressBar = ResourceHolder.bind(viewR2);
                i = R.id.buttonRetry;
                ButtonBase retryButton = (ButtonBase) ViewBinder.findChildViewById(viewInflate, R.id.buttonRetry);
                if (retryButton != null) {
                    i = R.id.nestedScrollview;
                    // The scroll view and the two wrapper checks below only confirm the views
                    // exist; they are not stored in the binding.
                    if (((NestedScrollView) ViewBinder.findChildViewById(viewInflate, R.id.nestedScrollview)) != null) {
                        i = R.id.recyclerViewOffers;
                        RecyclerView offersList = (RecyclerView) ViewBinder.findChildViewById(viewInflate, R.id.recyclerViewOffers);
                        if (offersList != null) {
                            i = R.id.textDescription;
                            TextView description = (TextView) ViewBinder.findChildViewById(viewInflate, R.id.textDescription);
                            if (description != null) {
                                i = R.id.textFavouritesSubtitle;
                                TextView subtitle = (TextView) ViewBinder.findChildViewById(viewInflate, R.id.textFavouritesSubtitle);
                                if (subtitle != null) {
                                    i = R.id.wrapperContent;
                                    ConstraintLayout wrapperContent = (ConstraintLayout) ViewBinder.findChildViewById(viewInflate, R.id.wrapperContent);
                                    if (wrapperContent != null) {
                                        i = R.id.wrapperNestedScrollviewContent;
                                        if (((ConstraintLayout) ViewBinder.findChildViewById(viewInflate, R.id.wrapperNestedScrollviewContent)) != null) {
                                            i = R.id.wrapperSubtitle;
                                            if (((ConstraintLayout) ViewBinder.findChildViewById(viewInflate, R.id.wrapperSubtitle)) != null) {
                                                // The layout's root must be a ConstraintLayout, or
                                                // this cast fails.
                                                ConstraintLayout root = (ConstraintLayout) viewInflate;
                                                this.binding = new ListBinding(root, toolbar, progressBar, retryButton, offersList, description, subtitle, wrapperContent);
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
        // Reached only when a lookup returned null; getResourceName turns the last ID stored in i
        // into its readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The observers use the view lifecycle owner, so they are detached along with the view
        // before this reference is dropped.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The adapter exists by now because onViewCreated always runs before onResume.
        this.adapter.loadCurrency();
        // Sync with the stored favourites: reload on additions, drop removed offers locally.
        ArrayList<FavouredOfferReferenceModel> currentlyFavouredOffers = this.favouritesSource.favouredOffers;
        // ArrayList equality compares elements in order, so a pure reorder also enters this
        // branch. In that case both difference lists come out empty and only the snapshot is
        // refreshed.
        if (!Objects.equals(currentlyFavouredOffers, this.viewModel.lastSyncedFavourites)) {
            ArrayList arrayList = new ArrayList(currentlyFavouredOffers);
            // removeAll relies on FavouredOfferReferenceModel equality. For example, stored
            // [A,B,C] against synced [A,B] leaves [C].
            arrayList.removeAll(this.viewModel.lastSyncedFavourites);
            AppUtils.log("newItemsInSourceOfTruth: " + arrayList, TAG);
            if (arrayList.size() > 0) {
                // Copied so later changes to the manager's list cannot silently alter the
                // snapshot.
                this.viewModel.lastSyncedFavourites = new ArrayList(currentlyFavouredOffers);
                // A reload already reflects any removals too, so deletion handling is skipped.
                this.viewModel.loadFavourites();
                return;
            }
            ArrayList arrayList2 = new ArrayList(this.viewModel.lastSyncedFavourites);
            // Reverse difference: stored [A] against synced [A,B] leaves [B], the offers removed
            // elsewhere.
            arrayList2.removeAll(new ArrayList(currentlyFavouredOffers));
            AppUtils.log("deletedItemsFromSourceOfTruth: " + arrayList2, TAG);
            if (arrayList2.size() > 0) {
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    // Removes the first favourite the matcher accepts for that offer ID, or
                    // nothing if none does. findFirst ends the stream before ifPresent edits the
                    // list, so the list is not changed while it is being streamed.
                    this.viewModel.favourites.stream().filter(new ModelMatcher(((FavouredOfferReferenceModel) it.next()).getOfferId(), 6)).findFirst().ifPresent(new RemoveOfferConsumer(this));
                }
                // Pushes the trimmed list to the adapter and switches to the empty state if
                // nothing is left.
                updateFavourites();
            }
            // Snapshot taken even when both differences were empty, so a reorder is not detected
            // again on the next resume.
            this.viewModel.lastSyncedFavourites = new ArrayList(currentlyFavouredOffers);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppUtils.log("onViewCreated", TAG);
        if (getContext() != null) {
            // Each of the four observers gets a type code: 0 renders the view state, 1 adds a
            // message, 2 removes messages, 3 handles one-shot events. LiveData delivers only once
            // the view lifecycle is started, after this method returns, so messageWidget is set
            // before observers 1 and 2 can run.
            this.viewModel = new ViewModelProvider(this, new ApplicationFormViewModelFactory(getContext().getApplicationContext(), 2)).get(FavouritesViewModel.class);
            this.viewModel.viewState.observe(getViewLifecycleOwner(), new FavouritesStateObserver(this, 0));
            this.viewModel.selectedOffer.observe(getViewLifecycleOwner(), new FavouritesStateObserver(this, 1));
            this.viewModel.offersList.observe(getViewLifecycleOwner(), new FavouritesStateObserver(this, 2));
            this.viewModel.events.observe(getViewLifecycleOwner(), new FavouritesStateObserver(this, 3));
        }
        if (getContext() != null && getActivity() != null) {
            // Activity scope, so the selected list type and offers are shared with the hosting
            // dashboard.
            this.sharedViewModel = new ViewModelProvider(getActivity(), new OffersListViewModelFactory(getContext().getApplicationContext(), 0)).get(OffersListViewModel.class);
        }
        // The host must be an OffersDashboardActivity; its message widget is the one observers 1
        // and 2 add to and remove from.
        this.messageWidget = ((OffersDashboardActivity) this.host).messageWidget;
        this.config = new PreferencesStore(getContext(), 2, 0);
        this.networkStack = LanguageManager.getInstance(this.config, CountryManager.getInstance(this.config));
        this.strings = LocalizedTextCache.getInstance(getContext(), this.networkStack);
        this.favouritesSource = FavouredOffersManager.getInstance(getContext());
        // Both clicks are routed to onClick, which tells them apart by view identity.
        this.binding.textDescription.setOnClickListener(this);
        this.binding.buttonRetry.setOnClickListener(this);
        if (getContext() != null) {
            ((TextView) this.binding.toolbar.textTitle).setText(this.strings.getText("favourites"));
            ((ImageButtonBase) this.binding.toolbar.imageButtonLeft).setVisibility(8);
        }
        if (getContext() != null) {
            // Depends on sharedViewModel having been set above; the list type is read once here
            // and handed to the adapter.
            OffersListTypeModel listType = (OffersListTypeModel) this.sharedViewModel.selectedType.getValue();
            // Starts empty and is filled only by updateFavourites.
            this.adapter = new OffersAdapter(getContext().getApplicationContext(), this, new ArrayList(), listType);
            this.binding.recyclerViewOffers.setAdapter(this.adapter);
            // The list sits inside a NestedScrollView, so its own nested scrolling is turned off
            // and the outer view does the scrolling.
            this.binding.recyclerViewOffers.setNestedScrollingEnabled(false);
            OffersListHelper.setUpList(getContext(), this.binding.recyclerViewOffers);
        }
        this.binding.buttonRetry.setText(this.strings.getText("continue_forward"));
        this.binding.subtitleView.setText(this.strings.getText("favourites_subtitle"));
        String text = this.strings.getText("favourites_description");
        Drawable drawableA = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_heart, null);
        if (getContext() != null && drawableA != null) {
            // SRC_ATOP tints only the heart's drawn pixels with the dark colour.
            drawableA.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ResourcesCompat.getColor(getResources(), R.color.dark, null), BlendModeCompat.SRC_ATOP));
            // The icon is sized at 18 by 16 dp, converted to pixels for this screen's density.
            drawableA.setBounds(0, 0, AppUtils.dpToPx(getContext(), 18), AppUtils.dpToPx(getContext(), 16));
            // Heart icon appended after the description text.
            ImageSpan imageSpan = new ImageSpan(drawableA, 1);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            spannableStringBuilder.append("  ");
            // Two spaces are appended and the span covers only the second. For example, "Tap"
            // gives "Tap  " of length 5, so the icon replaces index 4 and index 3 stays as a gap.
            // 17 is SPAN_INCLUSIVE_EXCLUSIVE. If the drawable or context is missing, the
            // description is never given any text.
            spannableStringBuilder.setSpan(imageSpan, text.length() + 1, text.length() + 2, 17);
            this.binding.textDescription.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == this.binding.textDescription) {
            AppUtils.handleClick(view);
            // Nothing happens without an activity or without any list types to choose from.
            if (getActivity() == null || this.sharedViewModel.offersListTypes.size() <= 0) {
                return;
            }
            // Takes the first type the predicate accepts, falling back to the first type in the
            // list.
            OffersListTypeModel offersListTypeModelOrElse = (OffersListTypeModel) this.sharedViewModel.offersListTypes.stream().filter(new OffersListTypePredicate(1)).findFirst().orElse(null);
            if (offersListTypeModelOrElse == null) {
                offersListTypeModelOrElse = (OffersListTypeModel) this.sharedViewModel.offersListTypes.get(0);
            }
            this.sharedViewModel.setOffersListType(offersListTypeModelOrElse);
            this.sharedViewModel.loadOffers(false);
            // Posted to the main looper so it runs after this click handling has finished.
            new Handler(Looper.getMainLooper()).post(new PostedRunnable(9, this));
        }
        if (view == this.binding.buttonRetry) {
            AppUtils.handleClick(view);
            // Retry always reloads from the view model; the retry state itself is set through
            // viewState.
            this.viewModel.loadFavourites();
        }
    }

    /**
     * Replaces the adapter's contents with the view model's favourites and rebinds every row. It
     * then sets the view state, which observer 0 turns into visibility changes.
     */
    public final void updateFavourites() {
        OffersAdapter offersAdapter = this.adapter;
        ArrayList arrayList = this.viewModel.favourites;
        offersAdapter.offers.clear();
        offersAdapter.offers.addAll(arrayList);
        offersAdapter.notifyDataSetChanged();
        if (this.viewModel.favourites.size() > 0) {
            this.viewModel.viewState.setValue("VIEW_STATE_NORMAL");
        } else {
            this.viewModel.viewState.setValue("VIEW_STATE_NO_RESULTS");
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The context must implement DashboardHost, or attaching throws ClassCastException.
        this.host = (DashboardHost) context;
    }
}
