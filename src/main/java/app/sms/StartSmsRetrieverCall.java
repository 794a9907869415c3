package app.sms;

import com.google.android.gms.common.api.internal.m_2;

import gmsclient.BaseServiceClient;

import tasks.TaskCompletionSource;

public final class StartSmsRetrieverCall implements m_2 {
    public final SmsRetrieverClient owner;

    public StartSmsRetrieverCall(SmsRetrieverClient owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object obj, Object obj2) {
        SmsRetrieverClient smsRetrieverClient = this.owner;
        BaseServiceClient serviceClient = (SmsRetrieverClientImpl) obj;
        TaskCompletionSource taskCompletionSource;
        taskCompletionSource = (TaskCompletionSource) obj2;
        ((SmsRetrieverServiceProxy) serviceClient.getService()).startSmsRetriever(new StatusResultCallback(smsRetrieverClient, taskCompletionSource));
    }
}
