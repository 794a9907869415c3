// Stand-in for Cloud Storage for Firebase (firebase-storage, not served here): a small working
// object store. Objects are files under the application's files directory
// (files/standin-storage/<object path>), so uploads are kept and downloads, metadata and deletes
// answer from them. Objects never uploaded are looked up, read-only, in the app's assets under
// storage/<object path> (pictures shipped with the app).
package com.google.firebase.storage;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    private final FirebaseApp app;

    private FirebaseStorage(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseStorage getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseStorage(app);
        }
        return instance;
    }

    /** The local store answers at once, so nothing is retried and there is no time to set. */
    public void setMaxDownloadRetryTimeMillis(long maxTransferRetryMillis) {
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    Context context() {
        return app.getApplicationContext();
    }

    File root() {
        return new File(context().getFilesDir(), "standin-storage");
    }
}
