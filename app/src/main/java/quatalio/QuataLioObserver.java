/*
 * Applies the popup view model's LiveData updates to the QuataLioFragment that created the
 * observer. The loading and normal states switch between the form and the progress view, and
 * messages go to or are removed from the activity's message widget. The enabled flag drives the
 * submit button, and the saved signal shows a toast and closes the dialog. Each instance serves
 * the one kind chosen when onViewCreated registers it.
 */
package quatalio;

import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.solnero.data.models.MessageModel;
import app.solnero.ui.components.ButtonBase;
import app.viewbinding.ButtonsBinding;
import app.imaging.ResourceHolder;

import java.util.List;

// Routes the view model's LiveData updates to the fragment; kind selects which one.
public final class QuataLioObserver implements Observer {
   public final int kind;
   public final QuataLioFragment fragment;

   public QuataLioObserver(QuataLioFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      int kind = this.kind;
      QuataLioFragment fragment = this.fragment;
      switch (kind) {
         case 0:
            String state = (String)value;
            // Flag 16 blocks touches on the dialog window while a request is running.
            if (!state.equals("VIEW_STATE_LOADING")) {
               // Only VIEW_STATE_LOADING and VIEW_STATE_NORMAL change the UI; any other value
               // leaves it as it is. Returning to normal clears the touch block, shows the form
               // (0) and takes the progress view out of layout (8).
               if (state.equals("VIEW_STATE_NORMAL") && fragment.getDialog() != null) {
                  fragment.getDialog().getWindow().clearFlags(16);
                  ((ConstraintLayout)fragment.binding.wrapperPopupContent).setVisibility(0);
                  ((ResourceHolder)fragment.binding.progress).getRoot().setVisibility(8);
               }
            } else if (fragment.getDialog() != null) {
               // The content is set invisible (4) rather than gone, so it keeps its space while
               // the progress view shows.
               fragment.getDialog().getWindow().setFlags(16, 16);
               ((ConstraintLayout)fragment.binding.wrapperPopupContent).setVisibility(4);
               ((ResourceHolder)fragment.binding.progress).getRoot().setVisibility(0);
            }
            break;
         case 1:
            MessageModel message = (MessageModel)value;
            // A null message is skipped, so posting null neither adds nor removes anything.
            if (message != null) {
               fragment.messageWidget.addMessage(message);
            }
            break;
         case 2:
            List widgetIds = (List)value;
            // The list comes from submitSubscription: the request-error widget id plus the
            // VolleyClient error keys.
            fragment.messageWidget.removeMessages(widgetIds);
            break;
         case 3:
            Boolean enabled = (Boolean)value;
            // Unboxing needs a non-null value. The view model starts with TRUE, and isValidInput
            // posts a primitive boolean.
            if (enabled) {
               ((ButtonBase)((ButtonsBinding)fragment.binding.buttons).submitButton).setEnabled(true);
            } else {
               ((ButtonBase)((ButtonsBinding)fragment.binding.buttons).submitButton).setEnabled(false);
            }
            break;
         default:
            // This branch handles any value posted to settingsSaved. The toast and the dismiss
            // only run while the fragment still has a context and an activity.
            if (fragment.getContext() != null && fragment.getActivity() != null) {
               Toast.makeText(fragment.getContext(), fragment.stringProvider.getText("settings_saved"), 0).show();
               fragment.dismiss();
            }
      }
   }
}
