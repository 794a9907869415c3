/*
 * Runs a single background job that sets a region, through WorkManager under one unique work name,
 * and exposes that job's progress as LiveData. Construction first prunes finished work records,
 * then cancels any region job under that name, and only then starts observing the name. setRegion
 * must be called before enqueueRegionWork, because enqueuing reads the stored input data and
 * throws if it was never set.
 */
package app.region;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkRequest;

import com.GarbeDor.sowingcalendar.Workers.RegionSetWorker;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

import androidx.work.WorkContinuation;
import androidx.work.WorkManager;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class RegionSetViewModel extends AndroidViewModel {

    /**
     * This observes every work item under the unique name, so it also reflects jobs enqueued after
     * construction.
     */
    private final LiveData<List<WorkInfo>> workInfos;
    public final LiveData<List<WorkInfo>> getWorkInfos() {
        return this.workInfos;
    }

    private final WorkManager workManager;
    private Data inputData;

    public final void cancelRegionWork() {
        this.workManager.cancelUniqueWork("UNIQUE_REGION_WORK_NAME");
    }


    public final void setRegion(String inRegion) {
        Intrinsics.checkNotNullParameter(inRegion, "inRegion");
        Pair[] pairs = new Pair[] {TuplesKt.to("REGION_ID", inRegion)};
        Data.Builder dataBuilder = new Data.Builder();

        // The loop copies each key-value pair into the builder. With the single pair here it runs
        // once and stores the region under REGION_ID.
        for (int i = 0; i < 1; i++) {
            Pair pair = pairs[i];
            dataBuilder.put((String) pair.getFirst(), pair.getSecond());
        }

        Data data = dataBuilder.build();
        Intrinsics.checkNotNullExpressionValue(data, "dataBuilder.build()");
        this.inputData = data;
    }

    public final void enqueueRegionWork() {
        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> builder = new OneTimeWorkRequest.Builder(RegionSetWorker.class);
        Data myData = this.inputData;
        // If setRegion was never called, the next line always throws Kotlin's
        // uninitialized-property exception, so the null assignment after it is never reached.
        if (myData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myData");
            myData = null;
        }

        WorkRequest request = builder.setInputData(myData).addTag("RegionSetWorker").build();
        Intrinsics.checkNotNullExpressionValue(request, "OneTimeWorkRequestBuilde\u2026\n                .build()");
        OneTimeWorkRequest setRegionWorkRequest = (OneTimeWorkRequest) request;
        WorkManager scheduler = WorkManager.getInstance(this.getApplication());
        // With KEEP, if a job under this name is still pending or running, this request is dropped
        // and the existing job carries on.
        WorkContinuation continuation = scheduler.beginUniqueWork("UNIQUE_REGION_WORK_NAME", ExistingWorkPolicy.KEEP, Arrays.asList(setRegionWorkRequest));
        Intrinsics.checkNotNullExpressionValue(continuation, "getInstance(getApplicati\u2026st(setRegionWorkRequest))");
        continuation.enqueue();
    }


    public RegionSetViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");

        WorkManager instance = WorkManager.getInstance(application);
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(application)");
        this.workManager = instance;
        // Pruning clears finished records and cancelling stops any queued region job, so the
        // LiveData built next begins without leftover jobs under this name.
        this.workManager.pruneWork();
        this.cancelRegionWork();
        LiveData<List<WorkInfo>> infos = this.workManager.getWorkInfosForUniqueWorkLiveData("UNIQUE_REGION_WORK_NAME");
        Intrinsics.checkNotNullExpressionValue(infos, "workManager.getWorkInfos\u2026.UNIQUE_REGION_WORK_NAME)");
        this.workInfos = infos;
    }

}
