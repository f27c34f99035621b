/*
 * Opens an offer's details and sets up offer lists. openOffer first records the click as a Sentry
 * breadcrumb. It then finds the fragment manager and activity of its host, which may be a fragment
 * or an activity, and shows the details dialog with the offer passed as JSON. Afterwards it may
 * stack the news popup on top.
 */
package offers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.solnero.data.models.OfferModel;
import app.solnero.support.UserNotificationPrefs;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;

import com.google.gson.Gson;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import offerdetails.OfferDetailsFragment;

import prefs.PreferencesStore;

import quatalio.QuataLioFragment;

/** Opening an offer and setting up an offers list. */
public abstract class OffersListHelper {

    /** Shows the offer's details; on the dashboard, then offers the news popup to a user who left no email or phone. */
    public static void openOffer(int position, OfferModel offer, UserNotificationPrefs prefs, Object host, Context context, PreferencesStore store) {
        // The breadcrumb carries the offer id and list position, so a later error report shows
        // which offer was opened.
        Breadcrumb breadcrumb = new Breadcrumb();
        breadcrumb.setCategory("OfferClick");
        breadcrumb.setLevel(SentryLevel.INFO);
        breadcrumb.setData("offer_id", offer.getId());
        breadcrumb.setData("position", position);
        Sentry.addBreadcrumb(breadcrumb);

        FragmentManager manager;
        Activity activity;
        // Any host that is neither a Fragment nor a FragmentActivity fails with a
        // ClassCastException in the else branch.
        if (host instanceof Fragment) {
            // A fragment host shows the dialog through its parent manager, beside itself rather
            // than as its own child.
            manager = ((Fragment) host).getParentFragmentManager();
            activity = ((Fragment) host).getActivity();
        } else {
            manager = ((FragmentActivity) host).getSupportFragmentManager();
            activity = (Activity) host;
        }

        Bundle arguments = new Bundle();
        // The details fragment receives the whole offer serialized by Gson under
        // EXTRA_OFFER_MODEL, not just its id.
        arguments.putString("EXTRA_OFFER_MODEL", new Gson().toJson(offer));
        OfferDetailsFragment details = new OfferDetailsFragment();
        details.setArguments(arguments);
        details.show(manager, OfferDetailsFragment.TAG);

        // A null email and an empty email both count as missing; both email and phone must be
        // missing.
        boolean noContact = (prefs.email == null || prefs.email.isEmpty()) && (prefs.phone == null || prefs.phone.isEmpty());
        if (activity instanceof OffersDashboardActivity && prefs.canSeeNews && noContact) {
            // The popup goes through the same manager after the details dialog, so it opens above
            // it.
            new QuataLioFragment().show(manager, QuataLioFragment.TAG);
        }
    }

    /** Offers lists scroll vertically. */
    public static void setUpList(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }
}
