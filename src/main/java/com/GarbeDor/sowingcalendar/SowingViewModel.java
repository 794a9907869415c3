/*
 * Holds the app's region list and controls three named WorkManager jobs: an initialization chain,
 * a region update and a remote config fetch. The constructor prunes finished work and cancels any
 * pending run of each named job. It then exposes LiveData of each job's WorkInfo list, plus the
 * region rows from SowRegionsRepository. Each enqueue method builds a one-time request and starts
 * it as unique work under the same name its LiveData watches. Observers therefore follow whichever
 * run is current under that name.
 */
package com.GarbeDor.sowingcalendar;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.GarbeDor.sowingcalendar.Database.appDataBase;
import com.GarbeDor.sowingcalendar.Workers.InitSowMonthsWorker;
import com.GarbeDor.sowingcalendar.Workers.InitWhereToSowWorker;
import com.GarbeDor.sowingcalendar.Workers.MigrateSowMonthsWorker;
import com.GarbeDor.sowingcalendar.Workers.RegionSetWorker;
import com.GarbeDor.sowingcalendar.Workers.RemoteConfigWorker;

import java.util.List;

import app.alerts.SowMonthsSummaryDao;

import app.sow.SowRegionsDbModel;

import repository.SowRegionsRepository;

public final class SowingViewModel extends AndroidViewModel {

    private final Application application;
    private final SowRegionsRepository repository;
    private Data inputData;
    private final WorkManager workManager;
    private final LiveData<List<SowRegionsDbModel>> sowInfos;
    private final LiveData<List<WorkInfo>> initWorkInfo;
    private final LiveData<List<WorkInfo>> regionWorkInfo;
    private final LiveData<List<WorkInfo>> remoteWorkInfo;

    public SowingViewModel(@NonNull Application app) {
        super(app);

        application = app;
        workManager = WorkManager.getInstance(app);

        SowMonthsSummaryDao dataDao = appDataBase.Companion.getDatabase(app).getSettingsDao();
        repository = new SowRegionsRepository(dataDao);

        // pruneWork drops finished work records. The three cancels stop runs left over from an
        // earlier ViewModel, so a new instance begins with none of its named jobs pending.
        workManager.pruneWork();
        cancelInitWork();
        cancelRegionWork();
        cancelRemoteWork();

        // The LiveData is tied to the unique name, not to one request, so it keeps reporting on
        // later runs enqueued under that name.
        LiveData<List<WorkInfo>> workInfosLiveData = workManager.getWorkInfosForUniqueWorkLiveData("UNIQUE_INIT_WORK_NAME");

        initWorkInfo = workInfosLiveData;

        workInfosLiveData = workManager.getWorkInfosForUniqueWorkLiveData("UNIQUE_REGION_WORK_NAME");

        regionWorkInfo = workInfosLiveData;

        workInfosLiveData = workManager.getWorkInfosForUniqueWorkLiveData("UNIQUE_REMOTE_WORK_NAME");

        remoteWorkInfo = workInfosLiveData;

        // Fetched once here; every getSowInfos call returns this same LiveData instance.
        sowInfos = repository.getAllSowRegions();
    }

    /**
     * If a step in this chain fails or is cancelled, the steps after it do not run.
     */
    public final void enqueueInitWork() {
        OneTimeWorkRequest MigrationWorkRequest = new OneTimeWorkRequest.Builder(MigrateSowMonthsWorker.class)
                .addTag("MigrateSowMonthsWorker")
                .build();

        OneTimeWorkRequest InitSowMONTHSWorkRequest = new OneTimeWorkRequest.Builder(InitSowMonthsWorker.class)
                .addTag("InitSowMonthsWorker")
                .build();

        OneTimeWorkRequest InitWhereToSowWorkRequest = new OneTimeWorkRequest.Builder(InitWhereToSowWorker.class)
                .addTag("InitWhereToSowWorker")
                .build();

        // Chain: InitSowMonths, then InitWhereToSow, then the migration.
        // KEEP leaves an already enqueued chain with this name in place
        WorkManager.getInstance(getApplication())
                .beginUniqueWork("UNIQUE_INIT_WORK_NAME", ExistingWorkPolicy.KEEP, InitSowMONTHSWorkRequest)
                .then(InitWhereToSowWorkRequest)
                .then(MigrationWorkRequest)
                .enqueue();
    }

    /**
     * Cancelling also stops any later steps of the chain that have not run yet.
     */
    public final void cancelInitWork() {
        workManager.cancelUniqueWork("UNIQUE_INIT_WORK_NAME");
    }

    public final void cancelRegionWork() {
        workManager.cancelUniqueWork("UNIQUE_REGION_WORK_NAME");
    }

    public final void cancelRemoteWork() { workManager.cancelUniqueWork("UNIQUE_REMOTE_WORK_NAME");}

    public final LiveData<List<SowRegionsDbModel>> getSowInfos() {
        return sowInfos;
    }

    public final LiveData<List<WorkInfo>> getInitWorkInfo() {
        return initWorkInfo;
    }

    public final LiveData<List<WorkInfo>> getRegionWorkInfo() {
        return regionWorkInfo;
    }

    public final void enqueueRemoteConfigWork() {

        OneTimeWorkRequest RemoteConfigWorkRequest = new OneTimeWorkRequest.Builder(RemoteConfigWorker.class)
                .addTag("RemoteConfigWorker")
                .build();

        // KEEP leaves an already enqueued work with this name in place
        WorkManager.getInstance(getApplication())
                .beginUniqueWork("UNIQUE_REMOTE_WORK_NAME", ExistingWorkPolicy.KEEP, RemoteConfigWorkRequest)
                .enqueue();
    }

    public final LiveData<List<WorkInfo>> getRemoteWorkInfo() { return remoteWorkInfo; }

    /**
     * Only stores the region id under REGION_ID; nothing runs until enqueueRegionWork. Each call
     * replaces the previous value.
     */
    public final void setRegionData(@NonNull String inRegion) {

        Data.Builder dataBuilder = new Data.Builder();

        dataBuilder.put("REGION_ID", inRegion);

        inputData = dataBuilder.build();
    }

    /**
     * Must follow setRegionData, whose stored data becomes the request's input. Because of KEEP, a
     * call made while an earlier region request is still pending keeps that request, with its old
     * region, and drops the new one.
     */
    public final void enqueueRegionWork() {

        OneTimeWorkRequest setRegionWorkRequest = new OneTimeWorkRequest.Builder(RegionSetWorker.class)
                .setInputData(inputData)
                .addTag("RegionSetWorker")
                .build();

        // KEEP leaves an already enqueued work with this name in place
        WorkManager.getInstance(getApplication())
                .beginUniqueWork("UNIQUE_REGION_WORK_NAME", ExistingWorkPolicy.KEEP, setRegionWorkRequest)
                .enqueue();
    }

}
