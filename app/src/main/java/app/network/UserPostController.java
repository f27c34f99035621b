/*
 * Holds a device-settings post's context, Volley client, current request, handler and string data
 * map, plus tags from the simple class name.
 */
package app.network;

import android.content.Context;

import java.util.HashMap;

import app.solnero.support.VolleyClient;

import handlers.MainThreadRunnable;

/** Request holder: post of the user's device settings. */
public final class UserPostController {

    public static final String requestTag = UserPostController.class.getSimpleName();
    public static final String logTag = "lendora.example | " + UserPostController.class.getSimpleName();

    public final Context context;
    public final VolleyClient volleyClient;
    public UserPostRequest request;
    /**
     * The success and error listeners read this at response time, so it must be assigned before
     * the response arrives.
     */
    public MainThreadRunnable handler;
    public HashMap<String, String> data;

    public UserPostController(final Context context, final VolleyClient volleyClient) {
        this.context = context;
        this.volleyClient = volleyClient;
    }
}
