/*
 * Static helpers shared by screens: sending the user to the main activity before the app is ready,
 * formatting amounts by country, debouncing clicks, edge-to-edge setup, display unit conversions,
 * opening links in a browser, and logging that prints only once the application is initialized and
 * reports to Sentry on request.
 */
package app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.solnero.BaseApplication;
import app.solnero.ui.activities.main.MainActivity;

import app.data.managers.CountryManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.text.NumberFormat;
import java.util.Locale;

public abstract class AppUtils {
    public static final String TAG = "lender.example | " + AppUtils.class.getSimpleName();

    public static boolean shouldRedirect(final AppCompatActivity activity)
    {
        boolean shouldRedirect = false;
        // When the app isn't ready, MainActivity is started and the whole task is finished;
        // callers should stop their own setup when this returns true.
        if (!BaseApplication.isReady)
        {
            final Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finishAffinity();

            shouldRedirect = true;
        }
        return shouldRedirect;
    }

    public static String formatAmount(final Number number, final CountryManager countryManager)
    {
        // Countries "us" and "co" use US grouping and every other id uses the Kazakh locale;
        // fractions are rounded away, so 1234.6 in the US gives "1,235".
        final Locale locale = (
            countryManager.activeCountryId.equals("us") || countryManager.activeCountryId.equals("co")
                ? Locale.US
                : new Locale("kk")
        );
        final NumberFormat format = NumberFormat.getInstance(locale);
        format.setMaximumFractionDigits(0);
        return format.format(number);
    }

    public static void handleClick(final View view) {
        // Disables the view for 300 ms so rapid double taps don't fire twice; the re-enable runs
        // on the main thread.
        view.setClickable(false);

        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> view.setClickable(true), 300);
    }

    public static void setupEdgeToEdge(final Window window, final ConstraintLayout constraintLayout)
    {
        // The window draws behind the system bars, and the root layout fitting system windows pads
        // its content back inside them.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        constraintLayout.setFitsSystemWindows(true);
    }

    public static float getScreenWidthDp(final Context context)
    {
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // For example, 1080 pixels at density 2.625 gives about 411 dp.
        return dm.widthPixels / dm.density;
    }

    public static int dpToPx(final Context context, final int dp) {
        // The scaled value is truncated, not rounded.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void openUrl(final Context context, String url)
    {
        try {
            AppUtils.log("Opening url: " + url, TAG);

            // The breadcrumb records the url, so later Sentry events show which link was opened.
            io.sentry.Breadcrumb breadcrumb = new io.sentry.Breadcrumb();
            breadcrumb.setCategory("OpenUrl");
            breadcrumb.setLevel(SentryLevel.INFO);
            breadcrumb.setData("url", url);
            Sentry.addBreadcrumb(breadcrumb);

            final Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            context.startActivity(browserIntent);
        }
        catch (Exception ex) {
            // Any failure, such as no app able to handle the intent, shows a toast and is logged
            // without being reported.
            Toast.makeText(context, "Default browser not found", Toast.LENGTH_SHORT).show();
            AppUtils.logException(ex, false);
        }
    }

    public static void logException(Exception e, boolean report)
    {
        if (BaseApplication.isInitialized) {
            e.printStackTrace();
        }
        if (report) {
            Sentry.captureException(e);
        }
    }

    public static void log(Object message, String category)
    {
        if (BaseApplication.isInitialized) {
            Log.i(category, message + "");
        }
    }
}
