package app.torrirel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.sow.NearPeopleEntry;

import app.storage.PeopleNearRepository;

/**
 * Holds one filtered list of people-near entries. The four filter values are fixed at
 * construction.
 */
public final class TorriRelViewModel extends ViewModel {
    private final LiveData<NearPeopleEntry> results;

    public TorriRelViewModel(
            PeopleNearRepository repository,
            String wCountry, String wMonth, String wState, String wPlant
    ) {
        super();
        ef.l_2.e(repository, "repository");
        ef.l_2.e(wCountry, "wCountry");
        ef.l_2.e(wMonth, "wMonth");
        ef.l_2.e(wState, "wState");
        ef.l_2.e(wPlant, "wPlant");
        // The query is built once, so a different filter needs a new view model from
        // TorriRelViewModelFactory.
        results = repository.getPersonLive(wCountry, wMonth, wState, wPlant);
    }

    public final LiveData<NearPeopleEntry> getResults() {
        return results;
    }
}
