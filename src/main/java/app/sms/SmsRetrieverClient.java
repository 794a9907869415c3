package app.sms;

import android.content.Context;

import com.google.android.gms.common.api.internal.q_2;

import gmsapi.SmsRetrieverApiClient;

import tasks.Task;

public final class SmsRetrieverClient extends SmsRetrieverApiClient {
    public SmsRetrieverClient(Context context) {
        super(context);
    }

    @Override
    public final Task<Void> startSmsRetriever() {
        // The returned task is completed by the StatusResultCallback that StartSmsRetrieverCall
        // passes to the service.
        return executeCall(
                q_2.a().b(new StartSmsRetrieverCall(this))
                        .d(SmsFeatures.SMS_RETRIEVE).e(1567).a());
    }

}
