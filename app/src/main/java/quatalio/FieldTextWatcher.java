/*
 * Watches edits to the popup's email and phone fields and reruns the form check on each change, so
 * the submit button's enabled state keeps up with the input.
 */
package quatalio;

import android.text.Editable;
import android.text.TextWatcher;

// Revalidates the form whenever the email or phone field changes.
public final class FieldTextWatcher implements TextWatcher {
   public final int kind;
   public final QuataLioFragment fragment;

   public FieldTextWatcher(QuataLioFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      switch (this.kind) {
         case 0:
            // The boolean result is dropped. The call is made for its side effect of posting to
            // viewModel.submitEnabled, which QuataLioObserver kind 3 applies to the submit button.
            QuataLioFragment.isValidInput(this.fragment);
            break;
         default:
            QuataLioFragment.isValidInput(this.fragment);
      }
   }
}
