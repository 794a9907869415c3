// Stand-in for Firebase's FirebaseApp (firebase-common, not served here). It only hands the
// application context to the other Firebase stand-ins, which keep their data under that
// application's files directory.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * The default app of the running application. Where the real SDK is set up by its init
     * provider, the stand-in asks the process for its Application (a new one in each Robolectric
     * test, so nothing from an earlier application is kept).
     */
    public static synchronized FirebaseApp getInstance() {
        Context current = currentApplication();
        if (current != null && (defaultApp == null || defaultApp.applicationContext != current)) {
            defaultApp = new FirebaseApp(current);
        }
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
