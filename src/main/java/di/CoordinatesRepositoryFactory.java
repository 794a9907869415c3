package di;

import android.content.Context;

import data.CoordinatesRepository;

/**
 * Provides the app's CoordinatesRepository to the coordinates component (Common.DaggerAppComponent),
 * which keeps the one instance.
 */
public final class CoordinatesRepositoryFactory {
    private CoordinatesRepositoryFactory() {
    }

    public static CoordinatesRepository provide(Context context) {
        return new CoordinatesRepository(context);
    }
}
