package di;

import android.content.Context;

import app.location.LocationFinder;
import app.location.LocationProvider;

/**
 * Provides the app's LocationProvider, a LocationFinder over the system LocationManager, to the
 * coordinates component (Common.DaggerAppComponent), which keeps the one instance.
 */
public final class LocationProviderFactory {
    private LocationProviderFactory() {
    }

    public static LocationProvider provide(Context context) {
        return new LocationFinder(context);
    }
}
