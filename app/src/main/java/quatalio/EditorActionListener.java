/*
 * Handles the keyboard action key on the popup's email and phone fields: it checks the form
 * through QuataLioFragment.isValidInput and starts the request with submitSubscription only when
 * the check passes.
 */
package quatalio;

import android.view.KeyEvent;
import android.widget.TextView;

// Submits the form when the keyboard's "go" action (2) is pressed.
public final class EditorActionListener implements TextView.OnEditorActionListener {
   public final int kind;
   public final QuataLioFragment fragment;

   public EditorActionListener(QuataLioFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      // Action 2 counts as handled even when validation fails, so the key press is used up without
      // submitting. Any other action returns false and goes on to the editor's default handling.
      // Both kind branches run the same steps.
      boolean handled = true;
      switch (this.kind) {
         case 0:
            if (actionId == 2) {
               if (QuataLioFragment.isValidInput(this.fragment)) {
                  QuataLioFragment.submitSubscription(this.fragment);
               }
            } else {
               handled = false;
            }

            return handled;
         default:
            if (actionId == 2) {
               if (QuataLioFragment.isValidInput(this.fragment)) {
                  QuataLioFragment.submitSubscription(this.fragment);
               }
            } else {
               handled = false;
            }

            return handled;
      }
   }
}
