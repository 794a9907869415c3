package di;

import app.location.LocationProvider;

import settings.SettingsRepository;

/**
 * Provides the location use case of CoordinatesViewModel, built on the app's LocationProvider.
 */
public final class SettingsRepositoryFactory {
    private SettingsRepositoryFactory() {
    }

    public static SettingsRepository provide(LocationProvider locationProvider) {
        return new SettingsRepository(locationProvider);
    }
}
