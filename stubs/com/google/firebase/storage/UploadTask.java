// Stand-in for Cloud Storage for Firebase's UploadTask (firebase-storage, not served here).
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    UploadTask(Task<TaskSnapshot> task, TaskSnapshot progress) {
        super(task, progress);
    }

    public static class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;
        private final StorageMetadata metadata;

        TaskSnapshot(long bytesTransferred, long totalByteCount, StorageMetadata metadata) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
            this.metadata = metadata;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }

        /** The stored object's metadata once the upload is done, else null. */
        public StorageMetadata getMetadata() {
            return metadata;
        }
    }
}
