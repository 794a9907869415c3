// Stand-in for Cloud Firestore's QueryDocumentSnapshot (firebase-firestore, not served here).
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot {

    private final String id;
    private final Map<String, Object> data;

    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    /** Whole numbers come back as Long and fractions as Double, as Firestore returns them. */
    public Map<String, Object> getData() {
        return data;
    }
}
