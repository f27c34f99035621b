package app.solnero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** What the tests and the start command share: the backend stand-in, the app's singletons, the main looper. */
public final class TestApp {
    public static BackendServer server;

    private static final String[] SINGLETONS = {
            "app.data.managers.LanguageManager", "app.data.managers.ConfigRemoteRepository", "app.data.managers.CountryManager",
            "app.data.managers.LocalizedTextCache", "app.data.managers.RemoteOffersRepository",
            "app.solnero.support.FavouredOffersManager", "app.solnero.support.UserNotificationPrefs",
            "app.solnero.support.InstallReferrerFetcher", "app.solnero.support.VolleyClient", "app.solnero.support.NetworkLogger",
            "com.google.firebase.analytics.FirebaseAnalytics"};

    /** Starts the backend stand-in once per run and points the app at it; forgets what an earlier test's app held. */
    public static BackendServer start() throws Exception {
        // The server starts once per JVM. Port 0 lets the system pick a free port, and the app
        // reads its address from solnero.api.url.
        if (server == null) {
            server = new BackendServer();
            System.setProperty("solnero.api.url", server.start(0));
        }
        // Reset on every call, so one test's determined country never carries into the next.
        server.setDeterminedCountry(null);
        // Nulls each listed class's static "instance" or "sInstance" field, so the next
        // getInstance builds afresh against this run's context. A listed class that cannot be
        // loaded makes start throw.
        for (String name : SINGLETONS) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                if (field.getName().equals("instance") || field.getName().equals("sInstance")) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // Otherwise the language chosen in an earlier test would stay in effect.
        Class.forName("app.data.managers.LanguageManager").getField("currentLanguageId").set(null, null);
        // Makes the app run its startup again.
        BaseApplication.isReady = false;
        return server;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Marks the intro as seen, as IntroActivity does, so the start leads to the dashboard. */
    public static void introDone() {
        // Must run before the launch that is meant to skip the intro.
        context().getSharedPreferences("APPDATA", Context.MODE_PRIVATE).edit().putBoolean("INTRO_COMPLETED", true).apply();
    }

    /** Lets the main looper run until the app settles: no answer arrives from the stand-in for a while. */
    public static void settle() throws InterruptedException {
        // Returns only after 1500 ms of wall time in which the looper had nothing to run; any work
        // restarts the wait, so each call takes at least 1.5 s.
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 1500) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            // Each turn advances the looper clock by 100 ms and sleeps 20 ms of real time, so
            // replies from the server's threads can post to the main looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) throws InterruptedException {
        // setup() drives the activity through create, start and resume before the looper settles.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The next of the app's own activities that this one started, launched and settled; null if none. */
    public static Activity next(Activity activity) throws Exception {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Intents without a component are not the app's own activities and are skipped.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity(); // a system screen, e.g. the permission request
        }
        // The started intent is passed on, so its extras reach the launched activity.
        return next == null ? null : launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }
}
