// Stand-in for Cloud Storage for Firebase's StorageMetadata (firebase-storage, not served here).
package com.google.firebase.storage;

public class StorageMetadata {

    private final long sizeBytes;
    private final long updatedTimeMillis;

    StorageMetadata(long sizeBytes, long updatedTimeMillis) {
        this.sizeBytes = sizeBytes;
        this.updatedTimeMillis = updatedTimeMillis;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    /** When the object was last written (0 for an object shipped in the assets). */
    public long getUpdatedTimeMillis() {
        return updatedTimeMillis;
    }
}
