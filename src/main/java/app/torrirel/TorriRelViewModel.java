/*
 * Holds a single NearPeopleEntry LiveData selected by country, month, state and plant, fetched
 * from the repository once in the constructor. TorriRelViewModelFactory looks up the five-argument
 * constructor by reflection, so its parameter types and their order must stay as they are.
 */
package app.torrirel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.sow.NearPeopleEntry;

import app.storage.PeopleNearRepository;
import kotlin.jvm.internal.Intrinsics;

public final class TorriRelViewModel extends ViewModel {
    private final LiveData<NearPeopleEntry> results;

    public TorriRelViewModel(
            PeopleNearRepository repository,
            String wCountry, String wMonth, String wState, String wPlant
    ) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(wCountry, "wCountry");
        Intrinsics.checkNotNullParameter(wMonth, "wMonth");
        Intrinsics.checkNotNullParameter(wState, "wState");
        Intrinsics.checkNotNullParameter(wPlant, "wPlant");
        // The query is built once, so a different filter needs a new view model from
        // TorriRelViewModelFactory.
        results = repository.getPersonLive(wCountry, wMonth, wState, wPlant);
    }

    public final LiveData<NearPeopleEntry> getResults() {
        return results;
    }
}
