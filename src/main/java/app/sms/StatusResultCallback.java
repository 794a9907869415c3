/*
 * A binder callback that completes a pending task from the status the service sends back.
 */
package app.sms;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;

import com.google.android.gms.tasks.TaskCompletionSource;

final class StatusResultCallback extends SmsRetrieverCallbackStub {
    StatusResultCallback(SmsRetrieverClient client, TaskCompletionSource taskCompletionSource) {
        super();
        this.completer = taskCompletionSource;
    }

    final TaskCompletionSource completer;

    @Override
    public final void onStatus(Status status) {
        // A successful status sets the task's result. Any other status fails the task with an
        // ApiException built from that status.
        TaskUtil.setResultOrApiException(status, this.completer);
    }
}
