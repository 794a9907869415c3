/*
 * Downloads databases/<USER_UID>.zip from Firebase Storage into the local archive file that
 * FileLocator resolves under SOWING_ZIP_FILE, the same location CompressWorker writes to. On
 * success the output holds the local path under UPLOAD_ZIP_FILE_PATH, the key UnCompressWorker
 * reads to unpack it. A failed download task or an error thrown during setup ends in
 * Result.failure with empty data.
 */
package com.GarbeDor.sowingcalendar.Workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import app.text.FileLocator;

import java.io.File;
import java.util.Objects;

public final class DownloadWorker extends ListenableWorker {

    /**
     * Needed by FileLocator to resolve the local download target.
     */
    private final Context appContext;
    private FirebaseStorage storage;
    private StorageReference storageRef;

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.appContext = context;
        storage = FirebaseStorage.getInstance();
        storageRef = storage.getReference();
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        return CallbackToFutureAdapter.getFuture(completer -> {
            try {
                String USER_UID = getInputData().getString("USER_UID");
                File zipFile = new FileLocator().resolveFile(appContext, "SOWING_ZIP_FILE", ".zip");

                if (zipFile == null) {
                    Log.e("DownloadWorker", "Null ZIP file during compression");
                    completer.set(Result.failure(Data.EMPTY));
                }

                StorageReference desertRef = storageRef.child("databases/" + USER_UID + ".zip");
                // requireNonNull throws on a null file, and the catch below then settles the
                // future with failure.
                Objects.requireNonNull(zipFile);
                // The returned task only serves as the adapter's debug tag. The worker finishes
                // when one of the listeners calls completer.set.
                return  desertRef
                        .getFile(zipFile)
                        .addOnSuccessListener(taskSnapshot -> {
                            // The path points at the downloaded archive, ready to be passed to
                            // UnCompressWorker.
                            Data outputData = new Data.Builder()
                                    .putString("UPLOAD_ZIP_FILE_PATH", zipFile.toString())
                                    .build();

                            Log.i("DownloadWorker", "Firebase download success!");
                            completer.set(Result.success(outputData));
                        })
                        .addOnFailureListener(e -> {
                            Log.w("DownloadWorker", String.valueOf(e.getMessage()));
                            completer.set(Result.failure(Data.EMPTY));
                        });
            } catch (Throwable e) {
                // Errors thrown synchronously while building the request settle the future here.
                // The boolean from completer.set becomes the adapter's tag.
                Log.e("DownloadWorker", String.valueOf(e.getMessage()));
                return completer.set(Result.failure(Data.EMPTY));

            }
        });
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }
}
