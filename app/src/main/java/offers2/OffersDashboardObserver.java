package offers2;

import app.offers.adapter.FragmentTabsAdapter;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.z_2;
import androidx.viewpager2.widget.ViewPager2;

import app.solnero.data.models.MessageModel;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;
import app.solnero.ui.components.ButtonBase;
import app.imaging.ResourceHolder;
import app.preferences.PreferencesStore;
import app.utils.AppUtils;
import app.utils.EventResult;

import io.sentry.j2_2;

import java.util.List;

public final class OffersDashboardObserver implements androidx.activity.result.c_2, z_2 {
    public final int type;
    public final OffersDashboardActivity activity;

    public OffersDashboardObserver(OffersDashboardActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        Boolean isGranted = (Boolean) obj;
        OffersDashboardActivity activity = this.activity;
        PreferencesStore preferencesStore = activity.preferences;
        boolean granted = isGranted.booleanValue();
        SharedPreferences.Editor edit = preferencesStore.getSharedPreferences().edit();
        edit.putBoolean("USER_HAS_GRANTED_NOTIFICATION_PERMISSION", granted);
        edit.apply();
        activity.proceed();
    }

    @Override
    public final void c(Object obj) {
        int type = this.type;
        OffersDashboardActivity activity = this.activity;
        switch (type) {
            case 1: {
                String viewState = (String) obj;
                FragmentTabsAdapter tabsAdapter = OffersDashboardActivity.tabsAdapter;
                activity.getClass();
                AppUtils.logDebug("viewState: " + viewState, "offersapp.example | OffersDashboardActivity");
                viewState.getClass();
                switch (viewState) {
                    case "VIEW_STATE_LOADING":
                        activity.getWindow().setFlags(16, 16);
                        ((ViewPager2) activity.binding.offersPager).setVisibility(4);
                        ((FragmentContainerView) activity.binding.fragmentContainer).setVisibility(8);
                        ((ButtonBase) activity.binding.retryButton).setVisibility(8);
                        ((ResourceHolder) activity.binding.loadingView).getContainer().setVisibility(0);
                        return;
                    case "VIEW_STATE_RETRY":
                        activity.getWindow().clearFlags(16);
                        ((ViewPager2) activity.binding.offersPager).setVisibility(8);
                        ((FragmentContainerView) activity.binding.fragmentContainer).setVisibility(8);
                        ((ButtonBase) activity.binding.retryButton).setVisibility(0);
                        ((ResourceHolder) activity.binding.loadingView).getContainer().setVisibility(8);
                        j2_2.g();
                        return;
                    case "VIEW_STATE_NORMAL":
                        activity.getWindow().clearFlags(16);
                        ((ViewPager2) activity.binding.offersPager).setVisibility(0);
                        ((FragmentContainerView) activity.binding.fragmentContainer).setVisibility(0);
                        ((ResourceHolder) activity.binding.loadingView).getContainer().setVisibility(8);
                        ((ButtonBase) activity.binding.retryButton).setVisibility(8);
                        j2_2.g();
                        return;
                    default:
                        return;
                }
            }
            case 2: {
                MessageModel messageModel = (MessageModel) obj;
                if (messageModel != null) {
                    activity.messageHelper.showMessage(messageModel);
                    return;
                }
                FragmentTabsAdapter tabsAdapter = OffersDashboardActivity.tabsAdapter;
                activity.getClass();
                return;
            }
            case 3:
                activity.messageHelper.setMessageWidgetIds((List) obj);
                return;
            default: {
                EventResult eventResult = (EventResult) obj;
                FragmentTabsAdapter tabsAdapter = OffersDashboardActivity.tabsAdapter;
                activity.getClass();
                if (eventResult.hasTag(OffersDashboardActivity.class.toString())) {
                    return;
                }
                eventResult.addTag(OffersDashboardActivity.class.toString());
                if (eventResult instanceof OffersRefreshEvent) {
                    activity.proceed();
                    return;
                }
                return;
            }
        }
    }
}
