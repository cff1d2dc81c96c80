package com.lanvano.jyj.bracode.task;

import android.os.AsyncTask;

/**
 * Runs each task on the shared thread pool, so that tasks run side by side.
 */
public final class DefaultAsyncTaskExecInterface implements AsyncTaskExecInterface {

  @Override
  public <T> void execute(AsyncTask<T,?,?> task, T... args) {
    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
  }

}
