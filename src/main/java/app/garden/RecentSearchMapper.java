/*
 * Maps each search string to the repository's live plant query in RECENT order. GardenViewModel
 * uses it for sort state 0, the stored default, so it serves the search before setSortState is
 * ever called.
 */
package app.garden;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import com.GarbeDor.sowingcalendar.mygarden.PlantSortOrder;

public final class RecentSearchMapper<I, O> implements Function {
    final GardenViewModel viewModel;

    public RecentSearchMapper(GardenViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final LiveData apply(Object it) {
        String str = (String) it;
        return GardenViewModel.getGardenRepo(this.viewModel).getUsersLive(PlantSortOrder.RECENT, str);
    }
}
