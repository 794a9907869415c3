/*
 * A base class for client-side proxies. It builds request parcels stamped with the service
 * descriptor, sends them over the binder and reads back any exception that the remote side wrote.
 */
package app.sms;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class SmsRetrieverProxyBase implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    protected SmsRetrieverProxyBase(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    /**
     * The caller owns the returned parcel until it passes it to transactAndRead, which recycles
     * it.
     */
    protected final Parcel createRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    protected final void transactAndRead(int i, Parcel request) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(i, request, reply, 0);
                // readException rethrows an exception the remote side reported. The finally block
                // recycles both parcels whether or not anything was thrown.
                reply.readException();
            } finally {
                request.recycle();
                reply.recycle();
            }
        } catch (Throwable th) {
            // sneakyThrow rethrows any throwable, including a checked RemoteException, unwrapped
            // and undeclared, so the outer throw never actually runs.
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
