package com.GarbeDor.sowingcalendar;

import android.os.Handler;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.SerialExecutor;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.concurrent.Executor;

import org.robolectric.RuntimeEnvironment;

/**
 * WorkManager as the manifest's startup initializer would make it (Robolectric starts no content
 * provider), on an in-memory database with executors that run each task at once; work-testing is
 * not served. Workers that the app enqueues run when the main looper is idled.
 */
final class TestWork {
    private static final Executor DIRECT = Runnable::run;

    private static final class DirectTaskExecutor implements TaskExecutor {
        private final SerialExecutor background = new SerialExecutor(DIRECT);
        private final Handler main = new Handler(Looper.getMainLooper());
        @Override public void postToMainThread(Runnable runnable) { main.post(runnable); }
        @Override public Executor getMainThreadExecutor() { return this::postToMainThread; }
        @Override public void executeOnBackgroundThread(Runnable runnable) { background.execute(runnable); }
        @Override public SerialExecutor getBackgroundExecutor() { return background; }
    }

    static WorkManagerImpl init() {
        Configuration config = new Configuration.Builder().setExecutor(DIRECT).build();
        WorkManagerImpl workManager = new WorkManagerImpl(RuntimeEnvironment.getApplication(), config,
                new DirectTaskExecutor(), true);
        WorkManagerImpl.setDelegate(workManager);
        return workManager;
    }

    private TestWork() {}
}
