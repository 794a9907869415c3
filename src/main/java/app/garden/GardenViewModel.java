/*
 * Holds the garden screen's data: a plant search whose results follow both a stored sort order and
 * a search text, plus the built-in and user vegetable lists. The constructor wires repositories
 * over DAOs from three databases. It then builds searchResults as a switchMap on the sort state,
 * and the inner switchMap on the search text calls one of the sort-specific mappers. Those mappers
 * reach the plant repository through getGardenRepo. setSortState changes the outer input, and
 * clearAllData closes and drops the databases and releases the repositories.
 */
package app.garden;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;

import com.GarbeDor.sowingcalendar.Database.SowingCU3_DataBase;
import com.GarbeDor.sowingcalendar.Database.SowingCU4_DataBase;
import com.GarbeDor.sowingcalendar.Database.SowingC_DataBase;

import java.util.List;

import app.alerts.HeaderDao;
import app.alerts.KiposUserDao;
import app.alerts.KiposUserPhotosDao;
import app.alerts.VegetablesUserDao;

import app.sow.KiposUser;
import app.sow.Vegetable;
import app.sow.VegetableUser;

import app.storage.KiposUserPhotosRepository;
import app.storage.KiposUserRepository;
import app.storage.VegetablesRepository;
import app.storage.VegetablesUserImporter;
import androidx.paging.PagedList;

public final class GardenViewModel extends AndroidViewModel {

    private final Application application;
    /**
     * Shared with the mapper classes through getGardenRepo, and backs every search query.
     */
    private final KiposUserRepository gardenRepo;
    private final KiposUserPhotosRepository sortRepo;
    private final VegetablesRepository userRepo;
    private final VegetablesUserImporter favoriteRepo;
    /**
     * Created here rather than supplied by the framework, and both the search text and the sort
     * order are read from and written to this handle.
     */
    private SavedStateHandle savedState;
    private final LiveData<PagedList<KiposUser>> searchResults;
    private final LiveData<List<Vegetable>> vegetableList;
    private final LiveData<List<VegetableUser>> userVegetableList;

    public GardenViewModel(Application application) {
        super(application);
        this.application = application;
        savedState = new SavedStateHandle();
        // gardenRepo and sortRepo both come from the same SowingCU4 database, through its second
        // and first DAO.
        KiposUserDao gardenDao = SowingCU4_DataBase.Companion.getDatabase(application).getSecondDao();
        gardenRepo = new KiposUserRepository(gardenDao);
        KiposUserPhotosDao sorteDao = SowingCU4_DataBase.Companion.getDatabase(application).getFirstDao();
        sortRepo = new KiposUserPhotosRepository(sorteDao);
        HeaderDao vegetableDao = SowingC_DataBase.Companion.getDatabase(application).getSowingDao();
        userRepo = new VegetablesRepository(vegetableDao);
        VegetablesUserDao favoriteDao = SowingCU3_DataBase.Companion.getDatabase(application).getVegetablesUserDao();
        favoriteRepo = new VegetablesUserImporter(favoriteDao);
        LiveData searchLiveData = Transformations.switchMap(this.sortState(), (sortBy) -> {
            // the sort order picks the query, which then follows the search text
            Integer input = (Integer) sortBy;
            LiveData searchLiveData_1;
            // Branch by sort value: 0 recent, 1 date, 2 name, 3 germination, 4 harvest. Null or
            // any other value falls through to DefaultRecentSearchMapper, so 7, for example, also
            // gives RECENT order.
            if (input == null || input != 0) {
                if (input == null || input != 1) {
                    if (input == null || input != 2) {
                        if (input == null || input != 3) {
                            if (input == null || input != 4) {
                                // searchQuery() returns the handle's live data for SEARCH_KEY,
                                // which SavedStateHandle keeps as one instance per key, so every
                                // branch follows the same search text.
                                searchLiveData_1 = Transformations.switchMap(this.searchQuery(), new DefaultRecentSearchMapper<Object, Object>(this));
                                return searchLiveData_1;

                            } else {
                                searchLiveData_1 = Transformations.switchMap(this.searchQuery(), new HarvestSearchMapper<Object, Object>(this));
                                return searchLiveData_1;
                            }
                        } else {
                            searchLiveData_1 = Transformations.switchMap(this.searchQuery(), new GerminationSearchMapper<Object, Object>(this));
                            return searchLiveData_1;
                        }
                    } else {
                        searchLiveData_1 = Transformations.switchMap(this.searchQuery(), new NameSearchMapper<Object, Object>(this));
                        return searchLiveData_1;
                    }
                } else {
                    searchLiveData_1 = Transformations.switchMap(this.searchQuery(), new DateSearchMapper<Object, Object>(this));
                    return searchLiveData_1;
                }
            } else {
                searchLiveData_1 = Transformations.switchMap(this.searchQuery(), new RecentSearchMapper<Object, Object>(this));
                return searchLiveData_1;
            }

        });


        // Unchecked cast: the mappers return raw LiveData, so the element type rests on what
        // getUsersLive emits.
        searchResults = (LiveData<PagedList<KiposUser>>) searchLiveData;
        // Both lists are fetched once here and kept for the view model's life, and callers observe
        // them rather than query again.
        vegetableList = userRepo.getAllVegetables();
        userVegetableList = favoriteRepo.getAllVegetablesUser();
    }

    /**
     * Static accessor so the separate mapper classes can reach the private repository field.
     */
    public static final KiposUserRepository getGardenRepo(GardenViewModel viewModel) {
        return viewModel.gardenRepo;
    }

    private final MutableLiveData<String> searchQuery() {
        // On first use the key holds an empty string, so the initial query passes "" to
        // getUsersLive.
        MutableLiveData<String> liveData = savedState.getLiveData("SEARCH_KEY", "");
        return liveData;
    }

    private final MutableLiveData<Integer> sortState() {
        // Defaults to 0, so before any setSortState call the recent-order branch is used.
        MutableLiveData<Integer> liveData = savedState.getLiveData("SORT_BY_STATE_KEY", 0);
        return liveData;
    }

    public final LiveData<PagedList<KiposUser>> getSearchResults() {
        return searchResults;
    }

    public final LiveData<List<Vegetable>> getVegetables() {
        return vegetableList;
    }

    public final LiveData<List<VegetableUser>> getUserVegetables() {
        return userVegetableList;
    }

    /**
     * Writing the key updates the live data from sortState(), so an observed searchResults drops
     * the old query and builds the one for the new value.
     */
    public final void setSortState(int sortBy) {
        savedState.set("SORT_BY_STATE_KEY", sortBy);
    }

    /**
     * close runs on all three databases before clearInstance runs on any of them. Every repository is released
     * only after both passes.
     */
    public final void clearAllData() {

        SowingCU4_DataBase.Companion.getDatabase(application).close();
        SowingC_DataBase.Companion.getDatabase(application).close();
        SowingCU3_DataBase.Companion.getDatabase(application).close();

        SowingCU4_DataBase.Companion.getDatabase(application).clearInstance();
        SowingC_DataBase.Companion.getDatabase(application).clearInstance();
        SowingCU3_DataBase.Companion.getDatabase(application).clearInstance();

        gardenRepo.release();
        sortRepo.release();
        userRepo.release();
        favoriteRepo.release();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
