/*
 * Forwards a deep link: copies the incoming intent's data URI, possibly null, into a new intent
 * for MainActivity and starts it. finishAffinity then closes this activity and those below it in
 * the task with the same affinity.
 */
package app.solnero.ui.activities.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.solnero.ui.activities.main.MainActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.utils.AppUtils;

public class DeepLinkActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.log("onCreate", "solnero.app | DeepLinkActivity");

        Uri uri = getIntent().getData();
        Intent intent = new Intent(this, MainActivity.class);
        intent.setData(uri);
        startActivity(intent);
        finishAffinity();
    }
}
