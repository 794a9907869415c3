/*
 * A server-side binder base that checks each incoming transaction before handing it to
 * dispatchTransaction for subclasses to handle. The constructor attaches this object under the
 * given descriptor, so a local queryLocalInterface lookup returns it directly.
 */
package app.sms;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class SmsRetrieverStub extends Binder implements IInterface {

    @Override
    public final IBinder asBinder() {
        return this;
    }

    protected boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        throw null;
    }

    protected SmsRetrieverStub(String str) {
        attachInterface(this, str);
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above the user range are system transactions handled by Binder itself
        if (i > 16777215) {
            boolean onTransact = super.onTransact(i, parcel, parcel2, i2);
            // A system code that the base Binder does not handle falls through to
            // dispatchTransaction.
            if (onTransact) {
                return true;
            }
        } else {
            // For user-range codes the parcel must begin with this interface's token, otherwise
            // enforceInterface throws a SecurityException.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(i, parcel, parcel2, i2);
    }
}
