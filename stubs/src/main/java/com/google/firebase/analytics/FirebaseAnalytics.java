package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Firebase Analytics (firebase-analytics), whose measurement service needs the Google Play services host,
 * which is not here: getAppInstanceId() would never complete. This one keeps the app instance id on the device, made
 * once and then kept, and answers with it at once.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final SharedPreferences storage;

    private FirebaseAnalytics(Context context) {
        storage = context.getApplicationContext().getSharedPreferences("firebase.analytics.stand-in", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(context);
        }
        return instance;
    }

    public Task<String> getAppInstanceId() {
        String id = storage.getString("app_instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            storage.edit().putString("app_instance_id", id).apply();
        }
        // Already complete here; Firebase's task completes later, from its measurement service.
        return Tasks.forResult(id);
    }
}
