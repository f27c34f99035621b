/*
 * Touch listener that, on each press-down, hands either an activity (mode 0) or a dialog (any
 * other mode) together with a view to e6_2.k or e6_2.l. It returns false so the touch still
 * reaches other handlers.
 */
package app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.measurement.e6_2;

public final class DialogTouchListener implements View.OnTouchListener
{
    /**
     * Typed as Object because it holds an Activity or a Dialog depending on mode; a mismatch fails
     * the cast on the first touch.
     */
    public final Object dialog;
    public final View view;
    public final int mode;

    public DialogTouchListener(final Object dialog, final ViewGroup view, final int mode)
    {
        this.mode = mode;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event)
    {
        switch (this.mode) {
            case 0:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    e6_2.k((Activity)this.dialog, view);
                }
                break;

            default:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    e6_2.l((Dialog)this.dialog, view);
                }
                break;
        }
        return false;
    }
}
