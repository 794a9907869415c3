/*
 * Robolectric tests that drive the plant screens the way a user would and then check both what the
 * screen shows and what the app's SQLite helpers store. The screens covered are the catalogue, the
 * built-in and own plant details, notes, month customisation, the two-step form for adding a
 * plant, field edits, renaming, deletion and photos. Helpers tap catalogue rows by plant id, pick
 * floating-menu items, tick choice-dialog items and render the month grid as a string. Shadow
 * state such as the latest dialog, popup, toast or started Intent is read just after the action
 * that produced it, so the order of steps inside each test matters.
 */
package com.GarbeDor.sowingcalendar;

import static com.GarbeDor.sowingcalendar.TestWork.await;
import static com.GarbeDor.sowingcalendar.TestWork.idle;
import static com.GarbeDor.sowingcalendar.TestWork.next;
import static com.GarbeDor.sowingcalendar.TestWork.open;
import static com.GarbeDor.sowingcalendar.TestWork.press;
import static com.GarbeDor.sowingcalendar.TestWork.started;
import static com.GarbeDor.sowingcalendar.TestWork.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.stream.Collectors;

import app.db.SowingCu2DbHelper;
import app.db.SowingCu3DbHelper;
import app.db.SowingCu4DbHelper;
import app.db.SowingCuDbHelper;
import app.text.AesCipher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The plant catalogue, a plant's detail, note and months, own plants and their photo. */
@RunWith(RobolectricTestRunner.class)
public class PlantJobsTest {
    /**
     * Runs before every test method, so whatever TestWork.forgetSingletons resets is reset before
     * each test opens its screens.
     */
    @Before
    public void forgetEarlierTests() throws Exception {
        TestWork.forgetSingletons();
    }

    /**
     * Every database helper, resource lookup and Intent in these tests uses this Robolectric
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The catalogue as the dashboard's first tile opens it. */
    private ActivityController<IndexActivity> catalogue() {
        // Returns the controller rather than the activity, so a test can later call
        // pause().resume() to make the list load again.
        return open(IndexActivity.class, new Intent(app, IndexActivity.class));
    }

    /** Taps the catalogue row of the plant with this id; returns the Intent it started. */
    private Intent tap(IndexActivity list, String id) {
        // Looks up the row index by the plant's "ID" instead of using a fixed position, because
        // the row order depends on the sort and on which own plants exist; the id must be in the
        // list, as the loop has no other stop.
        int row = 0;
        while (!id.equals(list.vegetableList.get(row).get("ID"))) row++;
        // Calls the click handler directly with a null view; only the row position is passed.
        list.onRowClick(null, row);
        return started();
    }

    private Intent tap(String id) {
        return tap(catalogue().get(), id);
    }

    /** Picks an item of the menu that the screen's floating button opens. */
    private void menu(Activity screen, int item) {
        // The popup's content view is a ListView, so an item is chosen by its position; idle()
        // lets the work posted by the click run before the caller looks for the started screen.
        screen.findViewById(R.id.fab_menu).performClick();
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, item, 0);
        idle();
    }

    private static AlertDialog dialog() {
        // Casts the latest dialog to the androidx AlertDialog, so it fails if the latest dialog is
        // of another kind.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Ticks an item of the latest choice dialog and presses its positive button. */
    private static void choose(int item) {
        ListView items = dialog().getListView();
        // Clicks the item's own child view, which must already be laid out, so that a multi-choice
        // list ticks it as a touch would.
        items.performItemClick(items.getChildAt(item), item, 0);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void toggle(Activity screen, int... ids) {
        // Flips each box, so the result depends on its state before the call.
        for (int id : ids) ((CheckBox) screen.findViewById(id)).toggle();
    }

    /** The 12x4 month grid, one character a cell: "x" coloured, "." not. */
    private String grid(TextView[] cells) {
        // Builds one character per cell, four cells per month starting in January, in the order
        // sow out, harvest, transplant, sow indoors, as the asserted strings show. For example,
        // the tomato's February code 8 marks only the fourth cell of the second month, at index 7.
        StringBuilder marks = new StringBuilder();
        for (TextView cell : cells) {
            // Each cell's background must be a ColorDrawable; a cell counts as blank only when its
            // colour equals windowBackground.
            boolean blank = ((ColorDrawable) cell.getBackground()).getColor() == app.getColor(R.color.windowBackground);
            marks.append(blank ? '.' : 'x');
        }
        return marks.toString();
    }

    private static int headerWidth(Activity screen) {
        // The header must hold a BitmapDrawable; its width tells a loaded picture, such as the
        // 40-pixel test image, from the placeholder.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.header)).getDrawable()).getBitmap().getWidth();
    }

    /** The first column of the first row of a query, or null when no row matches. */
    private static String one(SQLiteOpenHelper db, String sql, String... args) {
        // try-with-resources closes the cursor; only column 0 of the first row is read, and the
        // result is null when the query returns no rows.
        try (Cursor c = db.getReadableDatabase().rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private String userPlant(String columns, int id) {
        // The column expression is pasted into the SQL, so a caller can join several columns with
        // ||; the id is passed as a bound argument.
        return one(new SowingCu3DbHelper(app), "SELECT " + columns + " FROM VEGETABLES_USER WHERE ID_V=?", "" + id);
    }

    private static String names(IndexActivity list) {
        // Joins the rows' "Name" values in the order the list holds them, which is the order the
        // sort tests compare.
        return list.vegetableList.stream().map(row -> row.get("Name")).collect(Collectors.joining(","));
    }

    /** The catalogue's own order: own plants newest first, then the built-in ones by "Order". */
    private static final String LISTED = "Basil,Chili pepper,Carrot,Cucumber,Eggplant,Lettuce,Onion,Radish,Sweet corn,Tomato";

    @Test
    public void catalogueListsPlantsAndOpensTheirDetail() throws Exception {
        // Row 0 of the dashboard is the catalogue tile.
        StartTest.laterStart().get().onRowClick(null, 0);
        IndexActivity list = open(IndexActivity.class, next()).get();
        assertEquals(LISTED, names(list));
        RecyclerView rows = list.findViewById(R.id.list);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("Basil", ((TextView) rows.getChildAt(0).findViewById(R.id.tvCity)).getText().toString());
        // Own plant 301 opens DetailActivity2, while built-in plant 4 opens DetailActivity1.
        Intent own = tap(list, "301");
        assertEquals(DetailActivity2.class.getName(), own.getComponent().getClassName());
        assertEquals("Basil", own.getStringExtra("Name"));
        Intent builtIn = tap(list, "4");
        assertEquals(DetailActivity1.class.getName(), builtIn.getComponent().getClassName());
        assertEquals("Lettuce", builtIn.getStringExtra("Name"));
    }

    @Test
    public void catalogueSorts() {
        IndexActivity list = catalogue().get();
        Spinner sortBy = list.findViewById(R.id.sortby_spinner);
        // Indexed by the spinner position: 0 keeps the query order, 1 sorts by name, 2 by season
        // and 3 by ease.
        String[] byQuery_Name_Season_Easy = {LISTED,
                "Basil,Carrot,Chili pepper,Cucumber,Eggplant,Lettuce,Onion,Radish,Sweet corn,Tomato",
                "Carrot,Lettuce,Onion,Radish,Basil,Chili pepper,Cucumber,Eggplant,Sweet corn,Tomato",
                "Basil,Carrot,Lettuce,Radish,Chili pepper,Cucumber,Onion,Sweet corn,Tomato,Eggplant"};
        // Counting down means each setSelection moves the selection away from the one set before,
        // and the loop ends by checking the return to the query order.
        for (int sort = 3; sort >= 0; sort--) {
            sortBy.setSelection(sort);
            idle();
            assertEquals(byQuery_Name_Season_Easy[sort], names(list));
        }
    }

    @Test
    public void builtInPlantDetail() throws Exception {
        // Writes a 40x30 JPEG where the tomato detail reads its header picture, as the later wait
        // for a header width of 40 shows.
        File stored = new File(app.getFilesDir(), "standin-storage/vegetables/vb1.jpg");
        stored.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(stored)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        IndexActivity list = catalogue().get();
        DetailActivity1 tomato = open(DetailActivity1.class, tap(list, "1")).get();
        // SOWMONTHS of plant 1: Feb-Apr sow indoors (8), May-Jun transplant (4), Jul-Oct harvest (2)
        assertEquals(".......x...x...x..x...x..x...x...x...x..........", grid(tomato.cellTexts));
        assertEquals("Tie the main stem to a cane every two weeks.", text(tomato, R.id.PerNote));
        // The instructions text and the header picture are polled with await because they are set
        // after the screen opens.
        await(() -> text(tomato, R.id.tvInstructions).contains("plant out after the last frost"));
        await(() -> headerWidth(tomato) == 40);

        // where to sow: Direct is off for plant 1; tick it and set
        assertEquals(View.GONE, tomato.findViewById(R.id.txtdirect).getVisibility());
        // The where-to-sow dialog's item 0 is Direct; once it is ticked and set, WHERETOSOW.Direct
        // becomes 1 and txtdirect turns visible.
        tomato.findViewById(R.id.edit_where).performClick();
        choose(0);
        assertEquals("1", one(new SowingCu2DbHelper(app), "SELECT Direct FROM WHERETOSOW WHERE ID_V=1"));
        assertEquals(View.VISIBLE, tomato.findViewById(R.id.txtdirect).getVisibility());

        // Indexed by menu position. Items 0 and 2 pass the plant id as "ID", item 1 passes it as
        // "ID_V", and item 3 passes the wiki address as "LINK".
        String[] screens = {".NoteActivity", ".AddPlantToGarden", ".IndexPestsActivity", ".WikiActivity"};
        for (int item = 0; item < 4; item++) {
            menu(tomato, item);
            Intent started = next();
            assertEquals(screens[item], started.getComponent().getShortClassName());
            if (item == 3) assertEquals("https://en.m.wikipedia.org/wiki/Tomato", started.getStringExtra("LINK"));
            else assertEquals("1", started.getStringExtra(item == 1 ? "ID_V" : "ID"));
        }

        // no stored picture for plant 2: the placeholder stays
        DetailActivity1 carrot = open(DetailActivity1.class, tap(list, "2")).get();
        // Waits, then idles, so the carrot's picture lookup has finished before the header is
        // checked for the placeholder's width.
        Thread.sleep(300);
        idle();
        assertEquals(BitmapFactory.decodeResource(app.getResources(), R.mipmap.default_logo).getWidth(), headerWidth(carrot));
    }

    /** Writes a note in NoteActivity as the detail's menu opens it; returns the detail again. */
    private DetailActivity1 writeNote(String id, String note) {
        // Keeps the detail's controller so that pause().resume() after saving makes it read the
        // stored note again.
        ActivityController<DetailActivity1> detail = open(DetailActivity1.class, tap(id));
        menu(detail.get(), 0);
        NoteActivity editor = open(NoteActivity.class, next()).get();
        ((TextView) editor.findViewById(R.id.editPerNote)).setText(note);
        editor.findViewById(R.id.btnsave).performClick();
        // Saving closes the note editor.
        assertTrue(editor.isFinishing());
        return detail.pause().resume().get();
    }

    @Test
    public void noteIsSavedAndShownAgain() {
        // plant 2's "-" gets a note; plant 1's note, emptied, is kept as "-"
        DetailActivity1 carrot = writeNote("2", "Pinch out side shoots, it's worth it");
        // The apostrophe is dropped: "it's" is stored and shown as "its".
        assertEquals("Pinch out side shoots, its worth it", one(new SowingCuDbHelper(app), "SELECT Note FROM USERNOTES WHERE ID_V=2"));
        assertEquals("Pinch out side shoots, its worth it", text(carrot, R.id.PerNote));
        writeNote("1", "");
        // An emptied note is stored as "-".
        assertEquals("-", one(new SowingCuDbHelper(app), "SELECT Note FROM USERNOTES WHERE ID_V=1"));
    }

    @Test
    public void customisedMonthsAreSavedAndShown() throws Exception {
        ActivityController<DetailActivity1> detail = open(DetailActivity1.class, tap("1"));
        detail.get().findViewById(R.id.whenCardView).performClick();
        CustomizeActivity months = open(CustomizeActivity.class, next()).get();
        // Waits until the form has loaded plant 1's stored months; February's code is 8, so its
        // sow-indoors box is ticked.
        await(() -> ((CheckBox) months.findViewById(R.id.february_sowin_cb)).isChecked());
        // January: sow out and harvest (1 + 2); February: sow indoors off, transplant on (4)
        toggle(months, R.id.january_sow_cb, R.id.january_harvest_cb, R.id.february_sowin_cb, R.id.february_trans_cb);
        months.findViewById(R.id.btnsave).performClick();
        SowingCuDbHelper db = new SowingCuDbHelper(app);
        // Polled, so the check passes only once the save has reached SOWMONTHS.
        await(() -> "3 4 8".equals(one(db, "SELECT Jan||' '||Feb||' '||Mar FROM SOWMONTHS WHERE ID_V=1")));
        assertTrue(months.isFinishing());
        assertEquals("xx....x....x...x..x...x..x...x...x...x..........", grid(detail.pause().resume().get().cellTexts));
    }

    @Test
    public void newUserPlantIsSavedCopiedAndEdited() throws Exception {
        ActivityController<IndexActivity> list = catalogue();
        // The floating button's handler is called directly with a new View.
        list.get().FABMenuClickListener(new View(app));
        press(DialogInterface.BUTTON_POSITIVE);   // use a free slot
        AddPlant1 form = open(AddPlant1.class, next()).get();
        ((TextView) form.findViewById(R.id.editNewPlantName)).setText("mint");
        // March is sow out 1 + sow indoors 8 = 9 and May is harvest 2; the where flags in the
        // order Direct, Under, Window, Transplant read 1010.
        toggle(form, R.id.march_sow_cb, R.id.march_sowin_cb, R.id.may_harvest_cb, R.id.direct_cb, R.id.windowsill_cb);
        form.findViewById(R.id.btnsave).performClick();
        // "mint" is stored capitalised, in its AesCipher form.
        assertEquals("Mint", AesCipher.decrypt(userPlant("NAME_V", 302)));
        assertEquals("9 2 1010", userPlant("Mar||' '||May||' '||Direct||Under||Window||Transplant", 302));

        // step 2 lists the other plants (not the new one) and copies the chosen one's data
        Intent step2 = next();
        // The second step receives the new plant's id, 302.
        assertEquals("302", step2.getStringExtra("ID"));
        AddPlant2 copy = open(AddPlant2.class, step2).get();
        Spinner from = copy.findViewById(R.id.veg_spinner);
        // The first choice is Basil, since the new plant is left out of the list.
        assertEquals("Basil", from.getItemAtPosition(0));
        from.setSelection(0);
        copy.findViewById(R.id.copyrest).performClick();
        // copyrest copies Depth, Water and Sun from plant 301 into 302.
        assertEquals(userPlant("Depth||Water||Sun", 301), userPlant("Depth||Water||Sun", 302));
        // After the list reloads, the newest own plant comes first.
        assertTrue(names(list.pause().resume().get()).startsWith("Mint,Basil,"));

        ActivityController<DetailActivity2> detail = open(DetailActivity2.class, tap(list.get(), "302"));
        detail.get().findViewById(R.id.edit_when).performClick();
        AddPlant1 edit = open(AddPlant1.class, next()).get();
        // The edit form opens with the saved months already ticked.
        assertTrue(((CheckBox) edit.findViewById(R.id.march_sowin_cb)).isChecked());
        // March goes from 9 to 1 once sow indoors is off, and June gains transplant 4. In the grid
        // below this shows as index 8 (sow out in March), 17 (harvest in May) and 22 (transplant
        // in June).
        toggle(edit, R.id.march_sowin_cb, R.id.june_trans_cb);
        edit.findViewById(R.id.btnsave).performClick();
        assertEquals("1 4", userPlant("Mar||' '||Jun", 302));
        assertEquals("........x........x....x.........................", grid(detail.pause().resume().get().monthCellViews));
    }

    @Test
    public void newPlantNameIsChecked() {
        // the name is trimmed and capitalised, then looked up among own and built-in plants
        String[][] cases = {{"", "errorNameMissing"}, {"  ", "errorNameMissing"},
                {"basil", "errorNameExist"}, {"tomato", "errorNameExist"}};
        // FUNCTION "ADD" with ID "0" opens the form as a new plant, as the menu flow does.
        Intent adding = new Intent(app, AddPlant1.class).putExtra("FUNCTION", "ADD").putExtra("ID", "0");
        for (String[] c : cases) {
            AddPlant1 form = open(AddPlant1.class, adding).get();
            ((TextView) form.findViewById(R.id.editNewPlantName)).setText(c[0]);
            form.findViewById(R.id.btnsave).performClick();
            // Looks up the expected message's resource id by its name in the case table.
            int message = app.getResources().getIdentifier(c[1], "string", app.getPackageName());
            assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast());
            // Each refused name leaves the form open with the required mark shown.
            assertEquals(View.VISIBLE, form.findViewById(R.id.reqName).getVisibility());
            assertFalse(form.isFinishing());
        }
        // No row was written and no next screen was started.
        assertNull(userPlant("ID_V", 302));
        assertNull(next());
    }

    /** Types into DetailActivity2's open text editor and presses its update button. */
    private static void edit(String value) {
        ((TextView) dialog().findViewById(R.id.edittext)).setText(value);
        // Uses the dialog's own update button, not a positive button.
        dialog().findViewById(R.id.btnupdate).performClick();
        idle();
    }

    @Test
    public void userPlantFieldsRenameAndDelete() throws Exception {
        DetailActivity2 basil = open(DetailActivity2.class, tap("301")).get();
        assertEquals("Basil", text(basil, R.id.plantName));
        basil.findViewById(R.id.edit_Depth).performClick();
        edit("1 cm");
        // Depth is stored in its AesCipher form and shown as plain text.
        assertEquals(AesCipher.encrypt("1 cm"), userPlant("Depth", 301));
        assertEquals("1 cm", text(basil, R.id.Depth));
        basil.findViewById(R.id.edit_BlossomD).performClick();
        ((NumberPicker) dialog().findViewById(R.id.numberPickerN2)).setValue(12);
        dialog().findViewById(R.id.btnupdateN).performClick();
        basil.findViewById(R.id.edit_Easy).performClick();
        choose(2);   // difficult
        basil.findViewById(R.id.edit_Sun).performClick();
        choose(3);   // shade as well: 8 + 4 + 1
        basil.findViewById(R.id.edit_Epoxi).performClick();
        choose(1);   // all year
        basil.findViewById(R.id.edit_where).performClick();
        choose(3);   // transplant as well
        // Reads Easy 2, Sun 13, Epoxi 1, and all four where flags as 1111.
        assertEquals("5 12 2 13 1 1111",
                userPlant("BlossomD||' '||BlossomD2||' '||Easy||' '||Sun||' '||Epoxi||' '||Direct||Under||Window||Transplant", 301));

        // The new name is capitalised to "Chili pepper" before the check, and that name is taken,
        // so the rename is refused.
        menu(basil, 2);   // rename: checked as it is stored, "Chili pepper"
        edit("chili pepper");
        assertEquals(app.getString(R.string.errorNameExist), ShadowToast.getTextOfLatestToast());
        // This rename is accepted and stored capitalised.
        edit("sweet basil");
        assertEquals("Sweet basil", AesCipher.decrypt(userPlant("NAME_V", 301)));
        assertEquals("Sweet basil", text(basil, R.id.plantName));

        // delete is refused while a garden plant uses it
        SQLiteOpenHelper garden = new SowingCu4DbHelper(app);
        // A garden row pointing at plant 301 makes the delete refuse.
        garden.getWritableDatabase().execSQL("INSERT INTO KIPOS_USER (ID_K, NAME_K, ID_V_K) VALUES (2, 'Basil bed', 301)");
        menu(basil, 3);
        // The refusal dialog appears and the plant's row is kept.
        assertEquals(app.getString(R.string.not_delete_plant), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals("301", userPlant("ID_V", 301));
        // With the garden row gone, the delete is confirmed, the row is removed and the screen
        // finishes.
        garden.getWritableDatabase().execSQL("DELETE FROM KIPOS_USER WHERE ID_K = 2");
        menu(basil, 3);
        press(DialogInterface.BUTTON_POSITIVE);
        assertNull(userPlant("ID_V", 301));
        assertTrue(basil.isFinishing());
    }

    /** Opens AddPhotoActivity from own plant 300's menu, takes the source's picture and saves. */
    private void savePhoto(int source) throws Exception {
        // Menu item 4 of own plant 300 opens the photo screen.
        menu(open(DetailActivity2.class, tap("300")).get(), 4);
        AddPhotoActivity photo = open(AddPhotoActivity.class, next()).get();
        // TestWork.photo gives the path of the picture the chosen source returned; 0 is Take Photo
        // and 1 is Choose from Library.
        String original = TestWork.photo(photo, source);
        if (source == 1)   // then Take Photo, cancelled: the picked photo stays
            shadowOf(photo).receiveResult(TestWork.choose(photo, 0), Activity.RESULT_CANCELED, null);
        photo.findViewById(R.id.btnupdateN).performClick();
        // future1 keeps the original picture's path, while image keeps the compressed copy.
        assertEquals(original, userPlant("future1", 300));
        // compressed: the 3200x2400 picture is decoded at half size and stored again
        assertEquals(1600, BitmapFactory.decodeFile(userPlant("image", 300)).getWidth());
        assertTrue(photo.isFinishing());
    }

    @Test
    public void capturedOrPickedPhotoIsCompressedAndStored() throws Exception {
        // TestWork.camera is called before savePhoto(0) takes its photo.
        TestWork.camera();
        savePhoto(0);   // Take Photo
        savePhoto(1);   // Choose from Library
        // Update with no new photo keeps the stored one.
        String image = userPlant("image", 300);
        menu(open(DetailActivity2.class, tap("300")).get(), 4);
        open(AddPhotoActivity.class, next()).get().findViewById(R.id.btnupdateN).performClick();
        assertEquals(image, userPlant("image", 300));
    }

    @Test
    public void monthCodes() {
        // a month's code adds up 1 sow out, 2 harvest, 4 transplant, 8 sow indoors
        for (int code = 0; code < 16; code++) {
            // Decoding each of the 16 codes into its four flags and encoding them again gives the
            // same code back.
            assertEquals(code, PlantRepository.encodeFlags(PlantRepository.isSowOutMonth(code),
                    PlantRepository.isHarvestMonth(code), PlantRepository.isTransplantMonth(code),
                    PlantRepository.isSowInMonth(code)));
        }
        // Sow out 1 + transplant 4 = 5.
        assertEquals(5, PlantRepository.encodeFlags(true, false, true, false));
        // the action labels of the flags; no code above 15
        StringBuilder labels = new StringBuilder();
        // Codes 0 and 16 both give an empty label, and the labels are joined in the order sow in,
        // sow out, transplant, harvest.
        for (int code : new int[]{0, 1, 2, 4, 8, 9, 15, 16}) labels.append(PlantRepository.describeSowingActions(code)).append(',');
        assertEquals(",Sow out,Harvest,Transplant,Sow in,Sow in/Sow out,Sow in/Sow out/Transplant/Harvest,,", labels.toString());
    }
}
