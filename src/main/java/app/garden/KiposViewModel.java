/*
 * Exposes the live, paged list of KiposUser entries to the UI. The list is built once from a
 * repository that wraps the database's second DAO. deleteAll shuts down the database and releases
 * the repository.
 */
package app.garden;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.alerts.KiposUserDao;

import app.storage.KiposUserRepository;

import androidx.paging.PagedList;

import com.GarbeDor.sowingcalendar.Database.SowingCU4_DataBase;

import app.sow.KiposUser;

public final class KiposViewModel extends AndroidViewModel {
    private final Application application;
    private final LiveData<PagedList<KiposUser>> items;
    private final KiposUserRepository repository;

    public final LiveData<PagedList<KiposUser>> getItems() {
        return items;
    }

    /**
     * The database is closed before its instance is dropped, then the repository is released.
     * items still comes from the repository made in the constructor.
     */
    public final void deleteAll() {
        // Each call to getDatabase looks up the instance again, so close and clearInstance are
        // applied to whatever instance the companion returns at that moment.
        SowingCU4_DataBase.Companion.getDatabase(application).close();
        SowingCU4_DataBase.Companion.getDatabase(application).clearInstance();
        repository.release();
    }

    public KiposViewModel(Application application) {
        super(application);

        this.application = application;

        KiposUserDao kiposDao = SowingCU4_DataBase.Companion.getDatabase(this.application).getSecondDao();
        this.repository = new KiposUserRepository(kiposDao);
        // The LiveData is created once here, and getItems returns this same object for the whole
        // life of the ViewModel.
        this.items = this.repository.getRecentUsersLive();
    }
}
