/*
 * A public client that turns each SMS call into a write task run against the connected service.
 * Each task is tagged with the feature it needs and a method key. The returned Task completes when
 * the service reports a status back.
 */
package app.sms;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;

import com.google.android.gms.tasks.Task;

public final class SmsRetrieverClient extends com.google.android.gms.auth.api.phone.SmsRetrieverClient {
    public SmsRetrieverClient(Context context) {
        super(context);
    }

    @Override
    public final Task<Void> startSmsRetriever() {
        // The call object later receives the connected client and the completion source. Listing
        // SMS_RETRIEVE ties this call to that feature's required version.
        return doWrite(
                TaskApiCall.builder().run(new StartSmsRetrieverCall(this))
                        .setFeatures(SmsFeatures.SMS_RETRIEVE).setMethodKey(1567).build());
    }

    @Override
    public final Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        // Declared abstract by the library's SmsRetrieverClient; completed the same way as above.
        return doWrite(
                TaskApiCall.builder().run(new StartSmsUserConsentCall(this, senderPhoneNumber))
                        .setFeatures(SmsFeatures.USER_CONSENT).setMethodKey(1568).build());
    }

}
