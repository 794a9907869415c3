package com.GarbeDor.sowingcalendar;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomDatabase;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.SerialExecutor;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import com.GarbeDor.sowingcalendar.Database.SowingCU2_DataBase;
import com.GarbeDor.sowingcalendar.Database.SowingCU3_DataBase;
import com.GarbeDor.sowingcalendar.Database.SowingCU4_DataBase;
import com.GarbeDor.sowingcalendar.Database.SowingCU_DataBase;
import com.GarbeDor.sowingcalendar.Database.SowingC_DataBase;
import com.GarbeDor.sowingcalendar.Database.appDataBase;

import java.lang.reflect.Field;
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

    /**
     * Robolectric makes a new Application and data directory for each test, but static fields
     * live on: close and drop the Room databases and the view-model factory (it keeps the first
     * Application) that earlier tests made.
     */
    static void forgetSingletons() throws ReflectiveOperationException {
        for (Class<?> type : new Class<?>[] {SowingC_DataBase.class, SowingCU_DataBase.class, SowingCU2_DataBase.class,
                SowingCU3_DataBase.class, SowingCU4_DataBase.class, appDataBase.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            RoomDatabase db = (RoomDatabase) instance.get(null);
            if (db != null) db.close();
            instance.set(null, null);
        }
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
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
