package messagewidget;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.solnero.data.models.MessageModel;

// State of the message widget: VIEW_STATE_CLOSED or VIEW_STATE_OPEN, the message shown
public final class MessageWidgetViewModel extends ViewModel {
    public final MutableLiveData viewState = new MutableLiveData("VIEW_STATE_CLOSED");
    /**
     * Cleared when a slide ends, by AnimatorEndListener.
     */
    public boolean isAnimating;
    /**
     * Must be set before WidgetActions kind 0 runs, which reads its text.
     */
    public MessageModel currentMessage;
}
