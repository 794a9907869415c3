/*
 * Starts an ad load from a context, ad parameters and an optional request, handing the callback to
 * the loader, and wraps a delegate object so its response id can be read.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.ads.mx;
import com.google.android.gms.internal.ads.ye0;

import adrequest.AdRequest;

public class AdLoaderWrapper {
    private final mx delegate;

    public static void load(
            @RecentlyNonNull Context context,
            @RecentlyNonNull com.google.android.gms.ads.a_2 adParams,
            AdRequest adRequest,
            @RecentlyNonNull AdLoadCallback callback) {
        // A null AdRequest is passed on as null request data instead of being converted.
        ye0 loader = new ye0(context, adParams,
                adRequest == null ? null : adRequest.toRequestData());
        loader.b(callback);
    }

    public AdLoaderWrapper(mx delegate) {
        this.delegate = delegate;
    }

    @RecentlyNonNull
    public String getResponseId() {
        return delegate.a();
    }
}
