/*
 * Drives the app's launch under Robolectric: startApp builds the activity that the manifest's
 * launch intent names, moves the main looper's clock 2800 ms ahead so delayed splash work can run,
 * and returns the Intent that screen started, or null. returningStart stores preferences for a
 * user who has launched before and chosen a region, and laterStart builds the dashboard that start
 * opens. The static splash keeps the last launcher so tests can read its views after the start.
 */
package com.GarbeDor.sowingcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.GarbeDor.sowingcalendar.Common.GlobalClass;
import com.GarbeDor.sowingcalendar.Common.SowingPreferences;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The app's start, from the launcher intent through the splash delay to the next screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** The launcher activity of the latest start. */
    static Activity splash;

    /** Starts the launcher activity, lets its delay pass and returns the screen it opened. */
    static Intent startApp() throws Exception {
        // Runs before the launcher is built, so WorkManager and a validated network are set up
        // before any startup code runs.
        TestWork.init();
        Context context = RuntimeEnvironment.getApplication();
        // Taken from the manifest's launcher entry, so the test follows whichever activity is
        // declared there instead of a fixed class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Only posted tasks due within 2800 ms of simulated time run here; a later splash step
        // would leave next as null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800));
        // Takes the started Intent off the queue; it is null when the launcher opened nothing, as
        // in the offline case.
        Intent next = TestWork.next();
        if (next != null) {
            System.out.println("The app started " + launcher.getSimpleName() + ", which opened "
                    + next.getComponent().getShortClassName());
        }
        return next;
    }

    /** A later start, of a user who has chosen a region already: the screen it opens. */
    static Intent returningStart() throws Exception {
        SowingPreferences prefs = new SowingPreferences(RuntimeEnvironment.getApplication());
        // These three flags steer the launcher past the welcome screen and the dashboard's
        // message.
        prefs.setFirstTimeLaunch(false);
        prefs.setRegionSelected(true);
        prefs.setDisplayMessageInDashboard(false);
        return startApp();
    }

    /** A later start: the dashboard it opens, built. */
    static ActivityController<DashboardActivity> laterStart() throws Exception {
        // open fails unless the returned Intent names DashboardActivity.
        return TestWork.open(DashboardActivity.class, returningStart());
    }

    @Test
    public void firstStartOpensWelcome() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GlobalClass);
        Intent next = startApp();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("HOME"));
        assertTrue(!new SowingPreferences(RuntimeEnvironment.getApplication()).isFirstTimeLaunch());
        // the manifest's version is shown, and recorded once its cleanup is done
        assertEquals("Version 1.0", TestWork.text(splash, R.id.textVersion));
        assertEquals("1.0", new SowingPreferences(RuntimeEnvironment.getApplication()).getWhichVersion());
    }

    @Test
    public void laterStartOpensDashboard() throws Exception {
        assertTrue(!laterStart().get().isFinishing());
    }

    @Test
    public void offlineStartShowsDialog() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network info, startApp gets null back because no screen is started, and a
        // dialog titled no_internet shows instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(startApp());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_internet),
                shadowOf(dialog).getTitle().toString());
    }
}
