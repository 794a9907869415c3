/*
 * Deletes the object databases/<USER_UID>.zip from Firebase Storage, taking the user id from the
 * input data. The storage reference is taken once in the constructor, and the deletion runs
 * asynchronously. CallbackToFutureAdapter bridges the Firebase task to the future WorkManager
 * waits on, completing it with success or, when the delete fails, with failure.
 */
package com.GarbeDor.sowingcalendar.Workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

public final class DeleteMetadataWorker extends ListenableWorker {

    private FirebaseStorage storage;
    private StorageReference storageRef;

    public DeleteMetadataWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        storage = FirebaseStorage.getInstance();
        storageRef = storage.getReference();
    }

    @NonNull
    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        return CallbackToFutureAdapter.getFuture(completer -> {
            // A missing USER_UID is not rejected. String concatenation turns it into the text null
            // inside the object path.
            String userUID = getInputData().getString("USER_UID");

            StorageReference desertRef = storageRef.child("databases/"+userUID+".zip");

            // The returned task only serves as the adapter's debug tag. The worker finishes when
            // one of the listeners calls completer.set.
            return desertRef.delete().addOnSuccessListener(unused -> {
                Log.i("DeleteMetadataWorker", "Firebase delete metadata success!");
                completer.set(Result.success());
            }).addOnFailureListener(e -> {
                Log.w("DeleteMetadataWorker", String.valueOf(e.getMessage()));
                completer.set(Result.failure());
            });
        });
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }
}
