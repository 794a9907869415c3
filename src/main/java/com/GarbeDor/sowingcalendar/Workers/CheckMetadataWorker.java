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

/**
 * Reads the metadata of databases/<USER_UID>.zip in Firebase Storage. On success the output holds
 * the object's last update time under CHECK_METADATA. Any failed lookup ends the work with Result.failure and
 * empty data, and that includes an object that does not exist.
 */
public final class CheckMetadataWorker extends ListenableWorker {

    private FirebaseStorage storage;
    private StorageReference storageRef;

    public CheckMetadataWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        storage = FirebaseStorage.getInstance();
        storageRef = storage.getReference();
    }

    @NonNull
    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        return CallbackToFutureAdapter.getFuture(completer -> {
            String userUID = getInputData().getString("USER_UID");

            // A missing USER_UID is concatenated as the text "null". The same path layout is used
            // by the delete and download workers.
            StorageReference desertRef = storageRef.child("databases/"+userUID+".zip");

            // The returned Task only serves as the future's debug tag. The work result is set
            // solely by the completer calls in these listeners.
            return desertRef.getMetadata().addOnSuccessListener(storageMetadata -> {
                Data outputData = new Data.Builder()
                        .putLong("CHECK_METADATA", storageMetadata.getUpdatedTimeMillis())
                        .build();

                Log.i("GetMetadataWorker", "Firebase get metadata success!");
                completer.set(ListenableWorker.Result.success(outputData));
            }).addOnFailureListener(e -> {
                Log.w("GetMetadataWorker", String.valueOf(e.getMessage()));
                completer.set(ListenableWorker.Result.failure(Data.EMPTY));
            });
        });
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }
}
