/*
 * Passes the result of a network request to a waiting AbstractJsonTask. On success, deliver parses
 * the body into the task's json field and posts the task to the main looper. On failure, run maps
 * the Volley error type to a localized message key and runs the task with only text set. Each path
 * clears the other field, so the task can tell success from failure by which field it reads. Texts
 * come from a LocalizedTextCache reached through new preference, country and language managers on
 * every lookup.
 */
package handlers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;

import org.json.JSONException;
import org.json.JSONObject;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;

import app.solnero.support.AbstractErrorTask;
import app.solnero.support.AbstractJsonTask;

import prefs.PreferencesStore;

/** Hands a network answer (json) or its error text (text) to a task on the main thread. */
public final class MainThreadRunnable extends AbstractErrorTask {

    public final Context context;
    public final AbstractJsonTask task;

    public MainThreadRunnable(final Context context, final AbstractJsonTask task) {
        this.context = context;
        this.task = task;
    }

    /**
     * Builds a new PreferencesStore on each call, so the key resolves against whatever language is
     * saved at that moment.
     */
    private String getText(final String key) {
        final PreferencesStore storage = new PreferencesStore(context, 2, 0);
        return LocalizedTextCache.getInstance(context, LanguageManager.getInstance(storage, CountryManager.getInstance(storage))).getText(key);
    }

    /** Success path: parses the answer and runs the task on the main looper. */
    public final void deliver(final String response) {
        if (task == null) {
            return;
        }
        try {
            // A body that is not a JSON object throws here and takes the catch path, so the task
            // then gets the localized error_json_parse text instead of json.
            task.json = new JSONObject(response);
            task.text = null;
        } catch (JSONException e) {
            task.json = null;
            task.text = getText("error_json_parse");
        }
        // Posting to a Handler on the main looper runs the task on the main thread, whichever
        // thread called deliver.
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Error path, posted by VolleyClient.handleErrorResponse with the error set. */
    @Override
    public final void run() {
        if (task == null) {
            return;
        }
        // Stays generic when error is null or of an unlisted type. NoConnectionError is tested
        // before NetworkError because Volley's NoConnectionError extends NetworkError; in the
        // other order it would map to during_request. Example: a TimeoutError gives the key
        // network_error_request_timed_out.
        String key = "generic";
        if (error instanceof NoConnectionError) {
            key = "no_connection";
        } else if (error instanceof TimeoutError) {
            key = "request_timed_out";
        } else if (error instanceof AuthFailureError) {
            key = "authentication";
        } else if (error instanceof ServerError) {
            key = "server";
        } else if (error instanceof NetworkError) {
            key = "during_request";
        } else if (error instanceof ParseError) {
            key = "unparseable";
        }
        task.json = null;
        task.text = getText("network_error_" + key);
        // Called directly, not through a Handler as in deliver, so the task runs on whatever
        // thread invokes run.
        task.run();
    }
}
