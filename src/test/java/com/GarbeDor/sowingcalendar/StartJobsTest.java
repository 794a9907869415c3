/*
 * Walks the app's start-up and navigation paths under Robolectric: the intro pager, moving a
 * legacy database, first-run setup, dashboard tiles, the shared options menu, settings and region
 * choice. Region keys and date formats are also checked by calling their helpers directly. Results
 * are observed through the Intent started next (opened), through first rows read back from
 * SowingCU.db and SowingCU2.db (row), and through toasts, dialogs and the preference helpers.
 * dashboard() is the common entry point: it runs TestWork.init, starts the dashboard and waits
 * until its progress bar is gone, so the setup work has finished before any checks.
 */
package com.GarbeDor.sowingcalendar;

import static com.GarbeDor.sowingcalendar.TestWork.await;
import static com.GarbeDor.sowingcalendar.TestWork.next;
import static com.GarbeDor.sowingcalendar.TestWork.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GarbeDor.sowingcalendar.Common.DateUtils;
import com.GarbeDor.sowingcalendar.Common.SowingPreferences;
import com.GarbeDor.sowingcalendar.ui.setregion.SetRegionActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.db.SowingCu2DbHelper;
import app.db.SowingCuDbHelper;
import app.text.RegionMapper;
import settings.ActivityHelper;


/** Intro, dashboard, shared menu, settings and region, from the screens that reach them. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * The twelve month columns for ID_V=1. Tests change "=1" to "=2" to read the second vegetable.
     */
    private static final String MONTHS =
            "select Jan,Feb,Mar,Apr,May,Jun,Jul,Aug,Sep,Oct,Nov,Dec from SOWMONTHS where ID_V=1";

    private static Context app() { return RuntimeEnvironment.getApplication(); }

    /** What the last started Intent opens: its screen, else its action; null when none. */
    private static String opened() {
        Intent intent = next();
        // A component name gives the short class name with a leading dot, relative to the package,
        // such as ".DashboardActivity". An implicit Intent gives its action, such as ACTION_VIEW
        // or ACTION_CHOOSER.
        return intent == null ? null
                : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getShortClassName();
    }

    /** The first row of a query on one of the app's databases, its columns joined with ",". */
    private static String row(String db, String sql) {
        // Opens the database read-only by its file name under the app's database directory. The
        // database and the cursor are both closed by the try block.
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(app().getDatabasePath(db).getPath(), null,
                SQLiteDatabase.OPEN_READONLY); Cursor c = d.rawQuery(sql, null)) {
            // A query with no rows gives null rather than an empty string.
            if (!c.moveToFirst()) return null;
            StringBuilder s = new StringBuilder(c.getString(0));
            // For example, a SOWMONTHS row gives "0,8,8,8,4,4,2,2,2,2,0,0".
            for (int i = 1; i < c.getColumnCount(); i++) s.append(',').append(c.getString(i));
            return s.toString();
        }
    }

    /** Opens a list setting's dialog from its row and picks an entry. */
    private static void choose(ListView settings, int row, int entry) {
        // The row click opens the setting's list dialog. The entry index counts from zero.
        shadowOf(settings).performItemClick(row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf((AlertDialog) dialog).clickOnItem(entry);
        // The pick closes the dialog through a task posted to its window, which does not run here.
        dialog.dismiss();
        // Runs what the pick posted to the main looper, so the preference change takes effect
        // before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity dashboard() throws InterruptedException {
        TestWork.init();
        Activity dashboard = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(app(), DashboardActivity.class)).setup().get();
        // The progress bar is hidden only when the setup chain has finished, so callers see the
        // filled tables and the dialogs.
        await(() -> dashboard.findViewById(R.id.llProgressBar).getVisibility() == View.GONE);
        return dashboard;
    }

    /** Robolectric keeps static fields from test to test: open this test's databases afresh. */
    @Before
    public void freshDatabases() throws Exception {
        TestWork.forgetSingletons();
    }

    @Test
    public void introPagerEndsOnDashboard() throws Exception {
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class, StartTest.startApp()).setup().get();
        Button next = activity.findViewById(R.id.btn_next);
        // Six taps reach the last slide, where the button reads "finish". The seventh tap opens
        // the dashboard.
        for (int i = 0; i < 6; i++) next.performClick();
        assertEquals(activity.getString(R.string.finish), next.getText().toString());
        next.performClick();
        assertEquals(".DashboardActivity", opened());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void legacyDatabaseMovesIntoSowingCU() throws Exception {
        // As on a device, /data/data/<package> is the app's data directory.
        File data = RuntimeEnvironment.getTempDirectory().create("data").toFile();
        new File(data, "data").mkdir();
        Files.createSymbolicLink(new File(data, "data/" + app().getPackageName()).toPath(),
                new File(app().getApplicationInfo().dataDir).toPath());
        File device = Environment.getDataDirectory();
        // Replaced for this test only and restored in the finally block, so later tests see the
        // device directory again.
        ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", data);
        File legacy = app().getDatabasePath("Vegetables");
        legacy.getParentFile().mkdirs();
        String months = "Jan,Feb,Mar,Apr,May,Jun,Jul,Aug,Sep,Oct,Nov,Dec";
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(legacy, null)) {
            db.execSQL("create table PARAMETERS (ID, PValue)");
            db.execSQL("insert into PARAMETERS values (1, 2)");
            db.execSQL("create table SOWMONTHS (ID," + months + ")");
            // Two vegetables whose regular months are all 1. SOWMONTHSS holds different values
            // only for vegetable 2, ending in 9, so the row read back shows which table it came
            // from.
            db.execSQL("insert into SOWMONTHS values (1,1,1,1,1,1,1,1,1,1,1,1,1), (2,1,1,1,1,1,1,1,1,1,1,1,1)");
            db.execSQL("create table SOWMONTHSS (ID," + months + ")");
            db.execSQL("insert into SOWMONTHSS values (2,2,2,2,2,2,2,2,2,2,2,2,9)");
        }
        try {
            // AsyncTasks run inline, so the move has finished when the click returns.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            Activity activity = Robolectric.buildActivity(WelcomeActivity.class, StartTest.startApp()).setup().get();
            // One tap to reach the slide that has the migration button.
            activity.findViewById(R.id.btn_next).performClick();
            // The notes' table is missing: the move fails, says so, and keeps the old file to retry.
            activity.findViewById(R.id.btnmigration).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(activity.getString(R.string.updatefail),
                    ((Button) activity.findViewById(R.id.btnmigration)).getText().toString());
            assertTrue(legacy.exists());
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(legacy.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
                db.execSQL("create table VEGETABLES (ID, PerNote)");
                db.execSQL("insert into VEGETABLES values (1, 'Stake it'), (2, '-'), (4, 'Net it')");
            }
            activity.findViewById(R.id.btnmigration).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(activity.getString(R.string.updatesucc),
                    ((TextView) activity.findViewById(R.id.txtmigration)).getText().toString());
            assertFalse(legacy.exists());
            // Vegetable 1 keeps the all-1 row from SOWMONTHS. Vegetable 2 carries the SOWMONTHSS
            // values, and the stored state becomes "SOWMONTHSS", as the PARAMETERS value 2 leads
            // the test to expect.
            assertEquals("1,1,1,1,1,1,1,1,1,1,1,1", row("SowingCU.db", MONTHS));
            assertEquals("2,2,2,2,2,2,2,2,2,2,2,9", row("SowingCU.db", MONTHS.replace("=1", "=2")));
            assertEquals("Stake it", row("SowingCU.db", "select Note from USERNOTES where ID_V=1"));
            assertEquals("Net it", row("SowingCU.db", "select Note from USERNOTES where ID_V=4"));
            assertEquals("SOWMONTHSS", new ActivityHelper(app()).getState());
        } finally {
            ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", device);
        }
    }

    @Test
    public void firstRunDashboardSetsUpThenAsksForRegion() throws Exception {
        try (SQLiteDatabase cu = new SowingCuDbHelper(app()).getWritableDatabase();
             SQLiteDatabase cu2 = new SowingCu2DbHelper(app()).getWritableDatabase()) {
            // Emptying both tables makes the dashboard run its first-run setup chain.
            cu.execSQL("delete from SOWMONTHS");
            cu2.execSQL("delete from WHERETOSOW");
        }
        dashboard();
        // The setup chain filled both tables from region 0; Remote Config wrote its values.
        assertEquals("0,8,8,8,4,4,2,2,2,2,0,0", row("SowingCU.db", MONTHS));
        assertEquals("8", row("SowingCU2.db", "select count(*) from WHERETOSOW"));
        SowingPreferences prefs = new SowingPreferences(app());
        // Values the test expects Remote Config to have stored.
        assertEquals(5, prefs.getMinDisplaysBeforeAd());
        assertFalse(prefs.isEnterNearMeSection() || prefs.isWriteDatabase());
        assertTrue(prefs.isRegionSelected());

        // The latest dialog at this point is the region picker shown after setup.
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.radioSouthHemisphere).performClick();
        picker.findViewById(R.id.btnupdateN).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app().getString(R.string.region_toast), ShadowToast.getTextOfLatestToast());
        assertEquals("SOWMONTHSS", new ActivityHelper(app()).getRegion());
        // The southern hemisphere shifts the region-0 months by six: July to December take January
        // to June's values, so "0,8,8,8,4,4,2,2,2,2,0,0" becomes "2,2,2,2,0,0,0,8,8,8,4,4".
        assertEquals("2,2,2,2,0,0,0,8,8,8,4,4", row("SowingCU.db", MONTHS));
        assertFalse(picker.isShowing());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void dashboardTilesOpenTheirScreens() throws Exception {
        Activity dashboard = dashboard();
        RecyclerView grid = dashboard.findViewById(R.id.recycler_view);
        // People near (3) is off after Remote Config; rate (11) and tell a friend (13) ask first.
        String[] screens = {".IndexActivity", ".IndexPlantGardenActivity", ".OverviewActivity", null,
                ".IndexPestsActivity", ".SearchActivity", ".IndexAlarmActivity", ".CoordinatesActivity",
                ".CoordinatesActivity", ".LoginActivity", ".SettingsActivity", Intent.ACTION_VIEW,
                ".StoreActivity", Intent.ACTION_CHOOSER, ".DashboardActivity"};
        for (int i = 0; i < screens.length; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            // Tile 3's dialog is declined, so nothing opens. The dialogs of tiles 11 and 13 are
            // accepted.
            if (i == 3 || i == 11 || i == 13) press(i == 3 ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE);
            if (i == 7 || i == 14) {
                Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                // Tiles 7 and 8 both open CoordinatesActivity. Only tile 7 carries
                // "WeatherActivity" in its extra, and tile 14's dashboard Intent carries none.
                assertEquals(i == 7 ? "WeatherActivity" : null, intent.getStringExtra("INPUT_COORDINATES"));
                // A dashboard started from tile 14 finishes as soon as it is created.
                if (i == 14) assertTrue(Robolectric.buildActivity(DashboardActivity.class, intent).create().get().isFinishing());
            }
            assertEquals(screens[i], opened());
        }
    }

    @Test
    public void sharedMenuOnAScreenThatExtendsIt() throws Exception {
        Activity overview = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        // The menu items run in the same order as the expected screens. About us starts nothing
        // and shows a dialog instead.
        int[] items = {R.id.RemoveAds, R.id.Login, R.id.settings, R.id.privacy, R.id.rate, R.id.tellafriend,
                R.id.about_us, R.id.help, R.id.home};
        String[] screens = {".StoreActivity", ".LoginActivity", ".SettingsActivity", Intent.ACTION_VIEW,
                Intent.ACTION_VIEW, Intent.ACTION_CHOOSER, null, ".WelcomeActivity", ".DashboardActivity"};
        for (int i = 0; i < items.length; i++) {
            shadowOf(overview).clickMenuItem(items[i]);
            // Rate and tell a friend open only after their dialog is confirmed.
            if (i == 4 || i == 5) press(AlertDialog.BUTTON_POSITIVE);
            if (i == 6) assertEquals(app().getString(R.string.about_us),
                    shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
            if (i == 7) {
                // Help opens the intro on the caller's slide; its end closes it, with no dashboard.
                Intent help = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                assertEquals("OverviewActivity", help.getStringExtra("HOME"));
                Activity intro = Robolectric.buildActivity(WelcomeActivity.class, help).setup().get();
                // Seven taps pass the last slide. Because of the HOME extra, the intro closes
                // instead of opening the dashboard.
                for (int page = 0; page < 7; page++) intro.findViewById(R.id.btn_next).performClick();
                assertTrue(intro.isFinishing());
            }
            assertEquals(screens[i], opened());
        }
        assertTrue(overview.isFinishing());
        // The dashboard does not stack itself again.
        Activity dashboard = dashboard();
        shadowOf(dashboard).clickMenuItem(R.id.home);
        assertNull(next());
    }

    @Test
    public void settingsAreReadWhereTheCodeReadsThem() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The preference fragment sits in android.R.id.content. Its ListView rows are the items
        // that choose and performItemClick tap.
        ListView list = ((PreferenceFragment) settings.getFragmentManager()
                .findFragmentById(android.R.id.content)).getListView();
        // Rows: the category, temperature unit, date format, notifications.
        choose(list, 1, 1);
        // Tapping the notifications row turns notifications off and shows the toast.
        shadowOf(list).performItemClick(3);
        assertEquals(app().getString(R.string.notifications_toast), ShadowToast.getTextOfLatestToast());
        choose(list, 2, 2);
        ActivityHelper helper = new ActivityHelper(app());
        assertEquals("F", helper.getTemperatureUnit());
        assertFalse(helper.isNotificationsEnabled());
        assertEquals("2", helper.getDateFormat());
        Intent restart = next();
        assertEquals(DashboardActivity.class.getName(), restart.getComponent().getClassName());
        // The dashboard is restarted on a cleared task, and the settings screen closes.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void setRegionScreenSavesRegionAndLoadsItsMonths() throws Exception {
        TestWork.init();
        // The region is stored before the screen is built, so the screen opens with Germany
        // checked.
        new ActivityHelper(app()).markRegion("GERMANY");
        Activity screen = Robolectric.buildActivity(SetRegionActivity.class).setup().get();
        assertTrue(((RadioButton) screen.findViewById(R.id.radioGermany)).isChecked());
        screen.findViewById(R.id.radioMediterranean).performClick();
        screen.findViewById(R.id.btnupdateN).performClick();
        // The screen closes only after saving and loading the months, so waiting for it covers the
        // background work.
        await(screen::isFinishing);
        assertEquals("MEDITERRANEAN", new ActivityHelper(app()).getRegion());
        // Mediterranean is the region-0 row moved one month earlier: January takes February's 8
        // and December gets 0.
        assertEquals("8,8,8,4,4,2,2,2,2,0,0,0", row("SowingCU.db", MONTHS));
        assertEquals(app().getString(R.string.region_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void regionKeysMapToSowRegions() {
        String[] keys = {"SOWMONTHS", "UNITEDKINGDOM", "CENTRALEUROPE", "GERMANY", "SOWMONTHSS", "AUSTRALIA_COOL",
                "NORTHEUROPE", "USDA_24", "USDA_57", "USDA_810", "MEDITERRANEAN", "AUSTRALIA_WARM", "MARS"};
        // Sow regions run from 0 to 5. The unknown key "MARS" falls back to region 0.
        int[] regions = {0, 0, 0, 0, 1, 1, 2, 2, 3, 4, 4, 5, 0};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], regions[i], new RegionMapper().getRegionId(keys[i]));
        }
    }

    @Test
    public void dateFormatSettingOrdersDates() {
        // "0" is the date format when nothing has been set.
        assertEquals("0", new ActivityHelper(app()).getDateFormat());
        String[] spaced = {"04 March 2026", "March 04 2026", "2026 March 04", ""};
        String[] slashed = {"04/03/2026", "03/04/2026", "2026/03/04", ""};
        for (int style = 0; style < 4; style++) {
            // Dates are integers in yyyyMMdd form, so 20260304 is 4 March 2026. Style 3 gives an
            // empty string in both forms.
            assertEquals(spaced[style], DateUtils.formatDateSpaced(20260304, style));
            assertEquals(slashed[style], DateUtils.formatDateSlashed(20260304, style));
        }
    }

    @Test
    public void regionDialogsShowOnceAfterTheFirstRun() throws Exception {
        SowingPreferences prefs = new SowingPreferences(app());
        // Marking the region as already chosen makes this run look like a later one rather than
        // the first.
        prefs.setRegionSelected(true);
        dashboard();
        // While new regions are pending, a later run offers the region screen, once.
        assertEquals(app().getString(R.string.new_regions),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(".ui.setregion.SetRegionActivity", opened());
        // The flag is cleared once the dialog has been answered, which is what keeps it from
        // showing again.
        assertFalse(prefs.isDisplayMessageInDashboard());
        // Forgets the dialogs shown so far, so a null latest dialog below means the second
        // dashboard opened none.
        ShadowDialog.reset();
        dashboard();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
