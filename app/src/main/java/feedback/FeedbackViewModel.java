/*
 * Three LiveData holders for a feedback screen. viewState starts as VIEW_STATE_NORMAL, while the
 * sent and message states have no value until a reply sets them.
 */
package feedback;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/* The states the feedback reply (OfferLoadTask mode 3) sets */
public final class FeedbackViewModel extends ViewModel {
    public final MutableLiveData feedbackSentState = new MutableLiveData();
    public final MutableLiveData viewState = new MutableLiveData("VIEW_STATE_NORMAL");
    public final MutableLiveData messageState = new MutableLiveData();
}
