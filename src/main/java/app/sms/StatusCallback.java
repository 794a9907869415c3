/*
 * A binder interface for receiving one status result from the SMS service.
 */
package app.sms;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface StatusCallback extends IInterface {
    void onStatus(Status status);
}
