/*
 * Routes each LiveData emission from QuataLioViewModel to the matching update in QuataLioFragment,
 * one instance per stream. Each branch casts the value to the type its stream carries, so a
 * mismatched type index throws ClassCastException. Every branch touches the fragment's binding or
 * widget, so these observers rely on the view lifecycle owner stopping delivery before
 * onDestroyView clears the binding.
 */
package app.quatalio;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.solnero.data.models.MessageModel;
import app.solnero.ui.components.ButtonBase;

import java.util.List;

import app.utils.AppUtils;
import app.utils.EventResult;

public final class ViewStateObserver implements Observer {

    public final int type;

    public final QuataLioFragment fragment;

    public ViewStateObserver(QuataLioFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        QuataLioFragment quataLioFragment = this.fragment;
        // Type picks the branch: 0 view state, 1 message to add, 2 message ids to remove, 3 save
        // enabled, any other value the result event stream.
        switch (i) {
            case 0:
                String viewState = (String) obj;
                AppUtils.log("viewState: " + viewState, QuataLioFragment.TAG);
                // 65535 is the largest char value and serves as a no-match marker, so an unknown
                // state string falls to the default branch and changes nothing.
                char state = 65535;
                // Matches on hashCode first and confirms with equals, since different strings can
                // share a hash.
                switch (viewState.hashCode()) {
                    case -1495675152:
                        if (viewState.equals("VIEW_STATE_CLEAR_ACCOUNT_LOADING")) {
                            state = 0;
                            break;
                        }
                        break;
                    case 440638415:
                        if (viewState.equals("VIEW_STATE_NORMAL")) {
                            state = 1;
                            break;
                        }
                        break;
                    case 804003138:
                        if (viewState.equals("VIEW_STATE_SAVE_LOADING")) {
                            state = 2;
                            break;
                        }
                        break;
                }
                switch (state) {
                    // Clear-account loading and normal both show the save button and hide the
                    // progress block; only save loading swaps them.
                    case 0:
                        ButtonBase buttonBase = (ButtonBase) quataLioFragment.binding.buttonSave;
                        buttonBase.setVisibility(0);
                        quataLioFragment.binding.blockProgressbarSave.getRoot().setVisibility(8);
                        return;
                    case 1:
                        ButtonBase buttonBase2 = (ButtonBase) quataLioFragment.binding.buttonSave;
                        buttonBase2.setVisibility(0);
                        quataLioFragment.binding.blockProgressbarSave.getRoot().setVisibility(8);
                        return;
                    case 2:
                        ButtonBase buttonBase3 = (ButtonBase) quataLioFragment.binding.buttonSave;
                        // 4 is View.INVISIBLE rather than GONE, so the button keeps its space and
                        // the layout does not shift while the progress block shows.
                        buttonBase3.setVisibility(4);
                        quataLioFragment.binding.blockProgressbarSave.getRoot().setVisibility(0);
                        return;
                    default:
                        return;
                }
            case 1:
                MessageModel messageModel = (MessageModel) obj;
                // A null message model is ignored instead of being forwarded to the widget.
                if (messageModel != null) {
                    quataLioFragment.messageWidget.addMessage(messageModel);
                }
                return;
            case 2:
                // The list holds message ids; the fragment's save path fills it with its
                // request-error id plus VolleyClient's error keys before posting.
                quataLioFragment.messageWidget.removeMessages((List) obj);
                return;
            case 3:
                Boolean bool = (Boolean) obj;
                // Unboxing would throw on null; the stream starts at TRUE and updateSubmitState
                // only writes non-null values.
                if (bool.booleanValue()) {
                    ((ButtonBase) quataLioFragment.binding.buttonSave).setEnabled(true);
                    return;
                }
                ButtonBase buttonBase4 = (ButtonBase) quataLioFragment.binding.buttonSave;
                buttonBase4.setEnabled(false);
                return;
            default:
                EventResult eventResult = (EventResult) obj;
                // Events are marked with the fragment's class name, so a value redelivered to a
                // new observer after view recreation is handled only once.
                if (eventResult.isHandledBy(QuataLioFragment.class.toString())) {
                    return;
                }
                eventResult.markHandledBy(QuataLioFragment.class.toString());
                // Only SettingsSavedEvent gets a reaction: a short toast (duration 0 is
                // Toast.LENGTH_SHORT) with the localized message, then loadPreferences refills the
                // form. Other events are marked handled and dropped.
                if (eventResult instanceof SettingsSavedEvent) {
                    Toast.makeText(quataLioFragment.getContext(), quataLioFragment.localizer.getText("settings_saved"), 0).show();
                    quataLioFragment.loadPreferences();
                    return;
                }
                return;
        }
    }
}
