// Stand-in for Firebase Remote Config (firebase-config, not served here). The file
// standin-remoteconfig in the app's files directory plays the server: fetchAndActivate activates
// its key=value lines; with no file there is nothing new to activate. A value read is the
// activated one, else the app's own default (set with setDefaultsAsync), else the SDK's static
// default ("" or 0).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        synchronized (defaults) {
            defaults.clear();
            for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
                defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** Activates the server's values: true when there were any, false when there is no file. */
    public Task<Boolean> fetchAndActivate() {
        File server = new File(app.getApplicationContext().getFilesDir(), "standin-remoteconfig");
        if (!server.isFile()) {
            return Tasks.forResult(false);
        }
        Properties values = new Properties();
        try (InputStream in = new FileInputStream(server)) {
            values.load(in);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        synchronized (defaults) {
            activated.clear();
            for (String key : values.stringPropertyNames()) {
                activated.put(key, values.getProperty(key));
            }
        }
        return Tasks.forResult(true);
    }

    public String getString(String key) {
        synchronized (defaults) {
            String value = activated.containsKey(key) ? activated.get(key) : defaults.get(key);
            return value == null ? "" : value;
        }
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
