// Stand-in for Cloud Storage for Firebase's FileDownloadTask (firebase-storage, not served here).
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {

    FileDownloadTask(Task<TaskSnapshot> task, TaskSnapshot progress) {
        super(task, progress);
    }

    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
