/*
 * Drives the account screens as a user would, under Robolectric: each test starts the dashboard
 * through StartTest.laterStart, opens a screen from one of its tiles, then builds the next
 * activity itself from the Intent that TestWork.next hands back. Clicks go through performClick
 * and dialog buttons through TestWork.press. TestWork.idle and TestWork.await let queued
 * main-thread and background work land before the assertions run. The tests share the app's
 * preferences, the Firebase Auth and Firestore instances, and files under the app's files
 * directory. Results are read back from views, SQLite row counts and the alarms scheduled.
 */
package com.GarbeDor.sowingcalendar;

import static com.GarbeDor.sowingcalendar.TestWork.await;
import static com.GarbeDor.sowingcalendar.TestWork.idle;
import static com.GarbeDor.sowingcalendar.TestWork.next;
import static com.GarbeDor.sowingcalendar.TestWork.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GarbeDor.sowingcalendar.Common.AdDisplayManager;
import com.GarbeDor.sowingcalendar.Common.DateUtils;
import com.GarbeDor.sowingcalendar.Common.SowingPreferences;
import com.GarbeDor.sowingcalendar.peoplenearme.IndexNearVegActivity;
import com.GarbeDor.sowingcalendar.peoplenearme.PeopleNearActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sign in and out, cloud backup, people near me, each from the dashboard's tile. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * JUnit builds a new test object for each test, so this field, and prefs built from it, belong
     * to the Application of the current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SowingPreferences prefs = new SowingPreferences(app);
    /**
     * Set by startDashboard and kept as a controller so later steps can recreate, pause and resume
     * the same dashboard; it is null until startDashboard runs, so openLogin and openPeopleNear
     * both need it first.
     */
    private ActivityController<DashboardActivity> dashboard;

    /**
     * Robolectric makes a new Application for each test, but these process-wide singletons keep
     * the first one: the view model factory (its view models read that app's preferences) and
     * the Room instance of SOWINGCALENDAR.db (PEOPLE).
     */
    @Before
    public void forgetEarlierApplication() throws Exception {
        TestWork.forgetSingletons();
    }

    /**
     * Returns null when no dialog has been shown; freePassGrants relies on that null to show that
     * no congratulations dialog appeared.
     */
    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps a button and then the positive button of the dialog it opens. */
    private static void tapAndConfirm(Activity a, int button) {
        // Used for every confirm-first action here: the save/restore button, upload, download and
        // delete.
        a.findViewById(button).performClick();
        TestWork.press(DialogInterface.BUTTON_POSITIVE);
    }

    private long rows(String db, String table) {
        // Flags 0 open the file read-write at the path Android gives for that database name, apart
        // from any Room instance, and try-with-resources closes it; without a create flag
        // openDatabase throws if the file does not exist yet.
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(app.getDatabasePath(db).getPath(), null, 0)) {
            return DatabaseUtils.queryNumEntries(d, table);
        }
    }

    private int alarms() {
        // Only the count matters: zero after the alert is deleted and one after the restore
        // re-arms it.
        return shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size();
    }

    private void startDashboard() throws Exception {
        dashboard = StartTest.laterStart();
    }

    /** The sign-in screen, opened from the dashboard's save/restore tile. */
    private LoginActivity openLogin() throws Exception {
        startDashboard();
        // Calls the dashboard's row handler directly with a null view and position 9, the
        // save/restore tile, instead of clicking a laid-out row.
        dashboard.get().onRowClick(null, 9);
        // setup runs create, start and resume, so the sign-in views exist before the tests click
        // them.
        return Robolectric.buildActivity(LoginActivity.class, next()).setup().get();
    }

    /** Taps "Sign in with Google"; the sign-in stand-in answers with the local account. */
    private void googleSignIn(LoginActivity login, int resultCode) {
        login.findViewById(R.id.sign_in_button).performClick();
        // The button starts an activity for a result; that same Intent is handed back as the
        // result. On RESULT_OK it also serves as the data, and on cancel the data is null.
        Intent signIn = next();
        shadowOf(login).receiveResult(signIn, resultCode, resultCode == Activity.RESULT_OK ? signIn : null);
        // Lets the sign-in completion posted to the main looper run before callers read the status
        // views.
        idle();
    }

    @Test
    public void signInAndOut() throws Exception {
        LoginActivity login = openLogin();
        FirebaseAuth auth = FirebaseAuth.getInstance();
        assertNull(auth.getCurrentUser().getEmail()); // the dashboard signed in anonymously
        assertEquals("Not signed in", text(login, R.id.SignStatus));
        // A cancelled sign-in changes nothing, and without a signed-in address the save/restore
        // button stays disabled.
        googleSignIn(login, Activity.RESULT_CANCELED);
        assertEquals("Not signed in", text(login, R.id.SignStatus));
        assertFalse(login.findViewById(R.id.save_restore_button).isEnabled());

        googleSignIn(login, Activity.RESULT_OK);
        assertEquals("Signed in", text(login, R.id.SignStatus));
        assertEquals("local.user@localhost", text(login, R.id.username));
        assertEquals("Sign out", text(login, R.id.sign_in_button));
        assertTrue(login.findViewById(R.id.save_restore_button).isEnabled());
        // Kept so the check below can show that recreating the dashboard neither signs out nor
        // swaps the user.
        String googleUid = auth.getCurrentUser().getUid();
        dashboard.recreate();   // a rotation keeps the user signed in
        assertEquals(googleUid, auth.getCurrentUser().getUid());

        // While signed in, the same button signs out, and the code falls back to a new anonymous
        // user; that is why the uid differs and there is no email.
        login.findViewById(R.id.sign_in_button).performClick();
        idle();
        assertEquals("Not signed in", text(login, R.id.SignStatus));
        assertEquals(View.GONE, login.findViewById(R.id.cardMail).getVisibility());
        FirebaseUser anonymous = auth.getCurrentUser();
        assertNull(anonymous.getEmail());
        assertNotEquals(googleUid, anonymous.getUid());

        auth.signOut(); // no user at all: the button signs in anonymously
        login.findViewById(R.id.sign_in_button).performClick();
        idle();
        assertNotNull(auth.getCurrentUser());
        assertNull(auth.getCurrentUser().getEmail());

        // A user with an address but no name is greeted with no name.
        app.getSharedPreferences("firebase_auth_standin", 0).edit().putString("uid", "u1").putString("email", "a@b.org").commit();
        // A second dashboard reads the account written to preferences just above; with an email
        // but no display name, its action bar title stays the plain "Home".
        assertEquals("Home", StartTest.laterStart().get().getSupportActionBar().getTitle());
    }

    /** Remote Config's free-pass lists are matched against the signed-in user's address. */
    @Test
    public void freePassGrants() throws Exception {
        prefs.setFreePassAds(" "); // the app's Remote Config default
        LoginActivity login = openLogin();
        googleSignIn(login, Activity.RESULT_OK);
        AdDisplayManager ads = new AdDisplayManager(app);
        // A blank list grants the Google account neither ad-free nor extra slots, so no dialog
        // shows.
        assertFalse(ads.isAdFree() || ads.hasExtraSlots());
        assertNull(dialog());

        login.findViewById(R.id.sign_in_button).performClick(); // sign out
        idle();
        // The ad list includes the signed-in address and the slots list does not, so the next
        // sign-in grants ad-free only and shows the congrats_ads dialog.
        prefs.setFreePassAds("friend@example.org,local.user@localhost");
        prefs.setFreePassSlots("friend@example.org");
        googleSignIn(login, Activity.RESULT_OK);
        assertTrue(ads.isAdFree());
        assertFalse(ads.hasExtraSlots());
        assertEquals(app.getString(R.string.congrats_ads), shadowOf(dialog()).getTitle().toString());

        // The dashboard grants on resume by the same address.
        prefs.setFreePassSlots("local.user@localhost");
        // pause then resume runs onResume again, which reads the slots list that now holds the
        // address. The AdDisplayManager built earlier then reports extra slots, so its answer is
        // not fixed when the object is built.
        dashboard.pause().resume();
        assertTrue(ads.hasExtraSlots());

        // Ad-free, the save/restore button opens the backup screen at once, with no ad dialog.
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.save_restore_button)
                .performClick();
        // The uid travels in the USER_UID extra; backupSaveCheckRestoreDelete uses the same extra
        // to find the saved zip.
        Intent saveRestore = next();
        assertEquals(SaveRestoreActivity.class.getName(), saveRestore.getComponent().getClassName());
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), saveRestore.getStringExtra("USER_UID"));
    }

    @Test
    public void backupSaveCheckRestoreDelete() throws Exception {
        // Format "1" is saved now; further down it is changed to "2", so the restore can be seen
        // to bring "1" back.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("date_format", "1").commit();
        LoginActivity login = openLogin();
        googleSignIn(login, Activity.RESULT_OK);
        tapAndConfirm(login, R.id.save_restore_button); // watch the rewarded ad
        Intent intent = next();
        // The zip checked below is named after this uid, so each user has one backup object.
        String uid = intent.getStringExtra("USER_UID");
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), uid);
        SaveRestoreActivity screen = Robolectric.buildActivity(SaveRestoreActivity.class, intent).setup().get();
        View progress = screen.findViewById(R.id.llProgressBar);
        await(() -> progress.getVisibility() == View.GONE); // nothing saved yet
        // "_" is the placeholder shown when no save time is known; with nothing to restore,
        // download stays disabled.
        assertEquals("_", text(screen, R.id.lastSaved));
        assertFalse(screen.findViewById(R.id.btn_download).isEnabled());

        tapAndConfirm(screen, R.id.btn_upload);
        // The uploaded backup is read back from this file under the app's files directory; its
        // modification time is the save time the label shows.
        File zip = new File(app.getFilesDir(), "standin-storage/databases/" + uid + ".zip");
        await(() -> !text(screen, R.id.lastSaved).equals("_"));
        // Month abbreviation, day, year, then 12-hour time with AM/PM. Locale.US keeps the month
        // and AM/PM text the same on any device.
        SimpleDateFormat format = new SimpleDateFormat("MMM d y, h:mm a", Locale.US);
        assertEquals(format.format(zip.lastModified()), text(screen, R.id.lastSaved));
        try (ZipFile z = new ZipFile(zip)) {
            // Names are sorted so the check does not depend on the order the zip was written in.
            // There are nine JSON entries: the user tables plus PREFERENCES.
            List<String> names = z.stream().map(e -> e.getName()).sorted().collect(Collectors.toList());
            assertEquals("[ALERTS.json, KIPOS_USER.json, KIPOS_USER_PHOTOS.json, PREFERENCES.json, SOWMONTHS.json, "
                    + "SOWMONTHSS.json, USERNOTES.json, VEGETABLES_USER.json, WHERETOSOW.json]", names.toString());
        }

        // The check on a new visit shows the last save from the stored object.
        prefs.setLastSave(0L);
        // With the stored last-save time cleared, this new screen can only fill the label from the
        // saved object.
        SaveRestoreActivity again = Robolectric.buildActivity(SaveRestoreActivity.class, intent).setup().get();
        await(() -> !text(again, R.id.lastSaved).equals("_"));
        assertEquals(format.format(zip.lastModified()), text(again, R.id.lastSaved));
        assertTrue(again.findViewById(R.id.btn_download).isEnabled());

        // Removes alert 1, which cancels its alarm, and garden row 1, then switches the date
        // format, so every count checked next is zero and the restore has something to put back.
        new app.alarms.AlertManager(app).deleteAlert(1);
        SowingRepository.deleteUser(1, app);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("date_format", "2").commit();
        assertEquals(0, rows("SowingCU.db", "ALERTS") + rows("SowingCU4.db", "KIPOS_USER") + alarms());
        tapAndConfirm(again, R.id.btn_download);
        // Waits for both signs, since the label and the re-armed alarm may land at different
        // times.
        await(() -> !text(again, R.id.lastRestored).equals("_") && alarms() == 1);
        assertEquals(1, rows("SowingCU.db", "ALERTS"));
        assertEquals(1, rows("SowingCU4.db", "KIPOS_USER"));
        assertEquals(1, rows("SowingCU4.db", "KIPOS_USER_PHOTOS"));
        // The date format comes back from PREFERENCES.json as the "1" saved earlier.
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(app).getString("date_format", ""));

        tapAndConfirm(again, R.id.btn_delete);
        // Deleting removes the zip and resets both labels to the placeholder; with nothing left to
        // delete, the button is disabled.
        await(() -> !zip.exists() && text(again, R.id.lastSaved).equals("_") && text(again, R.id.lastRestored).equals("_"));
        assertFalse(again.findViewById(R.id.btn_delete).isEnabled());
    }

    private long sharedPlants() throws Exception {
        File root = new File(app.getFilesDir(), "standin-firestore");
        // Before the first share the directory may not exist, and Files.walk throws on a missing
        // root, so zero is returned instead.
        if (!root.exists()) return 0;
        try (Stream<java.nio.file.Path> files = Files.walk(root.toPath())) {
            // Path.endsWith compares whole name elements, so only files whose parent is named
            // exactly Plants count, at any depth. This is one per shared plant document.
            return files.filter(p -> p.getParent().endsWith("Plants")).count();
        }
    }

    /** Adds plant vegId to the garden, sown today and shared, as AddPlantToGarden does. */
    private void sowAndShare(int vegId) throws Exception {
        // The count taken before the insert, so the wait below ends only once this insert's share
        // has been written.
        long before = sharedPlants();
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so the +1 passes April as 4.
        new SowingRepository(app).insertUser(vegId, "Plant", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH), false, true);
        // A read error inside the lambda counts as "not yet", so the wait keeps polling instead of
        // failing.
        await(() -> { try { return sharedPlants() > before; } catch (Exception e) { return false; } });
    }

    /** Opens the people-near screen from its dashboard tile, through the rewarded ad. */
    private PeopleNearActivity openPeopleNear() throws Exception {
        // Position 3 is the people-near tile; it asks for the rewarded ad first, hence the
        // positive press before the Intent is taken.
        dashboard.get().onRowClick(null, 3);
        TestWork.press(DialogInterface.BUTTON_POSITIVE);
        return Robolectric.buildActivity(PeopleNearActivity.class, next()).setup().get();
    }

    private List<String> nearPlants(Intent intent) throws Exception {
        IndexNearVegActivity list = Robolectric.buildActivity(IndexNearVegActivity.class, intent).setup().get();
        // The adapter fills asynchronously, so the wait is for the first item before layout.
        await(() -> ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 0);
        // Names are read from the laid-out child views, so only the rows that fit on screen are
        // returned.
        RecyclerView rv = TestWork.laidOut(list, R.id.recyclerview);
        String[] names = new String[rv.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TextView) rv.getChildAt(i).findViewById(R.id.tvVegetable)).getText().toString();
        }
        // Tapping the first row opens a dialog titled with that plant's name, which the next lines
        // check.
        rv.getChildAt(0).performClick();
        idle();
        assertEquals(names[0], shadowOf(dialog()).getTitle().toString());
        // Returned in display order; peopleNearMe compares this with a sorted list, so the screen
        // has to list plants alphabetically.
        return Arrays.asList(names);
    }

    @Test
    public void peopleNearMe() throws Exception {
        TestWork.serverConfig("WRITE_DATABASE=1\nENTER_NEAR_ME_SECTION=1");   // sharing and people near on
        startDashboard();
        // Country GB with a blank state, so the first plant is shared under the not-set state.
        prefs.setCountry("GB");
        prefs.setState(" ");
        sowAndShare(1);
        // The next two plants are shared under Kent.
        prefs.setState("Kent");
        sowAndShare(1);
        sowAndShare(2);
        PeopleNearActivity screen = openPeopleNear();
        await(() -> text(screen, R.id.tvSpecifiedNumbering).equals("(2 plants)")
                && text(screen, R.id.tvNotSetNumbering).equals("(1 plants)"));
        // The stored state is shown as the heading of the specified group.
        assertEquals("Kent", text(screen, R.id.tvState));
        assertEquals(View.GONE, screen.findViewById(R.id.nodata).getVisibility());

        // Opening the Kent group passes the state to the list screen in KeyPeopleState.
        screen.findViewById(R.id.rlStateSpecified).performClick();
        Intent intent = next();
        assertEquals("Kent", intent.getStringExtra("KeyPeopleState"));
        List<String> plants = nearPlants(intent);
        // The garden starts with row 1, so the three inserts become rows 2, 3 and 4; only rows 3
        // and 4 were shared under Kent.
        List<String> expected = Arrays.asList(plantName(3), plantName(4)); // garden rows 3 and 4
        Collections.sort(expected);
        assertEquals(expected, plants);
    }

    private String plantName(int gardenId) {
        // Reads NAME_V of a garden row, the name the list screen is expected to show for it.
        return new SowingRepository(app).getUserDetails(gardenId).get("NAME_V");
    }

    /**
     * The sharer and the people-near worker must name the same place: the stored country, else
     * the device's; the stored state, else "Not Set"; the current month, upper-cased. Documents
     * of other months, and those with no sowing counted, are not read.
     */
    @Test
    public void peopleNearQueryKeys() throws Exception {
        TestWork.serverConfig("WRITE_DATABASE=1\nENTER_NEAR_ME_SECTION=1");
        startDashboard();
        // Blank country and state make both sides fall back, to the device country and to "Not
        // Set".
        prefs.setCountry(" ");
        prefs.setState(" ");
        sowAndShare(2);
        String month = DateUtils.getCurrentMonthName(3).toUpperCase();
        String country = Locale.getDefault().getCountry();
        // (MONTH + 1) % 12 is the index after the current month, and December's 11 wraps to 0, so
        // this is always a different month.
        String otherMonth = DateUtils.getMonthName((Calendar.getInstance().get(Calendar.MONTH) + 1) % 12, 3).toUpperCase();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // Two documents the worker must ignore: a counted plant filed under another month, and a
        // current-month document whose iplant is 0.
        db.collection("plantsingarden/" + country + "/Months/" + otherMonth + "/State/Not Set/Plants")
                .document("Other month").set(Collections.singletonMap("iplant", 1), SetOptions.merge());
        db.collection("plantsingarden/" + country + "/Months/" + month + "/State/Not Set/Plants")
                .document("Never sown").set(Collections.singletonMap("iplant", 0), SetOptions.merge());

        PeopleNearActivity screen = openPeopleNear();
        await(() -> text(screen, R.id.tvNotSetNumbering).equals("(1 plants)"));
        Thread.sleep(500); // the worker's inserts run on after it reports: let any other land
        idle();
        // Still one after the pause, so neither of those documents was counted.
        assertEquals("(1 plants)", text(screen, R.id.tvNotSetNumbering));
        // With no state stored there is no specified-state group, so its row is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.rlStateSpecified).getVisibility());
        // The label shows the display name of the default locale's country.
        assertEquals(Locale.getDefault().getDisplayCountry(), text(screen, R.id.country));

        screen.findViewById(R.id.rlStateNotSet).performClick();
        Intent intent = next();
        // The list Intent carries the same country, month and state keys the sharer used, so the
        // list reads the same collection path.
        assertEquals(country, intent.getStringExtra("KeyPeopleCountry"));
        assertEquals(month, intent.getStringExtra("KeyPeopleMonth"));
        assertEquals("Not Set", intent.getStringExtra("KeyPeopleState"));
        // Only garden row 2, the one plant shared in this test, is listed.
        assertEquals(Collections.singletonList(plantName(2)), nearPlants(intent));
    }
}
