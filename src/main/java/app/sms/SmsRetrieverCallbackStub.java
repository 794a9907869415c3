package app.sms;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

/**
 * Service side of the ISmsRetrieverResultCallback binder: transaction 1 carries the Status of one
 * request, which is handed to onStatus.
 */
public abstract class SmsRetrieverCallbackStub extends SmsRetrieverStub implements StatusCallback {
    public SmsRetrieverCallbackStub() {
        super("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i != 1) {
            return false;
        }
        // The Status is preceded by a flag: 0 means the service sent null.
        Status status = parcel.readInt() == 0 ? null : Status.CREATOR.createFromParcel(parcel);
        onStatus(status);
        return true;
    }
}
