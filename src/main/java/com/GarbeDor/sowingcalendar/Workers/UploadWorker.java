/*
 * Uploads a ZIP file named in the work input to Firebase Storage as a background WorkManager job,
 * and reports the outcome through a future. startWork wraps uploadDatabase in a
 * CallbackToFutureAdapter, so the job ends only when a completer call runs. That call happens at
 * once on a thrown error, or later in the success or failure listener of the upload task. Both
 * listeners delete the local ZIP, and on success the stored file's update time is passed on as
 * output.
 */
package com.GarbeDor.sowingcalendar.Workers;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;

public final class UploadWorker extends ListenableWorker {
    private FirebaseStorage storage;
    /**
     * Root storage reference, set once in the constructor; each upload builds its child path from
     * it.
     */
    private StorageReference storageRef;

    public UploadWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
        this.storage = FirebaseStorage.getInstance();
        StorageReference reference = this.storage.getReference();
        this.storageRef = reference;
    }

    /**
     * Reads the user id and ZIP path from the input data, starts the upload to databases/<UID>.zip
     * and attaches the listeners that complete the future. The returned object is either the
     * listener chain or the result of the failure call, and CallbackToFutureAdapter keeps it only
     * as a label for the future.
     */
    private static Object uploadDatabase(UploadWorker worker, CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {
        Object obj;
        try {
            Data inputData = worker.getInputData();
            String UID = inputData.getString("USER_UID");
            Data inputData2 = worker.getInputData();
            String ZIP_FilePath = inputData2.getString("UPLOAD_ZIP_FILE_PATH");
            if (ZIP_FilePath == null) {
                Log.w("UploadWorker", "Null ZIP file uri path");
                Data data = Data.EMPTY;
                completer.set(ListenableWorker.Result.failure(data));
            }
            Uri ZIP_File = Uri.fromFile(new File(ZIP_FilePath));
            StorageReference ZIP_Reference = worker.storageRef.child("databases/" + UID + ".zip");
            UploadTask it = ZIP_Reference.putFile(ZIP_File);
            obj = it.addOnProgressListener(snapshot -> onUploadProgress(snapshot))
                    .addOnSuccessListener(snapshot -> onUploadSuccess(ZIP_FilePath, completer, snapshot))
                    .addOnFailureListener(exc -> onUploadFailure(ZIP_FilePath, completer, exc));
        } catch (Throwable e) {
            // Any error thrown before the listeners are attached, such as a bad path or a storage
            // setup problem, ends the work as a failure with empty output.
            Log.e("UploadWorker", String.valueOf(e.getMessage()));
            Data data2 = Data.EMPTY;
            obj = completer.set(ListenableWorker.Result.failure(data2));
        }
        return obj;
    }

    private static void onUploadProgress(UploadTask.TaskSnapshot taskSnapshot) {
        // Progress values are read but not used
        taskSnapshot.getBytesTransferred();
        taskSnapshot.getTotalByteCount();
    }

    /**
     * The output holds the upload time in milliseconds under "UPLOADED_METADATA", or 0 when the
     * snapshot carries no metadata.
     */
    private static void onUploadSuccess(String ZIP_FilePath, CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer, UploadTask.TaskSnapshot it) {
        Data output = new Data.Builder().putLong("UPLOADED_METADATA", it.getMetadata() == null ? 0L : it.getMetadata().getUpdatedTimeMillis()).build();
        Log.i("METADATA_CREATION", String.valueOf(it.getMetadata() != null ? Long.valueOf(it.getMetadata().getSizeBytes()) : null));
        new File(ZIP_FilePath).delete();
        Log.i("UploadWorker", "Firebase upload success!");
        completer.set(ListenableWorker.Result.success(output));
    }

    private static void onUploadFailure(String ZIP_FilePath, CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer, Exception it) {
        // The local ZIP is removed on both outcomes, so a later run needs a freshly written file.
        new File(ZIP_FilePath).delete();
        Log.w("UploadWorker", String.valueOf(it.getMessage()));
        Data data = Data.EMPTY;
        completer.set(ListenableWorker.Result.failure(data));
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        ListenableFuture<ListenableWorker.Result> future = CallbackToFutureAdapter.getFuture(completer -> uploadDatabase(this, completer));
        return future;
    }
}
