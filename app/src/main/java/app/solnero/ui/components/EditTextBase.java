/*
 * Edit text that gives up its focus when the back key is released before the input method handles
 * it.
 */
package app.solnero.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextBase extends AppCompatEditText {
    public EditTextBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back key released while the keyboard is open: drop the focus
        if (event.getKeyCode() == 4 && event.getAction() == 1) {
            // Turning focusability off drops the current focus. Restoring both flags lets the
            // field be focused again by touch.
            this.setFocusable(false);
            this.setFocusable(true);
            this.setFocusableInTouchMode(true);
        }

        // The key still reaches the default handling, so the back press also acts as usual.
        return super.onKeyPreIme(keyCode, event);
    }
}
