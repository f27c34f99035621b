package androidx.fragment.app;

import android.content.SharedPreferences;

import app.startup.MainViewModel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.UUID;

/**
 * App code under the shrinker's name: listener of FirebaseAnalytics.getAppInstanceId(); kind 1 stores the id and goes on.
 */
public final class l_2 implements OnCompleteListener<String> {
    public final int kind;
    public final MainViewModel viewModel;

    public l_2(int kind, MainViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onComplete(Task<String> task) {
        String id = task.isSuccessful() ? task.getResult() : null;
        if (id == null) {
            // Without an analytics id the device is told apart by a random one.
            id = UUID.randomUUID().toString().replace("-", "");
        }
        final SharedPreferences.Editor editor = viewModel.preferenceStore.getPreferences().edit();
        editor.putString("FIREBASE_ANALYTICS_APP_INSTANCE_ID", id);
        editor.apply();
        viewModel.onAnalyticsIdReady();
    }
}
