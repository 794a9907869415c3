package app.sms;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Client side of the ISmsRetrieverApiService binder. Each call writes its arguments after the
 * interface token and blocks until the service replies.
 */
public final class SmsRetrieverServiceProxy extends SmsRetrieverProxyBase {
    SmsRetrieverServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
    }

    public final void startSmsRetriever(StatusCallback statusCallback) {
        Parcel request = createRequestParcel();
        // A null callback is sent as a null binder.
        request.writeStrongBinder(statusCallback == null ? null : statusCallback.asBinder());
        transactAndRead(1, request);
    }

    public final void startSmsUserConsent(String senderPhoneNumber, StatusCallback statusCallback) {
        Parcel request = createRequestParcel();
        request.writeString(senderPhoneNumber);
        request.writeStrongBinder(statusCallback == null ? null : statusCallback.asBinder());
        transactAndRead(2, request);
    }
}
