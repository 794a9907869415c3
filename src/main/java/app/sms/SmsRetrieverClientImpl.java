/*
 * A connection-level client for the Play services SMS retriever service. It supplies the base
 * GmsClient with the interface descriptor and the start action used to bind, states that Play
 * services is required at or above a minimum version, and reports the feature list from
 * SmsFeatures. It also turns the binder it receives into the proxy that call objects use to talk
 * to the service.
 */
package app.sms;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class SmsRetrieverClientImpl extends GmsClient {
    public SmsRetrieverClientImpl(Context context, Looper looper, ClientSettings clientSettings,
            com.google.android.gms.common.api.internal.ConnectionCallbacks connectionCallbacks,
            com.google.android.gms.common.api.internal.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 126, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    protected final String getServiceDescriptor() {
        // This must match the interface token that SmsRetrieverProxyBase writes on each request
        // parcel.
        return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
        SmsRetrieverServiceProxy smsRetrieverProxyV2;
        // A null binder yields a null interface rather than a proxy.
        if (iBinder == null) {
            smsRetrieverProxyV2 = null;
        } else {
            // queryLocalInterface returns the local object when the service lives in the same
            // process, and that object is reused directly. Otherwise a new proxy wraps the binder
            // for cross-process calls.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
            if (queryLocalInterface instanceof SmsRetrieverServiceProxy) {
                smsRetrieverProxyV2 = (SmsRetrieverServiceProxy) queryLocalInterface;
            } else {
                smsRetrieverProxyV2 = new SmsRetrieverServiceProxy(iBinder);
            }
        }
        return smsRetrieverProxyV2;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return SmsFeatures.FEATURES;
    }
}
