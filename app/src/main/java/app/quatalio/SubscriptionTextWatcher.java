/*
 * Revalidates the subscription form on every change to the email field (type 0) or phone field
 * (type 1) by calling the fragment's static updateSubmitState. That call pushes the save-enabled
 * flag into the view model. Only onTextChanged does work; the before and after hooks are empty.
 */
package app.quatalio;

import android.text.Editable;
import android.text.TextWatcher;

public final class SubscriptionTextWatcher implements TextWatcher {

    public final int type;

    public final QuataLioFragment fragment;

    public SubscriptionTextWatcher(QuataLioFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Both arms make the same call, so type only records which field the watcher was attached
        // to.
        switch (this.type) {
            case 0:
                QuataLioFragment.updateSubmitState(this.fragment);
                return;
            default:
                QuataLioFragment.updateSubmitState(this.fragment);
                return;
        }
    }
}
