/*
 * Robolectric tests that drive the garden part of the app through its screens, from the start
 * dashboard onward: the garden list, adding a plant with its date checks, sorting, a plant's
 * detail and progress dates, the photo diary, the garden overview and sharing to Firestore. Each
 * test clicks views, answers dialogs and picks dates through the private helpers here and the
 * TestWork ones, then checks both the texts shown and the rows read back through SowingRepository.
 * Some rows are written directly with sow() to skip the add screen. Static state is reset before
 * each test, and dialogs and posted work are settled with idle() or await() before anything is
 * read.
 */
package com.GarbeDor.sowingcalendar;

import static com.GarbeDor.sowingcalendar.TestWork.await;
import static com.GarbeDor.sowingcalendar.TestWork.find;
import static com.GarbeDor.sowingcalendar.TestWork.idle;
import static com.GarbeDor.sowingcalendar.TestWork.laidOut;
import static com.GarbeDor.sowingcalendar.TestWork.press;
import static com.GarbeDor.sowingcalendar.TestWork.select;
import static com.GarbeDor.sowingcalendar.TestWork.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GarbeDor.sowingcalendar.Common.SowingPreferences;
import com.GarbeDor.sowingcalendar.mygarden.IndexGardenActivity;
import com.GarbeDor.sowingcalendar.mygarden.IndexGenericActivity;
import com.GarbeDor.sowingcalendar.mygarden.IndexGenericActivity2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.db.SowingCu3DbHelper;
import app.db.SowingCuDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** My garden, garden plant detail, photo diary, garden overview, sharing. */
@RunWith(RobolectricTestRunner.class)
public class GardenJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read once when the class loads; every relative sow date and expected day count below is
     * built from it, so the app's own today must be the same day.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /**
     * Robolectric keeps static fields from test to test: drop the databases and the view model
     * factory (it holds its first Application) that earlier tests made.
     */
    @Before
    public void forgetSingletons() throws Exception {
        TestWork.forgetSingletons();
    }

    /** The screen the app started last, checked to be of the type. */
    private static <T extends Activity> T open(Class<T> type) {
        // Only the activity is handed back; garden() keeps the controller instead because one test
        // pauses and resumes that screen.
        return TestWork.open(type, TestWork.next()).get();
    }

    /** From the start: dashboard, "My Garden" tile. */
    private ActivityController<IndexPlantGardenActivity> garden() throws Exception {
        // Position 1 of the started dashboard's rows is the My Garden tile; the view argument is
        // given as null.
        StartTest.laterStart().get().onRowClick(null, 1);
        // The controller is returned so callers can drive the lifecycle, as gardenListAddAndDelete
        // does to make the list reload.
        return TestWork.open(IndexPlantGardenActivity.class, TestWork.next());
    }

    /** Taps the screen's floating button and picks the item of the menu it opens. */
    private void menu(Activity a, int itemId) {
        find(a.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        // The floating button shows a popup window, not a dialog; its content holds a ListView
        // whose items are MenuItems, found through the application's shadow.
        ListView list = (ListView) find(shadowOf(app).getLatestPopupWindow().getContentView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            // Each item is checked against the id; if none matches, nothing is clicked and the
            // caller's next lookup fails.
            if (((MenuItem) list.getItemAtPosition(i)).getItemId() == itemId) list.performItemClick(null, i, i);
        }
        // Lets the started screen or the shown dialog come up before the caller looks for it.
        idle();
    }

    private static Dialog dialog() {
        // Idling first makes sure a dialog posted by the last click has been shown, since only the
        // most recently shown dialog is returned.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The message a dialog of AddPlantToGarden shows in its own text view. */
    private static String message() {
        // AddPlantToGarden puts its message in a TextView set as the dialog's own view, so
        // getMessage() would not find it.
        return ((TextView) shadowOf((AlertDialog) dialog()).getView()).getText().toString();
    }

    private static void pickDate(View field, LocalDate date) {
        field.performClick();
        ((DatePickerDialog) dialog()).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // The positive button hands the picked date to the field's listener, which is what the
        // screen saves later.
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** A plant put into the garden as AddPlantToGarden saves it. */
    private void sow(int plant, String name, LocalDate date, boolean transplant, boolean share) {
        // Writes through the repository directly, skipping the add screen's range and maturity
        // checks; the month is passed from 1 here, unlike the picker.
        assertTrue(new SowingRepository(app).insertUser(plant, name, date.getYear(), date.getMonthValue(), date.getDayOfMonth(), transplant, share));
    }

    private HashMap<String, String> plant(int idK) {
        // An empty map comes back once the row is gone, which the delete checks rely on; the
        // sample plant is row 1, so the first added plant is row 2.
        return SowingRepository.getUser(idK, app);
    }

    private static String spaced(LocalDate date) {
        // Day as two digits, full English month name and year, the form the detail screens show;
        // the fixed locale keeps month names the same on any device locale.
        return date.format(DateTimeFormatter.ofPattern("dd MMMM yyyy", Locale.ENGLISH));
    }

    private static int key(LocalDate date) {
        // BASIC_ISO_DATE gives yyyyMMdd digits, read as one int, which is the date form stored in
        // the database and compared against below.
        return Integer.parseInt(date.format(DateTimeFormatter.BASIC_ISO_DATE));
    }

    /** A document of the Firestore stand-in, or null. */
    private static Map<String, Object> doc(String collection, String id) {
        // Scans the whole collection for the id; returning null lets await loops wait until an
        // upload has written the document.
        for (QueryDocumentSnapshot d : FirebaseFirestore.getInstance().collection(collection).get().getResult()) {
            if (d.getId().equals(id)) return d.getData();
        }
        return null;
    }

    @Test
    public void gardenListAddAndDelete() throws Exception {
        ActivityController<IndexPlantGardenActivity> control = garden();
        IndexPlantGardenActivity garden = control.get();
        // The first laid-out row is the sample plant the app starts with.
        View row = laidOut(garden, R.id.recyclerview).getChildAt(0);
        assertEquals("Tomato-2026/Mar/15", text(row, R.id.tvPlantName));
        assertEquals("Seed started 15 March 2026", text(row, R.id.tvSeedStartedAt));

        menu(garden, R.id.add_plant);
        AddPlantToGarden add = open(AddPlantToGarden.class);
        select(add, R.id.veg_spinner, "Tomato");
        LocalDate january = LocalDate.of(TODAY.getYear(), 1, 10);
        pickDate(add.findViewById(R.id.date_pick), january);
        add.findViewById(R.id.btnsave).performClick();
        // Tomato is not sown in January: the app asks before saving.
        assertEquals(add.getString(R.string.date_not_within_range), message());
        // The positive answer saves despite the date being out of range, and the add screen
        // closes.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(add.isFinishing());
        // The new row takes id 2; the transplant flag is 0 because the box was left unchecked.
        assertEquals("Tomato-" + TODAY.getYear() + "/Jan/10", plant(2).get("NAME_K"));
        assertEquals(String.valueOf(key(january)), plant(2).get("FIT_DATE_K"));
        assertEquals("0", plant(2).get("FIT_TRAN_K"));

        // Runs delayed main-looper work before the lifecycle calls, so the resumed garden reads
        // the database after the insert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Pausing and resuming makes the garden reload its rows, now the sample plus the January
        // tomato.
        control.pause().resume();
        assertEquals(2, garden.details.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        menu(garden, R.id.delete_plant);
        dialog().findViewById(R.id.btnDeleteN).performClick();
        assertEquals("Are you sure you want to delete: Tomato-" + TODAY.getYear() + "/Jan/10", shadowOf((AlertDialog) dialog()).getMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        // Confirming the delete removes row 2 and the list drops back to the sample alone.
        assertTrue(plant(2).isEmpty());
        assertEquals(1, garden.details.size());
    }

    @Test
    public void addPlantDateChecks() throws Exception {
        new SowingCu3DbHelper(app).getWritableDatabase().execSQL("UPDATE VEGETABLES_USER SET DtoMat2 = 0");
        // As the user plant's detail screen opens it: Chili pepper chosen, now with no days to
        // maturity from seed (from transplanting still 80).
        AddPlantToGarden add = Robolectric.buildActivity(AddPlantToGarden.class, new Intent().putExtra("ID_V", "300")).setup().get();
        CheckBox transplant = add.findViewById(R.id.sow_tran_cb);
        add.findViewById(R.id.btnsave).performClick();
        assertEquals(add.getString(R.string.zero_days_mature) + " Chili pepper.\n" + add.getString(R.string.change_days_mature), message());
        // The negative answer dismisses without saving, so the same screen stays open for the next
        // try.
        press(DialogInterface.BUTTON_NEGATIVE);
        select(add, R.id.veg_spinner, "Basil");
        transplant.setChecked(true);
        add.findViewById(R.id.btnsave).performClick();
        // With transplanting checked, a different string heads the zero-days message, naming
        // Basil.
        assertTrue(message().startsWith(add.getString(R.string.zero_mature_days) + " Basil."));
        press(DialogInterface.BUTTON_NEGATIVE);

        select(add, R.id.veg_spinner, "Tomato");
        transplant.setChecked(false);
        pickDate(add.findViewById(R.id.date_pick), LocalDate.of(2026, 1, 10));
        add.findViewById(R.id.btnsave).performClick();
        // The neutral answer to the out-of-range question leaves the January date unsaved, so only
        // the sample row remains.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(1, new SowingRepository(app).getAllUsers().size());

        // Chili pepper is transplanted in May: saved with no question, then a notice.
        select(add, R.id.veg_spinner, "Chili pepper");
        transplant.setChecked(true);
        pickDate(add.findViewById(R.id.date_pick), LocalDate.of(2026, 5, 20));
        add.findViewById(R.id.btnsave).performClick();
        assertEquals(add.getString(R.string.addplantgarden), shadowOf((AlertDialog) dialog()).getTitle());
        // Row 2 holds the plant id, transplant flag 1 and the date key, showing the save happened
        // before the notice closed.
        assertEquals("300 1 20260520", plant(2).get("ID_V_K") + " " + plant(2).get("FIT_TRAN_K") + " " + plant(2).get("FIT_DATE_K"));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(add.isFinishing());
    }

    @Test
    public void gardenSortOrders() throws Exception {
        // With the sample gone only the three plants below are listed, so each order is fully
        // known.
        SowingRepository.deleteUser(1, app);
        sow(2, "Carrot", TODAY.minusDays(10), false, false);
        sow(1, "Tomato", TODAY.minusDays(5), false, false);
        // Sown in this order, so the stored newest-first order is Basil, Tomato, Carrot, while by
        // sow date Carrot, ten days back, comes first.
        sow(301, "Basil", TODAY.minusDays(1), false, false);
        IndexPlantGardenActivity garden = garden().get();
        Spinner sort = garden.findViewById(R.id.sortby_spinner);
        // stored (newest first), sow date, name, days to germination (7, 9, 11), to harvest (84, 91, 107)
        String[] orders = {"[301, 1, 2]", "[2, 1, 301]", "[301, 2, 1]", "[1, 301, 2]", "[301, 2, 1]"};
        for (int position = 0; position < orders.length; position++) {
            // Lets delayed work from the last selection run out before the next one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Passing false selects without animation; the listener runs on the following idle().
            sort.setSelection(position, false);
            idle();
            List<String> plants = new ArrayList<>();
            // The list order is read from the backing rows, not the views, so no layout is needed.
            for (HashMap<String, String> row : garden.details) plants.add(row.get("ID_V"));
            assertEquals("sort " + position, orders[position], plants.toString());
        }
    }

    @Test
    public void detailProgressEditAndDelete() throws Exception {
        LocalDate sown = TODAY.minusDays(20);
        sow(1, "Tomato", sown, false, false);
        IndexPlantGardenActivity garden = garden().get();
        // Row 0 is the tomato just sown, since the default order is newest first.
        laidOut(garden, R.id.recyclerview).getChildAt(0).performClick();
        idle();
        PlantGardenDetail detail = open(PlantGardenDetail.class);
        View v = detail.getWindow().getDecorView();
        // Tomato: germination 6-12 days, maturity 85-100 days after it.
        assertEquals(spaced(sown) + " (20 days ago)", text(v, R.id.tvSeedStartedAt));
        assertEquals("Germination: Completed", text(v, R.id.tvGermination));
        assertEquals(detail.getString(R.string.harvest_progress), text(v, R.id.tvHarvest));
        assertEquals(spaced(sown.plusDays(6)) + " and " + spaced(sown.plusDays(12)), text(v, R.id.tvGerminationExpected));
        assertEquals(spaced(sown.plusDays(91)) + " and " + spaced(sown.plusDays(112)), text(v, R.id.tvHarvestExpected));
        // Harvest starts 6 + 85 = 91 days after sowing; 91 - 20 days already passed = 71.
        assertEquals("71 days until harvest", text(v, R.id.tvDaysUntilHarvest));

        detail.findViewById(R.id.tvEditPlot).performClick();
        Dialog edit = dialog();
        ((TextView) edit.findViewById(R.id.edittext)).setText("Tom's bed");
        edit.findViewById(R.id.btnupdate).performClick();
        // The apostrophe goes through the save and comes back unchanged, both in the row and on
        // screen.
        assertEquals("Tom's bed", plant(2).get("PLOT_TXT_K"));
        assertEquals("Tom's bed", text(v, R.id.tvPlot));

        // It came up on day 8: the harvest window moves to 93-108 days.
        detail.findViewById(R.id.tvEditActualGermination).performClick();
        Dialog date = dialog();
        pickDate(date.findViewById(R.id.date_pick), sown.plusDays(8));
        date.findViewById(R.id.btnupdateN).performClick();
        // The actual germination date is stored as its yyyyMMdd key in this column.
        assertEquals(String.valueOf(key(sown.plusDays(8))), plant(2).get("PR_ANTH_DATE_K"));
        assertEquals(spaced(sown.plusDays(8)), text(v, R.id.tvActualGermination));
        assertEquals(spaced(sown.plusDays(93)) + " and " + spaced(sown.plusDays(108)), text(v, R.id.tvHarvestExpected));
        // With germination on day 8 the window starts at 8 + 85 = 93; 93 - 20 = 73.
        assertEquals("73 days until harvest", text(v, R.id.tvDaysUntilHarvest));

        menu(detail, R.id.delete_veg);
        // The positive answer deletes the plant and closes the detail screen.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(detail.isFinishing());
        assertTrue(plant(2).isEmpty());
    }

    @Test
    public void gardenProgressDates() {
        SowingRepository days = new SowingRepository(app);
        int sown = key(TODAY.minusDays(20));
        // index 1 germination label, 3 its bar max, 4/5 its bar, 6 harvest bar max, 9 days since, 10/11 harvest window
        String[] seed = days.buildProgressLabels(0, sown, 6, 12, 0, 85, 100, 60, 80, 0);
        assertEquals("[Germination: Completed, 12, 12, 12, 112, 20, 91, 112]",
                Arrays.toString(new String[] {seed[1], seed[3], seed[4], seed[5], seed[6], seed[9], seed[10], seed[11]}));
        // A 15-25 day germination range with 20 days passed is still running, so the started label
        // shows.
        String[] started = days.buildProgressLabels(0, sown, 15, 25, 0, 85, 100, 60, 80, 0);
        assertEquals(app.getString(R.string.germination_period_started) + " 15 20", started[1] + " " + started[4] + " " + started[5]);
        // Germinated 12 days ago on a 20-day-old sowing means 8 days to come up, so the window
        // becomes 8 + 85 = 93 to 8 + 100 = 108.
        String[] cameUp = days.buildProgressLabels(0, sown, 6, 12, key(TODAY.minusDays(12)), 85, 100, 60, 80, 0);
        assertEquals("8 93 108", cameUp[3] + " " + cameUp[10] + " " + cameUp[11]);
        // Transplanting skips germination and takes the window straight from the transplant
        // maturity range 60 and 80.
        String[] transplanted = days.buildProgressLabels(1, sown, 6, 12, 0, 85, 100, 60, 80, 0);
        assertEquals("Germination: Not used in Transplant 60 80", transplanted[1] + " " + transplanted[10] + " " + transplanted[11]);
        // Harvested two days ago: the harvest bar ends at 20 - 2 = 18 days, while the window start
        // stays 91.
        String[] harvested = days.buildProgressLabels(0, sown, 6, 12, 0, 85, 100, 60, 80, key(TODAY.minusDays(2)));
        assertEquals("Harvest: Completed 18 91", harvested[2] + " " + harvested[6] + " " + harvested[10]);
        // A sow date three days ahead gives the future text for both labels.
        String[] future = days.buildProgressLabels(0, key(TODAY.plusDays(3)), 6, 12, 0, 85, 100, 60, 80, 0);
        assertEquals("Germination: Seed date in future|Harvest: Seed date in future", future[1] + "|" + future[2]);

        int five = key(TODAY.minusDays(5));
        // Sown 5 days ago with a 12-day maximum leaves 12 - 5 = 7 days.
        assertEquals(7, SowingRepository.germinationDays(0, five, 12, 0, 0, true));
        // 99999 is the result when transplanted, where germination does not apply.
        assertEquals(99999, SowingRepository.germinationDays(1, five, 12, 0, 0, true));
        assertEquals(0, SowingRepository.germinationDays(0, sown, 12, 0, 0, false));
        // 12 + 100 - 5 = 107 days remain; transplanted, only the 80-day maturity counts, so 80 - 5
        // = 75.
        assertEquals(107, SowingRepository.harvestDays(0, five, 12, 0, 0, 100, 80, true));
        assertEquals(75, SowingRepository.harvestDays(1, five, 12, 0, 0, 100, 80, true));
        // A harvest date already set gives 99999 again.
        assertEquals(99999, SowingRepository.harvestDays(0, five, 12, 0, key(TODAY), 100, 80, true));
    }

    /** Opens the diary's new-entry step, takes the source's picture and goes on. */
    private AddEntryToPhotoDiaryActivity2 newEntry(IndexPlantGardenPhotoActivity diary, int source) throws Exception {
        // The single-plant menu item opens the first step, which takes the picture.
        menu(diary, R.id.edit_single);
        AddEntryToPhotoDiaryActivity photo = open(AddEntryToPhotoDiaryActivity.class);
        // Source 0 is the camera and 1 the library, as the calls below note.
        TestWork.photo(photo, source);
        // Going on finishes the first step and starts the second, where the details are typed.
        photo.findViewById(R.id.btnupdateN).performClick();
        assertTrue(photo.isFinishing());
        return open(AddEntryToPhotoDiaryActivity2.class);
    }

    /** Whether a row or dialog shows a photo once Glide is done: the logo is 96 wide, a photo is fitted to the view. */
    private static boolean showsPhoto(View v, int id) throws InterruptedException {
        ImageView image = v.findViewById(id);
        // Polls up to 40 times, about a second in all, idling each time so image loading can
        // deliver to the main thread.
        for (int i = 0; i < 40 && (image.getDrawable() == null || image.getDrawable().getIntrinsicWidth() == 96); i++) {
            idle();
            Thread.sleep(25);
        }
        // False after the wait means no drawable or still the logo, as for an entry without a
        // photo.
        return image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() != 96;
    }

    @Test
    @Config(qualifiers = "h1000dp")   // tall enough for the diary's three rows
    public void photoDiary() throws Exception {
        // Prepared before any screen opens, so the diary's Take Photo step has a picture to
        // return.
        TestWork.camera();
        // From the start: My Garden, the sample plant, its diary.
        laidOut(garden().get(), R.id.recyclerview).getChildAt(0).performClick();
        idle();
        open(PlantGardenDetail.class).findViewById(R.id.diaryCardView).performClick();
        IndexPlantGardenPhotoActivity diary = open(IndexPlantGardenPhotoActivity.class);
        menu(diary, R.id.edit_single);
        AddEntryToPhotoDiaryActivity cancelled = open(AddEntryToPhotoDiaryActivity.class);
        cancelled.findViewById(R.id.btncancelN).performClick();
        assertTrue(cancelled.isFinishing());
        // A cancelled first step finishes and starts no other screen.
        assertNull(TestWork.next());

        AddEntryToPhotoDiaryActivity2 add = newEntry(diary, 0);   // Take Photo
        ((TextView) add.findViewById(R.id.editTodaysNotes)).setText("Tom's stake");
        ((NumberPicker) add.findViewById(R.id.numberPickerN1)).setValue(125);
        ((Spinner) add.findViewById(R.id.cmin_spinner)).setSelection(1);
        ((CheckBox) add.findViewById(R.id.pruned_cb)).setChecked(true);
        pickDate(add.findViewById(R.id.date_pick), LocalDate.of(2026, 5, 2));
        add.findViewById(R.id.time_pick).performClick();
        ((TimePickerDialog) dialog()).updateTime(7, 45);
        press(DialogInterface.BUTTON_POSITIVE);
        add.findViewById(R.id.btnsave).performClick();
        idle();
        assertTrue(add.isFinishing());
        HashMap<String, String> entry = new SowingRepository(app).getPhotos("1").get(0);
        // Joined in order: notes, height, unit, then the watering, pruning, fertilising and
        // aeration flags (only pruning checked), the date key and the time.
        assertEquals("Tom's stake 125 in. 0 1 0 0 20260502 745", String.join(" ", entry.get("DESC_KP"), entry.get("HEIGHT_KP"), entry.get("CM_IN_KP"),
                entry.get("WATERING_KP"), entry.get("PRUNE_KP"), entry.get("FERTILIZE_KP"), entry.get("AERATION_KP"), entry.get("DATE_KP"), entry.get("TIME_KP")));
        // compressed: the 3200x2400 picture is decoded at half size and stored again
        assertEquals(1600, BitmapFactory.decodeFile(entry.get("CACHE_IMAGE_KP")).getWidth());

        // An entry with only a library picture and every default, including today's date.
        add = newEntry(diary, 1);   // Choose from Library, today
        add.findViewById(R.id.btnsave).performClick();
        idle();

        // Called directly so the list reloads from the database with the two new entries.
        diary.onResume();
        // today's entry (gallery), the one of 2 May (camera), the sample's of 10 April (no photo)
        await(() -> laidOut(diary, R.id.list).getChildCount() == 3);
        RecyclerView list = diary.findViewById(R.id.list);
        // Only the two new entries carry a photo, so rows 0 and 1 show one and row 2 does not.
        for (int row = 0; row < 3; row++) assertEquals(row < 2, showsPhoto(list.getChildAt(row), R.id.list_image));
        list.getChildAt(2).performClick();
        // An entry without a photo hides the image view in its dialog.
        assertEquals(View.GONE, dialog().findViewById(R.id.viewImage).getVisibility());
        dialog().findViewById(R.id.btncancel).performClick();
        list.getChildAt(1).performClick();
        Dialog shown = dialog();
        // The title joins the date in spaced form, the 24-hour time and a fixed suffix.
        assertEquals("02 May 2026 07:45 diary entry", text(shown.getWindow().getDecorView(), R.id.alertdialogtitle));
        assertEquals("Tom's stake", text(shown.getWindow().getDecorView(), R.id.alertdialogDescription));
        assertTrue(showsPhoto(shown.getWindow().getDecorView(), R.id.viewImage));
        shown.findViewById(R.id.btncancel).performClick();
        laidOut(diary, R.id.list).getChildAt(0).performClick();
        shown = dialog();
        assertTrue(showsPhoto(shown.getWindow().getDecorView(), R.id.viewImage));
        shown.findViewById(R.id.btnupdate).performClick();
        // The positive answer removes today's entry: both the table and the adapter drop from
        // three entries to two.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, new SowingRepository(app).getPhotos("1").size());
        assertEquals(2, ((RecyclerView) diary.findViewById(R.id.list)).getAdapter().getItemCount());

        // One entry for two plants at once.
        sow(2, "Carrot", TODAY, false, false);
        menu(diary, R.id.edit_common);
        IndexGenericActivity pick = open(IndexGenericActivity.class);
        await(() -> laidOut(pick, R.id.recyclerview).getChildCount() == 2);
        // Both plants are checked before going on, so the common entry is written once per plant.
        for (int i = 0; i < 2; i++) laidOut(pick, R.id.recyclerview).getChildAt(i).findViewById(R.id.checkBox).performClick();
        pick.findViewById(R.id.btnnext).performClick();
        IndexGenericActivity2 many = open(IndexGenericActivity2.class);
        ((TextView) many.findViewById(R.id.editTodaysNotes)).setText("Fed, it's wet");
        ((CheckBox) many.findViewById(R.id.fertilised_cb)).setChecked(true);
        many.findViewById(R.id.btnsave).performClick();
        idle();
        assertTrue(many.isFinishing());
        for (String idK : new String[] {"1", "2"}) {
            HashMap<String, String> fed = new SowingRepository(app).getPhotos(idK).get(0);
            // Each plant gets its own entry with the same notes, fertilise flag 1 and today's key.
            assertEquals("Fed, it's wet 1 " + key(TODAY), fed.get("DESC_KP") + " " + fed.get("FERTILIZE_KP") + " " + fed.get("DATE_KP"));
        }
    }

    @Test
    public void gardenOverviewSorted() throws Exception {
        // Sown years before the sample plant, so the date orders put it at one end.
        sow(2, "Carrot", LocalDate.of(2020, 5, 1), false, false);
        menu(garden().get(), R.id.garden_overview);
        IndexGardenActivity overview = open(IndexGardenActivity.class);
        // The list fills in the background, so the expected order is polled for rather than read
        // once.
        BooleanSupplier recent = () -> names(laidOut(overview, R.id.recyclerview)).equals("[Carrot-2020/May/1, Tomato-2026/Mar/15]");
        await(recent);
        assertEquals("Seed started 01 May 2020", text(laidOut(overview, R.id.recyclerview).getChildAt(0), R.id.tvSeedStartedAt));
        ((Spinner) overview.findViewById(R.id.sortby_spinner)).setSelection(1, false);
        // Position 1 reverses the default order.
        await(() -> names(laidOut(overview, R.id.recyclerview)).equals("[Tomato-2026/Mar/15, Carrot-2020/May/1]"));
        ((Spinner) overview.findViewById(R.id.sortby_spinner)).setSelection(2, false);   // Name
        // Sorting by name gives Carrot before Tomato, the same order as the default.
        await(recent);
    }

    private static String names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Only laid-out children are read, so a list taller than the screen would show fewer
        // names.
        for (int i = 0; i < list.getChildCount(); i++) names.add(text(list.getChildAt(i), R.id.tvPlantName));
        return names.toString();
    }

    @Test
    public void share() throws Exception {
        SowingPreferences prefs = new SowingPreferences(app);
        sow(1, "Tomato", TODAY, false, true);
        // Nothing is written to the shared store while sharing is off on the server side.
        assertFalse(app.getFileStreamPath("standin-firestore").exists());
        // The server switches sharing on; the start's Remote Config work takes it in.
        TestWork.serverConfig("WRITE_DATABASE=1");
        ActivityController<IndexPlantGardenActivity> garden = garden();
        String mon = TODAY.format(DateTimeFormatter.ofPattern("MMM", Locale.ENGLISH));
        // Input: Tomato may be sown out this month, so the date needs no confirmation.
        new SowingCuDbHelper(app).getWritableDatabase().execSQL("UPDATE SOWMONTHS SET " + mon + " = ? WHERE ID_V = ?", new Object[] {1, 1});
        menu(garden.get(), R.id.add_plant);
        AddPlantToGarden add = open(AddPlantToGarden.class);
        select(add, R.id.veg_spinner, "Tomato");
        // today's date and sharing are the defaults
        assertTrue(((CheckBox) add.findViewById(R.id.share_cb)).isChecked());
        add.findViewById(R.id.btnsave).performClick();
        // With no country or state set, the path uses US and Not Set, with the month in capitals.
        String plants = "plantsingarden/US/Months/" + mon.toUpperCase() + "/State/Not Set/Plants";
        await(() -> doc(plants, "Tomato") != null);
        // Plant id 1, one plant counted, and this month's sowing count 1.
        assertEquals("1 1 1", doc(plants, "Tomato").get("ID_V") + " " + doc(plants, "Tomato").get("iplant") + " " + doc(plants, "Tomato").get(mon + "S"));

        prefs.setCountry("GB");
        // Country and state from preferences pick the path of the uploads that follow.
        prefs.setState("Kent");
        String july = "plantsingarden/GB/Months/JUL/State/Kent/Plants";
        sow(1, "Tomato", LocalDate.of(2025, 7, 2), false, false);   // not to be shared
        // One upload at a time: each runs on a thread of its own that shares the app's database handles.
        sow(1, "Tomato", LocalDate.of(2025, 7, 4), false, true);
        // Waiting for the state document makes the next save start only after this upload is
        // written.
        await(() -> doc("plantsingarden/GB/Months/JUL/State", "Kent") != null);
        sow(1, "Tomato", LocalDate.of(2025, 7, 9), true, true);
        // The transplanted tomato raises the tomato count to 2.
        await(() -> ((Number) doc(july, "Tomato").get("iplant")).intValue() == 2);
        sow(301, "Basil", LocalDate.of(2025, 7, 9), false, true);
        // Three shared plants in July: two tomatoes and the basil; the unshared sowing is not
        // counted.
        await(() -> ((Number) doc("plantsingarden/GB/Months", "JUL").get("imonth")).intValue() == 3);
        Map<String, Object> tomato = doc(july, "Tomato");
        // Tomato: germination 6-12, maturity 85-100; July is a harvest month for it; one was transplanted.
        assertEquals("1 12 24 170 200 2 0 1", String.join(" ", Arrays.asList("ID_V", "gerstr", "gerend", "matstr", "matend", "JulH", "JulS", "tran")
                .stream().map(k -> String.valueOf(tomato.get(k))).toArray(String[]::new)));
        Map<String, Object> basil = doc(july, "Basil");
        assertEquals("301 1 1 1", basil.get("ID_V") + " " + basil.get("direc") + " " + basil.get("under") + " " + basil.get("windo"));
        // The basil was not transplanted, so its document has no tran field.
        assertNull(basil.get("tran"));
        assertEquals(3L, ((Number) doc("plantsingarden/GB/Months", "JUL").get("imonth")).longValue());
        // Month and state totals both count the three shared plants.
        assertEquals(3L, ((Number) doc("plantsingarden/GB/Months/JUL/State", "Kent").get("istate")).longValue());
    }
}
