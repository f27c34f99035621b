package app.startup;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.UUID;

/**
 * Listener of FirebaseAnalytics.getAppInstanceId(); kind 1 stores the id and goes on.
 */
public final class AppInstanceIdListener implements OnCompleteListener<String> {
    public final int kind;
    public final MainViewModel viewModel;

    public AppInstanceIdListener(int kind, MainViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onComplete(Task<String> task) {
        // A failed task or a null result both fall through to the random id.
        String id = task.isSuccessful() ? task.getResult() : null;
        if (id == null) {
            // Without an analytics id the device is told apart by a random one.
            id = UUID.randomUUID().toString().replace("-", "");
        }
        // Stored before onAnalyticsIdReady runs, so the next step can read it. apply updates
        // memory at once and writes to disk later.
        final SharedPreferences.Editor editor = viewModel.preferenceStore.getPreferences().edit();
        editor.putString("FIREBASE_ANALYTICS_APP_INSTANCE_ID", id);
        editor.apply();
        viewModel.onAnalyticsIdReady();
    }
}
