package feedback;

import app.utils.EventResult;

/* Sent once the feedback has been accepted */
public final class FeedbackSentEvent extends EventResult {
}
