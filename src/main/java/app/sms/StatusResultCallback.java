package app.sms;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.r_2;

import tasks.TaskCompletionSource;

/**
 * Completes the task from the service's Status. The client argument is accepted but not stored.
 */
final class StatusResultCallback extends SmsRetrieverCallbackStub {
    StatusResultCallback(SmsRetrieverClient client, TaskCompletionSource taskCompletionSource) {
        super();
        this.completer = taskCompletionSource;
    }

    final TaskCompletionSource completer;

    @Override
    public final void onStatus(Status status) {
        r_2.b(status, this.completer);
    }
}
