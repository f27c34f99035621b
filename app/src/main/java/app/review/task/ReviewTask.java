/*
 * A Future that can also launch a review flow on a given Executor.
 */
package app.review.task;

import java.util.concurrent.Future;

import java.util.concurrent.Executor;

public interface ReviewTask extends Future {

  void launchReviewFlow(Runnable activity, Executor executor);
}
