/*
 * Supplies PlatformSupportManager with the AsyncTaskExecInterface type and
 * DefaultAsyncTaskExecInterface as the default implementation.
 */
package com.lanvano.jyj.bracode.task;

public final class AsyncTaskExecManager extends PlatformSupportManager<AsyncTaskExecInterface> {

  public AsyncTaskExecManager() {
    super(AsyncTaskExecInterface.class, new DefaultAsyncTaskExecInterface());
  }

}
