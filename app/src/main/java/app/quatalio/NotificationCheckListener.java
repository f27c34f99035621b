/*
 * Reacts to either subscription checkbox being toggled by asking the fragment to recompute whether
 * the notification-permission prompt is shown. The fragment attaches type 0 to the email box and
 * type 1 to the push box. Both branches make the same call, so which checkbox fired does not
 * change the outcome.
 */
package app.quatalio;

import android.widget.CompoundButton;

public final class NotificationCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int type;

    public final QuataLioFragment fragment;

    public NotificationCheckListener(QuataLioFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.type;
        QuataLioFragment quataLioFragment = this.fragment;
        switch (i) {
            case 0:
                quataLioFragment.updatePushNotificationVisibility();
                return;
            default:
                quataLioFragment.updatePushNotificationVisibility();
                return;
        }
    }
}
