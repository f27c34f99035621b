package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;

import org.json.JSONObject;

import app.solnero.data.models.CountryModel;

/** App statics under the shrinker's name: the country parser and the soft keyboard. */
public abstract class e6_2
{
    /** One country of the countries answer, or null when it has no id or no language. */
    public static CountryModel g(final JSONObject json) {
        // Gson maps the object through its string form. Callers must skip the null returned for a
        // country without an id or with a null or empty language list.
        final CountryModel country = new Gson().fromJson(json.toString(), CountryModel.class);
        if (country == null || country.getId() == null || country.getLanguages() == null || country.getLanguages().isEmpty()) {
            return null;
        }
        return country;
    }

    /** Hides the soft keyboard of the activity. */
    public static void k(final Activity activity, final View view) {
        hideKeyboard(activity, view);
    }

    /** Hides the soft keyboard of the dialog. */
    public static void l(final Dialog dialog, final View view) {
        hideKeyboard(dialog.getContext(), view);
    }

    private static void hideKeyboard(final Context context, final View view) {
        // The keyboard is hidden through the view's window token, so the view should be attached
        // to the window that has focus.
        final InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
