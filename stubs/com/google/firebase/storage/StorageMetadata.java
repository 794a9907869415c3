// Stand-in for Cloud Storage for Firebase's StorageMetadata (firebase-storage, not served here).
package com.google.firebase.storage;

public class StorageMetadata {

    private final String name;
    private final long sizeBytes;
    private final long updatedTimeMillis;

    StorageMetadata(String name, long sizeBytes, long updatedTimeMillis) {
        this.name = name;
        this.sizeBytes = sizeBytes;
        this.updatedTimeMillis = updatedTimeMillis;
    }

    /** The last segment of the object's path. */
    public String getName() {
        return name;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    /** When the object was last written (0 for an object shipped in the assets). */
    public long getUpdatedTimeMillis() {
        return updatedTimeMillis;
    }
}
