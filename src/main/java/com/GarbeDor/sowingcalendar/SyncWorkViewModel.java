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

import com.GarbeDor.sowingcalendar.Workers.CheckMetadataWorker;
import com.GarbeDor.sowingcalendar.Workers.CompressWorker;
import com.GarbeDor.sowingcalendar.Workers.ConvDbToJsonWorker;
import com.GarbeDor.sowingcalendar.Workers.DeleteMetadataWorker;
import com.GarbeDor.sowingcalendar.Workers.DownloadWorker;
import com.GarbeDor.sowingcalendar.Workers.RestoreDbWorker;
import com.GarbeDor.sowingcalendar.Workers.UnCompressWorker;
import com.GarbeDor.sowingcalendar.Workers.UploadWorker;

import java.util.List;

/**
 * Queues the cloud backup work for SaveRestoreActivity: save (ConvDbToJson, Compress, Upload),
 * restore (Download, UnCompress, RestoreDb), check and delete, each as unique work that replaces
 * an earlier run of the same kind. Every request is tagged with its worker's simple name, the tag
 * the screen's restore observer looks for, and the chains start from USER_UID.
 */
public final class SyncWorkViewModel extends AndroidViewModel {

    private final WorkManager workManager;
    private final LiveData<List<WorkInfo>> uploadMetadataInfo;
    private final LiveData<List<WorkInfo>> downloadInfo;
    private final LiveData<List<WorkInfo>> checkMetadataInfo;
    private final LiveData<List<WorkInfo>> deleteInfo;
    private String userUid;

    public SyncWorkViewModel(@NonNull Application app) {
        super(app);
        workManager = WorkManager.getInstance(app);
        // As in SowingViewModel, finished records are pruned first, so a screen opened later is not
        // told again of an earlier save or restore. REPLACE then removes the records of the run
        // it replaces, so the upload tag only names the current save's upload, whose state and
        // output the screen reads.
        workManager.pruneWork();
        uploadMetadataInfo = workManager.getWorkInfosByTagLiveData("UploadWorker");
        downloadInfo = workManager.getWorkInfosForUniqueWorkLiveData("SYNC_RESTORE_WORK");
        checkMetadataInfo = workManager.getWorkInfosForUniqueWorkLiveData("SYNC_CHECK_WORK");
        deleteInfo = workManager.getWorkInfosForUniqueWorkLiveData("SYNC_DELETE_WORK");
    }

    public final void setUserUid(String uid) {
        userUid = uid;
    }

    private Data userInput() {
        return new Data.Builder().putString("USER_UID", userUid).build();
    }

    private static OneTimeWorkRequest request(Class<? extends androidx.work.ListenableWorker> worker, Data input) {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(worker)
                .addTag(worker.getSimpleName());
        if (input != null) {
            builder.setInputData(input);
        }
        return builder.build();
    }

    public final void enqueueSaveUpload() {
        workManager.beginUniqueWork("SYNC_SAVE_WORK", ExistingWorkPolicy.REPLACE,
                        request(ConvDbToJsonWorker.class, userInput()))
                .then(request(CompressWorker.class, null))
                .then(request(UploadWorker.class, null))
                .enqueue();
    }

    public final void enqueueDownload() {
        workManager.beginUniqueWork("SYNC_RESTORE_WORK", ExistingWorkPolicy.REPLACE,
                        request(DownloadWorker.class, userInput()))
                .then(request(UnCompressWorker.class, null))
                .then(request(RestoreDbWorker.class, null))
                .enqueue();
    }

    public final void enqueueCheckMetadata() {
        workManager.beginUniqueWork("SYNC_CHECK_WORK", ExistingWorkPolicy.REPLACE,
                        request(CheckMetadataWorker.class, userInput()))
                .enqueue();
    }

    public final void enqueueDeleteMetadata() {
        workManager.beginUniqueWork("SYNC_DELETE_WORK", ExistingWorkPolicy.REPLACE,
                        request(DeleteMetadataWorker.class, userInput()))
                .enqueue();
    }

    public final LiveData<List<WorkInfo>> getUploadMetadataInfo() {
        return uploadMetadataInfo;
    }

    public final LiveData<List<WorkInfo>> getDownloadInfo() {
        return downloadInfo;
    }

    public final LiveData<List<WorkInfo>> getCheckMetadataInfo() {
        return checkMetadataInfo;
    }

    public final LiveData<List<WorkInfo>> getDeleteInfo() {
        return deleteInfo;
    }
}
