/*
 * Maps each search string to the repository's live plant query in GERMINATION order.
 * GardenViewModel switches to it when the sort state is 3, and a non-String input fails the cast.
 */
package app.garden;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import com.GarbeDor.sowingcalendar.mygarden.PlantSortOrder;

public final class GerminationSearchMapper<I, O> implements Function {
    final GardenViewModel viewModel;

    public GerminationSearchMapper(GardenViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final LiveData apply(Object it) {
        String str = (String) it;
        return GardenViewModel.getGardenRepo(this.viewModel).getUsersLive(PlantSortOrder.GERMINATION, str);
    }
}
