/*
 * Makes each ViewPager2 page fade with its distance from the centre position.
 */
package transitions;

import android.app.Activity;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

// Fades the dashboard pages in and out
public final class DashboardPageTransformer implements ViewPager2.PageTransformer {
    public final int kind;
    public final Activity activity;

    public DashboardPageTransformer(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void transformPage(View page, float position) {
        // Position 0.5 gives alpha 0.5; from one page away on, max clamps it at 0.
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
