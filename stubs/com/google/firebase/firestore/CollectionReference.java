// Stand-in for Cloud Firestore's CollectionReference (firebase-firestore, not served here).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class CollectionReference {

    private final FirebaseFirestore firestore;
    private final List<String> path;

    CollectionReference(FirebaseFirestore firestore, List<String> path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, DocumentStore.append(path, documentPath, false));
    }

    /** All documents of the collection, ordered by document id, as a Firestore query returns them. */
    public Task<QuerySnapshot> get() {
        try {
            return Tasks.forResult(new QuerySnapshot(firestore.store.query(path)));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
