package app.solnero.support;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;

import prefs.PreferencesStore;

public final class InstallReferrerFetcher {

    public static final String TAG = "lendora.example | "
            + InstallReferrerFetcher.class.getSimpleName();

    public static volatile InstallReferrerFetcher instance;

    public final Context context;
    public final PreferencesStore storage;
    public ReferrerDetails referrerDetails;
    public InstallReferrerClient referrerClient;

    public InstallReferrerFetcher(Context context) {
        this.context = context;
        storage = new PreferencesStore(context, 2, 0);
    }
}
