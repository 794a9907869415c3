/*
 * The body of a remote call, run once the service is connected. It receives the connected service
 * client and the task's completion source, then asks the service proxy to start SMS retrieval with
 * a callback that completes that task.
 */
package app.sms;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;

import com.google.android.gms.common.internal.BaseGmsClient;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class StartSmsRetrieverCall implements RemoteCall {
    public final SmsRetrieverClient owner;

    public StartSmsRetrieverCall(SmsRetrieverClient owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        SmsRetrieverClient smsRetrieverClient = this.owner;
        // The first argument is cast to the connected client and the second to the completion
        // source, so the arguments must come in that order.
        BaseGmsClient serviceClient = (SmsRetrieverClientImpl) obj;
        TaskCompletionSource taskCompletionSource;
        taskCompletionSource = (TaskCompletionSource) obj2;
        ((SmsRetrieverServiceProxy) serviceClient.getService()).startSmsRetriever(new StatusResultCallback(smsRetrieverClient, taskCompletionSource));
    }
}
