/*
 * Checks the Room DAOs on databases opened from the assets, and the raw-SQL repositories on the
 * same sample data. Room calls, suspending or blocking, run off the main thread through io, and
 * LiveData queries are read through live. copy makes a new row by rewriting one field of an
 * existing row through Gson's JSON tree, and insertReadReplaceDelete combines these into one round
 * trip per DAO family. Singletons are dropped before and after each test, so every test starts
 * from the asset rows.
 */
package com.GarbeDor.sowingcalendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.GarbeDor.sowingcalendar.Database.SowingCU_DataBase;
import com.GarbeDor.sowingcalendar.Database.SowingC_DataBase;
import com.GarbeDor.sowingcalendar.Database.appDataBase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.alerts.HeaderDao;
import app.alerts.PhotoQueryDao;
import app.sow.KiposUserPhoto;
import app.sow.NearPeopleEntry;
import app.sow.SowMonths;
import app.sow.SowRegionKey;
import app.sow.SowRegionsDbModel;
import app.sow.UserNotes;
import app.sow.Vegetable;
import app.text.AesCipher;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Issue 3: the Room DAOs as the app opens their databases from the assets (one of each kind of
 * generated code; the backup job runs every family), and the rules of the
 * raw-SQL repositories (app/db) on the sample data.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    static final Gson GSON = new Gson();
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Matches how Java sees a Kotlin suspend function: it takes a Continuation last and returns
     * Object. A blocking DAO call fits by ignoring k.
     */
    interface Io { Object call(Continuation<Object> k); }
    /**
     * The same shape for a suspend function with one argument, such as insert(row).
     */
    interface Write<T> { Object call(T value, Continuation<Object> k); }

    /** Runs a DAO call (suspending or blocking) off the main thread, as Room requires. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T> T io(Io body) throws InterruptedException {
        // runBlocking on Dispatchers.IO blocks the calling thread while the body runs on an IO
        // thread, then returns the body's result, cast unchecked to T; Room rejects queries on the
        // main thread.
        return (T) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, k) -> body.call((Continuation) k));
    }

    /** The value a LiveData gives once Room has run its query. */
    static <T> T live(LiveData<T> data) throws InterruptedException {
        // A private sentinel, so a null value from the LiveData still counts as received.
        Object none = new Object();
        Object[] got = {none};
        data.observeForever(v -> got[0] = v);
        // Up to 200 rounds of idle plus 10 ms, about two seconds. If nothing arrives, the sentinel
        // is returned and the caller's comparison fails.
        for (int i = 0; i < 200 && got[0] == none; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        @SuppressWarnings("unchecked") T value = (T) got[0];
        return value;
    }

    /** A copy of a row (entity) with one field set, as its JSON backup would carry it. */
    @SuppressWarnings("unchecked")
    static <T> T copy(Object row, Class<T> type, String key, Object value) {
        // Turning the row into a tree and back gives a new object with one member changed;
        // copy(row, Vegetable.class, "ID_V", 9) is row with ID_V 9.
        JsonObject json = GSON.toJsonTree(row).getAsJsonObject();
        // JsonObject.add replaces any member that already has that name.
        json.add(key, GSON.toJsonTree(value));
        return GSON.fromJson(json, type);
    }

    /**
     * The Room singletons outlive Robolectric's per-test data directory: close and drop them so
     * each test opens its databases from the assets again.
     */
    @Before @After
    public void dropDatabases() throws Exception {
        TestWork.forgetSingletons();
    }

    /**
     * One family: a copy of row under newId is inserted and read back among the asset rows, replace
     * leaves only the given row, delete leaves none.
     */
    @SuppressWarnings("unchecked")
    static <T> void insertReadReplaceDelete(T row, String idKey, int newId, Io all,
            Write<T> insert, Write<List<T>> replace, Io deleteAll) throws InterruptedException {
        // The explicit type argument is needed because T cannot be inferred through .size().
        int before = DataLayerTest.<List<T>>io(all).size();
        T added = copy(row, (Class<T>) row.getClass(), idKey, newId);
        // After the insert the count must grow by one and the list must hold an equal row, which
        // relies on the entity's equals.
        io(k -> insert.call(added, k));
        List<T> rows = io(all);
        assertEquals(before + 1, rows.size());
        assertTrue(rows.contains(added));
        // replaceData with a one-row list leaves exactly that row.
        io(k -> replace.call(List.of(added), k));
        rows = io(all);
        assertEquals(1, rows.size());
        // The id is checked through JSON because the entity types share no getter.
        assertEquals(newId, GSON.toJsonTree(rows.get(0)).getAsJsonObject().get(idKey).getAsInt());
        io(deleteAll);
        assertEquals(0, DataLayerTest.<List<T>>io(all).size());
    }

    @Test
    public void sowingCuDaos() throws Exception {
        SowingCU_DataBase db = SowingCU_DataBase.Companion.getDatabase(app);
        // The method reference fits Io because getAll is a suspend function whose only parameter
        // is the continuation.
        List<SowMonths> months = io(db.getCalendarDao()::getAll);
        // The asset table holds eight calendar rows; the first has Feb 8.
        assertEquals(8, months.size());
        assertEquals(Integer.valueOf(8), months.get(0).getFeb());
        // getNoteDao().getAll() is blocking, so the lambda ignores k.
        List<UserNotes> notes = io(k -> db.getNoteDao().getAll());
        // a suspending read and a blocking one: every other family is the same generated code
        insertReadReplaceDelete(months.get(0), "ID_V", 9, db.getCalendarDao()::getAll,
                db.getCalendarDao()::insert, db.getCalendarDao()::replaceData, db.getCalendarDao()::deleteAll);
        insertReadReplaceDelete(notes.get(0), "ID_V", 9, k -> db.getNoteDao().getAll(),
                db.getNoteDao()::insert, db.getNoteDao()::replaceData, db.getNoteDao()::deleteAll);
    }

    @Test
    public void catalogueRegionsAndPeopleDaos() throws Exception {
        HeaderDao vegetables = SowingC_DataBase.getDatabase(app).getSowingDao();
        // getHeaders returns LiveData, so it is read through live.
        List<Vegetable> catalogue = live(vegetables.getHeaders());
        assertEquals(8, catalogue.size());
        // Names are stored in encrypted form; AesCipher.decrypt gives "Tomato" for the first row.
        assertEquals("Tomato", AesCipher.decrypt(catalogue.get(0).getNAME_V()));
        // A copy of the second vegetable under the new id 9.
        Vegetable ninth = copy(catalogue.get(1), Vegetable.class, "ID_V", 9);
        io(k -> vegetables.insert(ninth, k));
        assertTrue(live(vegetables.getHeaders()).contains(ninth));

        appDataBase db = appDataBase.Companion.getDatabase(app);
        // Fully qualified because the PlantRepository of this package is a different class, used
        // further down.
        var regions = new app.storage.PlantRepository(db.getSettingsDao());
        List<SowRegionsDbModel> region0 = io(k -> regions.getAll(0, k));
        assertEquals(8, region0.size());
        // The key is the composite SowRegionKey(6, 3). getAll(6) then returns only this row, so
        // region 6 has no asset rows.
        SowRegionsDbModel row = copy(region0.get(2), SowRegionsDbModel.class,
                "KeySowRegions", new SowRegionKey(6, 3));
        io(k -> db.getSettingsDao().insert(row, k));
        assertEquals(List.of(row), DataLayerTest.<List<?>>io(k -> regions.getAll(6, k)));
        assertEquals(row, live(db.getSettingsDao().observeRange(6, 3)));
        // 49 rows after the one insert, so 48 come from the assets.
        assertEquals(49, live(db.getSettingsDao().observeAll()).size());

        PhotoQueryDao people = db.getSowRegionDao();
        // Built as a map and turned into the entity through JSON, with the four-part key nested
        // under keyPeoplenear.
        Map<String, Object> json = new HashMap<>(Map.of("keyPeoplenear",
                Map.of("keyCountry", "GB", "keyMonth", "MAR", "keyState", "Not Set", "keyPlant", "Tomato"), "ID_V", 1, "iplant", 3));
        NearPeopleEntry entry = GSON.fromJson(GSON.toJson(json), NearPeopleEntry.class);
        io(k -> people.saveRecord(entry, k));
        assertEquals(entry, live(people.observeByKeys("GB", "MAR", "Not Set", "Tomato")));
        // Saving again under the same key with iplant 4 replaces the row, as the next read shows.
        NearPeopleEntry again = copy(entry, NearPeopleEntry.class, "iplant", 4);
        io(k -> people.saveRecord(again, k));
        assertEquals(again, live(people.observeByKeys("GB", "MAR", "Not Set", "Tomato")));
        // One entry exists for GB, MAR and Not Set, the Tomato row.
        assertEquals(Integer.valueOf(1), live(people.countLive("GB", "MAR", "Not Set")));
    }

    @Test
    public void sowingRepositoryGardenRows() {
        SowingRepository garden = new SowingRepository(app);
        // Garden row 1 comes from the assets, so these inserts become rows 2 and 3.
        assertTrue(garden.insertUser(2, "Carrots", 2026, 4, 1, true, false));
        assertTrue(garden.insertUser(300, "Chili pepper", 2026, 4, 2, false, false));
        List<HashMap<String, String>> rows = garden.getAllUsersWithDetails();
        // Rows are listed with the newest id first.
        assertEquals(List.of("3", "2", "1"), rows.stream().map(r -> r.get("ID_K")).collect(Collectors.toList()));
        // NAME_V reads "Carrot" although "Carrots" was passed, so it does not come from the name
        // given to insertUser.
        assertEquals(List.of("Chili pepper", "Carrot", "Tomato"), rows.stream().map(r -> r.get("NAME_V")).collect(Collectors.toList()));
        // NAME_K joins the name, a dash and year/month abbreviation/day: 2026, 4, 1 gives
        // "Carrot-2026/Apr/1".
        assertEquals("Carrot-2026/Apr/1", rows.get(1).get("NAME_K"));
        // Only row 3 has an image key; row 2 has none.
        assertTrue(rows.get(0).containsKey("image") && !rows.get(1).containsKey("image"));

        assertEquals(app.getString(R.string.update_succ), garden.updateField(2, "PLOT_TXT_K", "Bed 2", false));
        assertEquals("Bed 2", SowingRepository.getUser(2, app).get("PLOT_TXT_K"));
        // NAME_V is refused by updateField, and so is PLOT_K with "two" when the last argument is
        // true.
        assertEquals(app.getString(R.string.update_error), garden.updateField(2, "NAME_V", "x", false));
        assertEquals(app.getString(R.string.update_error), garden.updateField(2, "PLOT_K", "two", true));

        // A height of 125 with unit cm reads back as "12.5 cm", so it is stored in tenths.
        assertTrue(garden.insertPhoto(new KiposUserPhoto(0, 2, 20260420, 1015, "", "", "Thinned", 125, "cm", 1, 0, 0, 0, "", "", "", 0, 0, 0)));
        assertEquals("12.5 cm", garden.getLatestHeight("2"));
        // The photo counts once for WATERING_KP and not for PRUNE_KP; NAME_K gives 0.
        assertEquals(1, garden.countPhotosWith("2", "WATERING_KP"));
        assertEquals(0, garden.countPhotosWith("2", "PRUNE_KP"));
        assertEquals(0, garden.countPhotosWith("2", "NAME_K"));

        // Deleting row 2 also drops its photos, while row 1's photo stays.
        assertTrue(SowingRepository.deleteUser(2, app));
        assertTrue(SowingRepository.getUser(2, app).isEmpty());
        assertTrue(garden.getPhotos("2").isEmpty());
        assertEquals(1, garden.getPhotos("1").size());
    }

    @Test
    public void plantRepositoryReadsBuiltInBelow300AndOwnPlantsFrom300() {
        PlantRepository plants = new PlantRepository(app);
        // Built-in vegetable 1 has Apr 8 and own plant 300 has 0; 99 has no row, so the map is
        // empty.
        assertEquals("8", plants.getVegetableRow(1).get("Apr"));
        assertEquals("0", plants.getVegetableRow(300).get("Apr"));
        assertTrue(plants.getVegetableRow(99).isEmpty());
        // DtoMat reads 70 for own plant 300 and 0 for built-in 1.
        assertEquals(70, plants.readIntColumn(300, "DtoMat"));
        assertEquals(0, plants.readIntColumn(1, "DtoMat"));

        SowingRepository garden = new SowingRepository(app);
        // Dates are yyyyMMdd numbers. Vegetable 1 is allowed in March, and in May only when the
        // third argument is true.
        assertTrue(garden.isSowingAllowed(1, 20260301, false));
        assertTrue(!garden.isSowingAllowed(1, 20260501, false) && garden.isSowingAllowed(1, 20260501, true));
        // In April, own plant 300 is refused and 301 is allowed.
        assertTrue(!garden.isSowingAllowed(300, 20260401, false) && garden.isSowingAllowed(301, 20260401, false));
    }

    @Test
    public void whereToSowRepositoryFlags() {
        WhereToSowRepository where = new WhereToSowRepository(app);
        // Four flags per plant; 99 has no row and reads all true.
        assertArrayEquals(new boolean[]{false, true, true, true}, where.readGrowingFlags(1));
        assertArrayEquals(new boolean[]{true, true, true, false}, where.readGrowingFlags(301));
        assertArrayEquals(new boolean[]{true, true, true, true}, where.readGrowingFlags(99));
        // The id is a String when saving but an int when reading.
        assertTrue(where.saveGrowingFlags("2", new boolean[]{false, true, false, true}));
        assertArrayEquals(new boolean[]{false, true, false, true}, where.readGrowingFlags(2));
    }
}
