package com.GarbeDor.sowingcalendar;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.GarbeDor.sowingcalendar.Database.appDataBase;

import app.alerts.SowMonthsSummaryDao;
import app.sow.SowRegionsDbModel;
import app.text.RegionMapper;

import settings.ActivityHelper;

/**
 * Gives the SowRegions row of one plant in the region the user has chosen. Each new search query
 * runs the lookup again and reads the chosen region afresh, so a region changed on another screen
 * is picked up when the query is set on return.
 */
public final class Detail1ViewModel extends AndroidViewModel {

    private final int plantId;
    private final SowMonthsSummaryDao sowRegionsDao;
    private final ActivityHelper settings;
    private final MutableLiveData<String> searchQuery = new MutableLiveData<>();
    private final LiveData<SowRegionsDbModel> sowRegion;

    public Detail1ViewModel(@NonNull Application app, int id) {
        super(app);
        plantId = id;
        sowRegionsDao = appDataBase.Companion.getDatabase(app).getSettingsDao();
        settings = new ActivityHelper(app);
        sowRegion = Transformations.switchMap(searchQuery,
                query -> sowRegionsDao.observeRange(new RegionMapper().getRegionId(settings.getRegion()), plantId));
    }

    public LiveData<SowRegionsDbModel> getSowRegion() {
        return sowRegion;
    }

    public void setSearchQuery(String query) {
        searchQuery.setValue(query);
    }
}
