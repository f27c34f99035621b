package app.review.task;

import java.util.concurrent.Future;

import executors.TaskExecutor;

import tasks.TaskCallback;

public interface ReviewTask extends Future {

  void launchReviewFlow(TaskCallback activity, TaskExecutor executor);
}
