// Stand-in for Cloud Firestore's DocumentReference (firebase-firestore, not served here).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final List<String> path;

    DocumentReference(FirebaseFirestore firestore, List<String> path) {
        this.firestore = firestore;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, DocumentStore.append(path, collectionPath, true));
    }

    /**
     * Writes the map's fields into the document. With SetOptions.merge() the fields not named keep
     * their values, and a FieldValue.increment adds to the stored number.
     */
    public Task<Void> set(Object data, SetOptions options) {
        try {
            if (!(data instanceof Map)) {
                throw new IllegalArgumentException("The Firestore stand-in writes maps only");
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> fields = (Map<String, Object>) data;
            firestore.store.write(path, fields, options.merge);
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
