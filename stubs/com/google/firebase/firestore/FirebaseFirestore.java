// Stand-in for Cloud Firestore (firebase-firestore, not served here): a small working document
// store. Each document is a JSON file under the application's files directory
// (files/standin-firestore/<collection>/<document>.json, subcollections in a folder named like
// the document), so what is written is kept and later reads and queries answer from it.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.util.Collections;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private final FirebaseApp app;
    final DocumentStore store;

    private FirebaseFirestore(FirebaseApp app) {
        this.app = app;
        this.store = new DocumentStore(new File(app.getApplicationContext().getFilesDir(), "standin-firestore"));
    }

    public static synchronized FirebaseFirestore getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseFirestore(app);
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, DocumentStore.append(Collections.emptyList(), collectionPath, true));
    }
}
