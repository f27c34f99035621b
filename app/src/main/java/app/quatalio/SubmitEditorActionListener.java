/*
 * Handles the keyboard action key on the email field (type 0) and the phone field (type 1); both
 * branches act the same. Action id 6 is EditorInfo.IME_ACTION_DONE: it passes the activity and
 * scroll view to e6_2.k and reports the event consumed. Any other action returns false so default
 * handling runs.
 */
package app.quatalio;

import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.e6_2;

public final class SubmitEditorActionListener implements TextView.OnEditorActionListener {

    public final int type;

    public final QuataLioFragment fragment;

    public SubmitEditorActionListener(QuataLioFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i2 = this.type;
        boolean z = true;
        QuataLioFragment quataLioFragment = this.fragment;
        switch (i2) {
            case 0:
                if (i == 6) {
                    // The activity is null once the fragment is detached; the event is then still
                    // reported consumed, but nothing is called.
                    if (quataLioFragment.getActivity() != null) {
                        e6_2.k(quataLioFragment.getActivity(), quataLioFragment.binding.nestedScrollview);
                    }
                } else {
                    z = false;
                }
                return z;
            default:
                if (i == 6) {
                    if (quataLioFragment.getActivity() != null) {
                        e6_2.k(quataLioFragment.getActivity(), quataLioFragment.binding.nestedScrollview);
                    }
                } else {
                    z = false;
                }
                return z;
        }
    }
}
