/*
 * Maps a search string to the repository's live plant query in RECENT order. GardenViewModel uses
 * it for a null sort state or any value other than 0 to 4.
 */
package app.garden;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import com.GarbeDor.sowingcalendar.mygarden.PlantSortOrder;

public final class DefaultRecentSearchMapper<I, O> implements Function {
    final GardenViewModel viewModel;

    public DefaultRecentSearchMapper(GardenViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final LiveData apply(Object it) {
        String str = (String) it;
        return GardenViewModel.getGardenRepo(this.viewModel).getUsersLive(PlantSortOrder.RECENT, str);
    }
}
