/*
 * Executes an AsyncTask, with T matching args to its parameter type.
 */
package com.lanvano.jyj.bracode.task;

import android.os.AsyncTask;

public interface AsyncTaskExecInterface {

  <T> void execute(AsyncTask<T,?,?> task, T... args);

}
