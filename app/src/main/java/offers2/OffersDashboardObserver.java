/*
 * Handles callbacks for the offers dashboard activity. As an activity-result callback it stores
 * the notification-permission answer and continues the activity flow. As a LiveData observer it
 * dispatches on the type chosen at construction: type 1 maps view-state strings to which of the
 * pager, fragment container, retry button and loading view are shown, type 2 adds a message to the
 * message widget, type 3 removes a list of messages, and any other type consumes events once each.
 */
package offers2;

import app.offers.adapter.FragmentTabsAdapter;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.solnero.data.models.MessageModel;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;
import app.solnero.ui.components.ButtonBase;
import app.imaging.ResourceHolder;
import prefs.PreferencesStore;
import app.utils.AppUtils;
import app.utils.EventResult;

import io.sentry.Sentry;

import java.util.List;

public final class OffersDashboardObserver implements androidx.activity.result.ActivityResultCallback, Observer {
    /**
     * Selects the onChanged branch; it must match the kind of value the observed LiveData emits,
     * because each branch casts obj to a different type.
     */
    public final int type;
    public final OffersDashboardActivity activity;

    public OffersDashboardObserver(OffersDashboardActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // obj is the Boolean result of a permission request; a null result throws
        // NullPointerException when unboxed below.
        Boolean isGranted = (Boolean) obj;
        OffersDashboardActivity activity = this.activity;
        PreferencesStore preferencesStore = activity.preferences;
        boolean granted = isGranted.booleanValue();
        SharedPreferences.Editor edit = preferencesStore.getPreferences().edit();
        edit.putBoolean("USER_HAS_GRANTED_NOTIFICATION_PERMISSION", granted);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the flag is already set when proceed runs.
        edit.apply();
        activity.proceed();
    }

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        OffersDashboardActivity activity = this.activity;
        switch (type) {
            case 1: {
                String viewState = (String) obj;
                FragmentTabsAdapter tabsAdapter = OffersDashboardActivity.pagerAdapter;
                activity.getClass();
                AppUtils.log("viewState: " + viewState, "offersapp.example | OffersDashboardActivity");
                // A null view state throws NullPointerException here; an unknown string falls to
                // default and changes nothing.
                viewState.getClass();
                switch (viewState) {
                    case "VIEW_STATE_LOADING":
                        // Window flag 16 blocks touch input while loading; the pager becomes
                        // invisible (4) rather than gone (8), so it keeps its layout space.
                        activity.getWindow().setFlags(16, 16);
                        ((ViewPager2) activity.binding.offersPager).setVisibility(4);
                        ((FragmentContainerView) activity.binding.fragmentContainer).setVisibility(8);
                        ((ButtonBase) activity.binding.retryButton).setVisibility(8);
                        ((ResourceHolder) activity.binding.loadingView).getRoot().setVisibility(0);
                        return;
                    case "VIEW_STATE_RETRY":
                        // Clears the touch block and shows only the retry button; both the retry
                        // and normal states report the screen as fully displayed to Sentry.
                        activity.getWindow().clearFlags(16);
                        ((ViewPager2) activity.binding.offersPager).setVisibility(8);
                        ((FragmentContainerView) activity.binding.fragmentContainer).setVisibility(8);
                        ((ButtonBase) activity.binding.retryButton).setVisibility(0);
                        ((ResourceHolder) activity.binding.loadingView).getRoot().setVisibility(8);
                        Sentry.reportFullyDisplayed();
                        return;
                    case "VIEW_STATE_NORMAL":
                        activity.getWindow().clearFlags(16);
                        ((ViewPager2) activity.binding.offersPager).setVisibility(0);
                        ((FragmentContainerView) activity.binding.fragmentContainer).setVisibility(0);
                        ((ResourceHolder) activity.binding.loadingView).getRoot().setVisibility(8);
                        ((ButtonBase) activity.binding.retryButton).setVisibility(8);
                        Sentry.reportFullyDisplayed();
                        return;
                    default:
                        return;
                }
            }
            case 2: {
                MessageModel messageModel = (MessageModel) obj;
                // A non-null message is shown in the widget; a null value changes nothing.
                if (messageModel != null) {
                    activity.messageWidget.addMessage(messageModel);
                    return;
                }
                FragmentTabsAdapter tabsAdapter = OffersDashboardActivity.pagerAdapter;
                activity.getClass();
                return;
            }
            case 3:
                activity.messageWidget.removeMessages((List) obj);
                return;
            default: {
                EventResult eventResult = (EventResult) obj;
                FragmentTabsAdapter tabsAdapter = OffersDashboardActivity.pagerAdapter;
                activity.getClass();
                // Marking the event with the activity class name makes a repeated delivery of the
                // same event return here, so each event acts at most once.
                if (eventResult.isHandledBy(OffersDashboardActivity.class.toString())) {
                    return;
                }
                eventResult.markHandledBy(OffersDashboardActivity.class.toString());
                // Only a refresh event runs proceed again; any other event is just marked handled.
                if (eventResult instanceof OffersRefreshEvent) {
                    activity.proceed();
                    return;
                }
                return;
            }
        }
    }
}
