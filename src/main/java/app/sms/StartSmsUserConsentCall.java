/*
 * Sends one SMS user-consent request through the bound service. accept gets the connected client
 * and the task source, and passes senderPhoneNumber to the service proxy together with a
 * StatusResultCallback built from the owner and that task source.
 */
package app.sms;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;

import com.google.android.gms.common.internal.BaseGmsClient;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class StartSmsUserConsentCall implements RemoteCall {
    public final SmsRetrieverClient owner;
    public final String senderPhoneNumber;

    public StartSmsUserConsentCall(SmsRetrieverClient owner, String senderPhoneNumber) {
        this.owner = owner;
        this.senderPhoneNumber = senderPhoneNumber;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        SmsRetrieverClient smsRetrieverClient = this.owner;
        // obj must be a SmsRetrieverClientImpl and obj2 a TaskCompletionSource. Any other types
        // fail here with ClassCastException.
        BaseGmsClient serviceClient = (SmsRetrieverClientImpl) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        ((SmsRetrieverServiceProxy) serviceClient.getService()).startSmsUserConsent(this.senderPhoneNumber, new StatusResultCallback(smsRetrieverClient, taskCompletionSource));
    }
}
