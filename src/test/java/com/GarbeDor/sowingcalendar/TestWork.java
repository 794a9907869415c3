package com.GarbeDor.sowingcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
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

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * What the test classes share: the reset of the singletons, the main looper and screen helpers, and
 * WorkManager as the manifest's startup initializer would make it (Robolectric starts no content
 * provider), on an in-memory database with executors that run each task at once; work-testing is
 * not served. Workers that the app enqueues run when the main looper is idled.
 */
final class TestWork {
    private static final Executor DIRECT = Runnable::run;

    private static final class DirectTaskExecutor implements TaskExecutor {
        private final Handler main = new Handler(Looper.getMainLooper());
        // at once on the main thread; from another thread (a worker's completion) once the main
        // looper is idled, so no task runs there under the executor's lock
        private final SerialExecutor background = new SerialExecutor(task -> {
            if (Looper.getMainLooper().isCurrentThread()) task.run(); else main.post(task);
        });
        @Override public void postToMainThread(Runnable runnable) { main.post(runnable); }
        @Override public Executor getMainThreadExecutor() { return this::postToMainThread; }
        @Override public void executeOnBackgroundThread(Runnable runnable) { background.execute(runnable); }
        @Override public SerialExecutor getBackgroundExecutor() { return background; }
    }

    /**
     * Robolectric makes a new Application and data directory for each test, but static fields
     * live on: close and drop the Room databases, the view-model factory (it keeps the first
     * Application) and FileProvider's paths (under the first data directory) that earlier tests made.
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
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    static WorkManagerImpl init() {
        // online: WorkManager holds network-bound work until the active network is validated
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        Configuration config = new Configuration.Builder().setExecutor(DIRECT).build();
        WorkManagerImpl workManager = new WorkManagerImpl(RuntimeEnvironment.getApplication(), config,
                new DirectTaskExecutor(), true);
        WorkManagerImpl.setDelegate(workManager);
        return workManager;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (workers, uploads, Room run on other threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        idle();
        assertTrue(done.getAsBoolean());
    }

    /** The Intent of the last screen (or action) the app started, null when none. */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The same, once what is posted to the main looper has run. */
    static Intent started() {
        idle();
        return next();
    }

    /** Builds the screen the Intent names (checked) and runs what it posts. */
    static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        idle();
        return screen;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Presses a button of the latest dialog, once it shows. */
    static void press(int which) {
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /** Selects the item of a spinner of the screen. */
    static void select(Activity a, int spinner, String item) {
        Spinner s = a.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++) if (item.equals(s.getItemAtPosition(i))) s.setSelection(i);
    }

    /** A list of the screen, measured and laid out tall enough for every row. */
    static RecyclerView laidOut(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /** The first view of the type in the tree. */
    static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** What the Remote Config console publishes: the server values its stand-in activates at a fetch. */
    static void serverConfig(String values) throws java.io.IOException {
        java.nio.file.Files.writeString(new File(RuntimeEnvironment.getApplication().getFilesDir(), "standin-remoteconfig").toPath(), values);
    }

    /** Grants the photo screens' permissions and gives the device a camera and a camera app. */
    static void camera() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        ComponentName cameraApp = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cameraApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cameraApp, capturing);
    }

    /** On a photo screen, picks the source (0 Take Photo, 1 Choose from Library); returns the request it sends. */
    static Intent choose(AddPhotoActivity screen, int source) {
        screen.findViewById(R.id.btnSelectPhoto).performClick();
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, source, 0);
        idle();
        return next();
    }

    /**
     * On a photo screen, picks the source (0 Take Photo, 1 Choose from Library) and lets it answer
     * with a 3200x2400 picture: the camera app writes the file it was given, the gallery hands back
     * one of its pictures. Returns the picture's path.
     */
    static String photo(AddPhotoActivity screen, int source) throws Exception {
        Intent request = choose(screen, source);
        Intent result = null;
        File picture;
        if (source == 1) {
            assertEquals(Intent.ACTION_PICK, request.getAction());
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media.DISPLAY_NAME, "garden.jpg");
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri media = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
            try (Cursor c = screen.getContentResolver().query(media, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                c.moveToFirst();
                picture = new File(c.getString(0));
            }
            result = new Intent().setData(media);
        } else {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
            // the file behind the provider's content://…/pictures/<name>
            Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            picture = new File(screen.getExternalFilesDir("Pictures"), output.getLastPathSegment());
        }
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(3200, 2400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
        return screen.imagePath;
    }

    private TestWork() {}
}
