/*
 * Maps each search string to the repository's live, paged plant query in DATE order.
 * GardenViewModel switches to it when the sort state is 1.
 */
package app.garden;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import com.GarbeDor.sowingcalendar.mygarden.PlantSortOrder;

public final class DateSearchMapper<I, O> implements Function {
    final GardenViewModel viewModel;

    public DateSearchMapper(GardenViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final LiveData apply(Object it) {
        String str = (String) it;
        return GardenViewModel.getGardenRepo(this.viewModel).getUsersLive(PlantSortOrder.DATE, str);
    }
}
