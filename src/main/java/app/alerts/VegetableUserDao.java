/*
 * Stores and reads VegetableUser records in the VEGETABLES_USER table of a Room database,
 * implementing VegetablesUserDao. The constructor prepares reusable SQL objects: a 64-column
 * insert adapter, a shared statement that empties the table, and a shared statement that
 * overwrites the image column of every row. The suspend-style writers insertAll, deleteAll and
 * deleteUnused each run inside their own transaction on Room's coroutine path. replaceData runs
 * the interface's default body inside one transaction. Reads come back as a blocking list from
 * getAll, or as LiveData from getAllLive, which re-queries when the table changes.
 */
package app.alerts;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import app.sow.VegetableUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * State is final and set once in the constructor. The compiled SQL objects are owned by the
 * instance and reused across calls rather than rebuilt each time, so one DAO per database keeps
 * statement compilation to a minimum. The column order in each SQL string, the 1-based bind
 * indices and the VegetableUser constructor arguments in the readers must all stay aligned with
 * one another; changing one without the others shifts values into the wrong columns.
 */
public final class VegetableUserDao implements VegetablesUserDao {
  /**
   * Database that every statement, transaction and invalidation lookup in this class runs against.
   * The writers open their transactions on it, and getAllLive registers with its invalidation
   * tracker.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once per DAO instance; insertAll hands it the whole list, and it binds and executes
   * the same INSERT OR IGNORE text once for each element.
   */
  private final EntityInsertionAdapter<VegetableUser> __insertAdapterOfVegetableUser;

  /**
   * Shared compiled statement for emptying the table. In deleteAll, acquire and release bracket
   * its use so the compiled form returns to the shared slot for the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared compiled statement behind deleteUnused; its SQL rewrites one column in place and
   * removes no rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUnused;

  /**
   * Sets up every SQL helper before any query runs. The createQuery bodies are only called by Room
   * when it compiles the matching statement, so the SQL text below is what actually executes.
   */
  public VegetableUserDao(RoomDatabase __db) {
    this.__db = __db;
    // Turns one VegetableUser into one inserted row. insertAll calls it with a list, and it reuses
    // a single compiled statement for all elements.
    this.__insertAdapterOfVegetableUser = new EntityInsertionAdapter<VegetableUser>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite skip a row that would break a UNIQUE, PRIMARY KEY, NOT NULL or
        // CHECK constraint and carry on with the next one. Inserting a row whose key already
        // exists therefore leaves the stored row unchanged and raises no error. Backquotes let
        // names such as Order, a SQL keyword, be used as column names. The 64 names match the 64
        // placeholders one to one. Adding a column means adding a name, a question mark and a bind
        // call, all at the same position.
        return "INSERT OR IGNORE INTO `VEGETABLES_USER` (`ID_V`,`NAME_V`,`VWhere`,`Depth`,`BlossomD`,`BlossomD2`,`Sun`,`Soil`,`DtoMat`,`DtoMat2`,`DtoMatTran`,`DtoMatTran2`,`SeedpPack`,`Easy`,`Tolerate`,`Spacing`,`SSpacing`,`RowSpacing`,`SoilPH`,`Water`,`Companion`,`Enemies`,`nutritional`,`SpecialNotes`,`SpecialNotes2`,`SpecialNotes3`,`SpecialNotes4`,`SpecialNotes5`,`SpecialNotes6`,`SpecialNotes7`,`SpecialNotes8`,`SpecialNotes9`,`NumSpecialNotes`,`Order`,`Note`,`Jan`,`Feb`,`Mar`,`Apr`,`May`,`Jun`,`Jul`,`Aug`,`Sep`,`Oct`,`Nov`,`Dec`,`Notif`,`UpdDate`,`Direct`,`Under`,`Window`,`Transplant`,`image`,`link`,`future1`,`future2`,`future3`,`future4`,`future5`,`futureInt1`,`futureInt2`,`futureInt3`,`Epoxi`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds by 1-based position, so index n must be the nth column named in the INSERT text. For
      // example, index 2 is NAME_V and index 64 is Epoxi.
      @Override
      public void bind(SupportSQLiteStatement statement, VegetableUser value) {
        // No null check here, because getID_V yields a primitive int. It is the same field the
        // readers fill with getInt and no isNull test.
        statement.bindLong(1, value.getID_V());
        // Each nullable field uses the same two-way pattern: a null getter result becomes SQL NULL
        // through bindNull, and any other value is bound as is. For the Integer fields further
        // down, skipping the null branch would unbox null for bindLong and throw
        // NullPointerException.
        if (value.getNAME_V() == null) {
          statement.bindNull(2);
        } else {
          // NAME_V is text at index 2; the String is stored as given, with no trimming or case
          // change.
          statement.bindString(2, value.getNAME_V());
        }
        // VWhere, at index 3, is also text; a null here is stored as SQL NULL rather than as an
        // empty string.
        if (value.getVWhere() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getVWhere());
        }
        // Depth is a String field at index 4, so a value like "1/2" is stored as text and not
        // converted to a number.
        if (value.getDepth() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDepth());
        }
        // BlossomD at index 5 is the first Integer field. Its int value is widened to long for
        // bindLong, and SQLite's 64-bit integer storage holds any int without loss.
        if (value.getBlossomD() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getBlossomD());
        }
        // BlossomD2 follows at index 6 with the same Integer-to-long binding, so index 5 and index
        // 6 must not be swapped with each other.
        if (value.getBlossomD2() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getBlossomD2());
        }
        // Sun at index 7 is numeric, unlike its neighbour Soil at index 8, which is text. Which
        // bind call is used decides the type SQLite records for the value.
        if (value.getSun() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getSun());
        }
        // Soil switches back to bindString. Moving a column between the String and Integer groups
        // means changing the getter type, the bind call here and the cursor getter in both
        // readers.
        if (value.getSoil() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getSoil());
        }
        // DtoMat, DtoMat2, DtoMatTran and DtoMatTran2 take consecutive indices 9 to 12. For
        // example, DtoMatTran is 9 + 2 = 11.
        if (value.getDtoMat() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.getDtoMat());
        }
        if (value.getDtoMat2() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, value.getDtoMat2());
        }
        if (value.getDtoMatTran() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, value.getDtoMatTran());
        }
        if (value.getDtoMatTran2() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, value.getDtoMatTran2());
        }
        // SeedpPack at index 13 is text, and Easy at index 14 is numeric.
        if (value.getSeedpPack() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getSeedpPack());
        }
        if (value.getEasy() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, value.getEasy());
        }
        // Tolerate, Spacing, SSpacing, RowSpacing, SoilPH, Water, Companion, Enemies and
        // nutritional are all text, filling indices 15 through 23 in that order.
        if (value.getTolerate() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getTolerate());
        }
        if (value.getSpacing() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getSpacing());
        }
        if (value.getSSpacing() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getSSpacing());
        }
        if (value.getRowSpacing() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getRowSpacing());
        }
        // SoilPH is bound as a String, so a value such as "6.5" keeps its exact text, and no
        // floating-point conversion takes place on the way in or out.
        if (value.getSoilPH() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getSoilPH());
        }
        if (value.getWater() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getWater());
        }
        if (value.getCompanion() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getCompanion());
        }
        if (value.getEnemies() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getEnemies());
        }
        if (value.getNutritional() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getNutritional());
        }
        // The nine SpecialNotes columns occupy indices 24 to 32. SpecialNotesK sits at 23 + K for
        // K from 2 to 9, so SpecialNotes5 is 28, and the unnumbered SpecialNotes is 24.
        if (value.getSpecialNotes() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getSpecialNotes());
        }
        if (value.getSpecialNotes2() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.getSpecialNotes2());
        }
        if (value.getSpecialNotes3() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.getSpecialNotes3());
        }
        if (value.getSpecialNotes4() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, value.getSpecialNotes4());
        }
        if (value.getSpecialNotes5() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, value.getSpecialNotes5());
        }
        if (value.getSpecialNotes6() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, value.getSpecialNotes6());
        }
        if (value.getSpecialNotes7() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, value.getSpecialNotes7());
        }
        if (value.getSpecialNotes8() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, value.getSpecialNotes8());
        }
        if (value.getSpecialNotes9() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, value.getSpecialNotes9());
        }
        // NumSpecialNotes at index 33 is stored independently of the nine text columns. Nothing in
        // this binder checks that it matches how many of them are non-null.
        if (value.getNumSpecialNotes() == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, value.getNumSpecialNotes());
        }
        // Order at index 34 is numeric. In the SQL text it needs backquotes because the bare word
        // is a keyword.
        if (value.getOrder() == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, value.getOrder());
        }
        // Note, at index 35, is the last text column before the block of twelve month columns.
        if (value.getNote() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, value.getNote());
        }
        // The twelve month columns run Jan to Dec at indices 36 to 47, in calendar order. The
        // month with number m, counting January as 1, binds at 35 + m, so June is 41 and December
        // is 47.
        if (value.getJan() == null) {
          statement.bindNull(36);
        } else {
          statement.bindLong(36, value.getJan());
        }
        if (value.getFeb() == null) {
          statement.bindNull(37);
        } else {
          statement.bindLong(37, value.getFeb());
        }
        if (value.getMar() == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, value.getMar());
        }
        if (value.getApr() == null) {
          statement.bindNull(39);
        } else {
          statement.bindLong(39, value.getApr());
        }
        if (value.getMay() == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, value.getMay());
        }
        if (value.getJun() == null) {
          statement.bindNull(41);
        } else {
          statement.bindLong(41, value.getJun());
        }
        if (value.getJul() == null) {
          statement.bindNull(42);
        } else {
          statement.bindLong(42, value.getJul());
        }
        if (value.getAug() == null) {
          statement.bindNull(43);
        } else {
          statement.bindLong(43, value.getAug());
        }
        if (value.getSep() == null) {
          statement.bindNull(44);
        } else {
          statement.bindLong(44, value.getSep());
        }
        if (value.getOct() == null) {
          statement.bindNull(45);
        } else {
          statement.bindLong(45, value.getOct());
        }
        if (value.getNov() == null) {
          statement.bindNull(46);
        } else {
          statement.bindLong(46, value.getNov());
        }
        if (value.getDec() == null) {
          statement.bindNull(47);
        } else {
          statement.bindLong(47, value.getDec());
        }
        // Notif at index 48 is an Integer, so it keeps whatever number it holds rather than a
        // boolean, and null stays distinct from 0.
        if (value.getNotif() == null) {
          statement.bindNull(48);
        } else {
          statement.bindLong(48, value.getNotif());
        }
        // UpdDate is bound with bindLong at index 49. The readers bring it back through getInt
        // into an Integer.
        if (value.getUpdDate() == null) {
          statement.bindNull(49);
        } else {
          statement.bindLong(49, value.getUpdDate());
        }
        // Direct, Under, Window and Transplant fill indices 50 to 53, each as a nullable Integer.
        if (value.getDirect() == null) {
          statement.bindNull(50);
        } else {
          statement.bindLong(50, value.getDirect());
        }
        if (value.getUnder() == null) {
          statement.bindNull(51);
        } else {
          statement.bindLong(51, value.getUnder());
        }
        if (value.getWindow() == null) {
          statement.bindNull(52);
        } else {
          statement.bindLong(52, value.getWindow());
        }
        if (value.getTransplant() == null) {
          statement.bindNull(53);
        } else {
          statement.bindLong(53, value.getTransplant());
        }
        // image at index 54 is the column that deleteUnused later overwrites with a single space
        // in every row.
        if (value.getImage() == null) {
          statement.bindNull(54);
        } else {
          statement.bindString(54, value.getImage());
        }
        // link at index 55 is stored as plain text; nothing here checks its format.
        if (value.getLink() == null) {
          statement.bindNull(55);
        } else {
          statement.bindString(55, value.getLink());
        }
        // future1 to future5 are text at indices 56 to 60, and futureInt1 to futureInt3 are
        // numeric at 61 to 63. futureK binds at 55 + K, and futureIntK binds at 60 + K.
        if (value.getFuture1() == null) {
          statement.bindNull(56);
        } else {
          statement.bindString(56, value.getFuture1());
        }
        if (value.getFuture2() == null) {
          statement.bindNull(57);
        } else {
          statement.bindString(57, value.getFuture2());
        }
        if (value.getFuture3() == null) {
          statement.bindNull(58);
        } else {
          statement.bindString(58, value.getFuture3());
        }
        if (value.getFuture4() == null) {
          statement.bindNull(59);
        } else {
          statement.bindString(59, value.getFuture4());
        }
        if (value.getFuture5() == null) {
          statement.bindNull(60);
        } else {
          statement.bindString(60, value.getFuture5());
        }
        if (value.getFutureInt1() == null) {
          statement.bindNull(61);
        } else {
          statement.bindLong(61, value.getFutureInt1());
        }
        if (value.getFutureInt2() == null) {
          statement.bindNull(62);
        } else {
          statement.bindLong(62, value.getFutureInt2());
        }
        if (value.getFutureInt3() == null) {
          statement.bindNull(63);
        } else {
          statement.bindLong(63, value.getFutureInt3());
        }
        // Epoxi is the 64th and last placeholder. A column added after it would bind at 65 and
        // needs a matching 65th name and question mark.
        if (value.getEpoxi() == null) {
          statement.bindNull(64);
        } else {
          statement.bindLong(64, value.getEpoxi());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<VegetableUser>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `VEGETABLES_USER` WHERE `ID_V` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VegetableUser value) {
        statement.bindLong(1, value.getID_V());
      }
    };
    new EntityDeletionOrUpdateAdapter<VegetableUser>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `VEGETABLES_USER` SET `ID_V` = ?,`NAME_V` = ?,`VWhere` = ?,`Depth` = ?,`BlossomD` = ?,`BlossomD2` = ?,`Sun` = ?,`Soil` = ?,`DtoMat` = ?,`DtoMat2` = ?,`DtoMatTran` = ?,`DtoMatTran2` = ?,`SeedpPack` = ?,`Easy` = ?,`Tolerate` = ?,`Spacing` = ?,`SSpacing` = ?,`RowSpacing` = ?,`SoilPH` = ?,`Water` = ?,`Companion` = ?,`Enemies` = ?,`nutritional` = ?,`SpecialNotes` = ?,`SpecialNotes2` = ?,`SpecialNotes3` = ?,`SpecialNotes4` = ?,`SpecialNotes5` = ?,`SpecialNotes6` = ?,`SpecialNotes7` = ?,`SpecialNotes8` = ?,`SpecialNotes9` = ?,`NumSpecialNotes` = ?,`Order` = ?,`Note` = ?,`Jan` = ?,`Feb` = ?,`Mar` = ?,`Apr` = ?,`May` = ?,`Jun` = ?,`Jul` = ?,`Aug` = ?,`Sep` = ?,`Oct` = ?,`Nov` = ?,`Dec` = ?,`Notif` = ?,`UpdDate` = ?,`Direct` = ?,`Under` = ?,`Window` = ?,`Transplant` = ?,`image` = ?,`link` = ?,`future1` = ?,`future2` = ?,`future3` = ?,`future4` = ?,`future5` = ?,`futureInt1` = ?,`futureInt2` = ?,`futureInt3` = ?,`Epoxi` = ? WHERE `ID_V` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VegetableUser value) {
        statement.bindLong(1, value.getID_V());
        if (value.getNAME_V() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getNAME_V());
        }
        if (value.getVWhere() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getVWhere());
        }
        if (value.getDepth() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDepth());
        }
        if (value.getBlossomD() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getBlossomD());
        }
        if (value.getBlossomD2() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getBlossomD2());
        }
        if (value.getSun() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getSun());
        }
        if (value.getSoil() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getSoil());
        }
        if (value.getDtoMat() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.getDtoMat());
        }
        if (value.getDtoMat2() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, value.getDtoMat2());
        }
        if (value.getDtoMatTran() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, value.getDtoMatTran());
        }
        if (value.getDtoMatTran2() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, value.getDtoMatTran2());
        }
        if (value.getSeedpPack() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getSeedpPack());
        }
        if (value.getEasy() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, value.getEasy());
        }
        if (value.getTolerate() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getTolerate());
        }
        if (value.getSpacing() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getSpacing());
        }
        if (value.getSSpacing() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getSSpacing());
        }
        if (value.getRowSpacing() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getRowSpacing());
        }
        if (value.getSoilPH() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getSoilPH());
        }
        if (value.getWater() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getWater());
        }
        if (value.getCompanion() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getCompanion());
        }
        if (value.getEnemies() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getEnemies());
        }
        if (value.getNutritional() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getNutritional());
        }
        if (value.getSpecialNotes() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getSpecialNotes());
        }
        if (value.getSpecialNotes2() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.getSpecialNotes2());
        }
        if (value.getSpecialNotes3() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.getSpecialNotes3());
        }
        if (value.getSpecialNotes4() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, value.getSpecialNotes4());
        }
        if (value.getSpecialNotes5() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, value.getSpecialNotes5());
        }
        if (value.getSpecialNotes6() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, value.getSpecialNotes6());
        }
        if (value.getSpecialNotes7() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, value.getSpecialNotes7());
        }
        if (value.getSpecialNotes8() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, value.getSpecialNotes8());
        }
        if (value.getSpecialNotes9() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, value.getSpecialNotes9());
        }
        if (value.getNumSpecialNotes() == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, value.getNumSpecialNotes());
        }
        if (value.getOrder() == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, value.getOrder());
        }
        if (value.getNote() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, value.getNote());
        }
        if (value.getJan() == null) {
          statement.bindNull(36);
        } else {
          statement.bindLong(36, value.getJan());
        }
        if (value.getFeb() == null) {
          statement.bindNull(37);
        } else {
          statement.bindLong(37, value.getFeb());
        }
        if (value.getMar() == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, value.getMar());
        }
        if (value.getApr() == null) {
          statement.bindNull(39);
        } else {
          statement.bindLong(39, value.getApr());
        }
        if (value.getMay() == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, value.getMay());
        }
        if (value.getJun() == null) {
          statement.bindNull(41);
        } else {
          statement.bindLong(41, value.getJun());
        }
        if (value.getJul() == null) {
          statement.bindNull(42);
        } else {
          statement.bindLong(42, value.getJul());
        }
        if (value.getAug() == null) {
          statement.bindNull(43);
        } else {
          statement.bindLong(43, value.getAug());
        }
        if (value.getSep() == null) {
          statement.bindNull(44);
        } else {
          statement.bindLong(44, value.getSep());
        }
        if (value.getOct() == null) {
          statement.bindNull(45);
        } else {
          statement.bindLong(45, value.getOct());
        }
        if (value.getNov() == null) {
          statement.bindNull(46);
        } else {
          statement.bindLong(46, value.getNov());
        }
        if (value.getDec() == null) {
          statement.bindNull(47);
        } else {
          statement.bindLong(47, value.getDec());
        }
        if (value.getNotif() == null) {
          statement.bindNull(48);
        } else {
          statement.bindLong(48, value.getNotif());
        }
        if (value.getUpdDate() == null) {
          statement.bindNull(49);
        } else {
          statement.bindLong(49, value.getUpdDate());
        }
        if (value.getDirect() == null) {
          statement.bindNull(50);
        } else {
          statement.bindLong(50, value.getDirect());
        }
        if (value.getUnder() == null) {
          statement.bindNull(51);
        } else {
          statement.bindLong(51, value.getUnder());
        }
        if (value.getWindow() == null) {
          statement.bindNull(52);
        } else {
          statement.bindLong(52, value.getWindow());
        }
        if (value.getTransplant() == null) {
          statement.bindNull(53);
        } else {
          statement.bindLong(53, value.getTransplant());
        }
        if (value.getImage() == null) {
          statement.bindNull(54);
        } else {
          statement.bindString(54, value.getImage());
        }
        if (value.getLink() == null) {
          statement.bindNull(55);
        } else {
          statement.bindString(55, value.getLink());
        }
        if (value.getFuture1() == null) {
          statement.bindNull(56);
        } else {
          statement.bindString(56, value.getFuture1());
        }
        if (value.getFuture2() == null) {
          statement.bindNull(57);
        } else {
          statement.bindString(57, value.getFuture2());
        }
        if (value.getFuture3() == null) {
          statement.bindNull(58);
        } else {
          statement.bindString(58, value.getFuture3());
        }
        if (value.getFuture4() == null) {
          statement.bindNull(59);
        } else {
          statement.bindString(59, value.getFuture4());
        }
        if (value.getFuture5() == null) {
          statement.bindNull(60);
        } else {
          statement.bindString(60, value.getFuture5());
        }
        if (value.getFutureInt1() == null) {
          statement.bindNull(61);
        } else {
          statement.bindLong(61, value.getFutureInt1());
        }
        if (value.getFutureInt2() == null) {
          statement.bindNull(62);
        } else {
          statement.bindLong(62, value.getFutureInt2());
        }
        if (value.getFutureInt3() == null) {
          statement.bindNull(63);
        } else {
          statement.bindLong(63, value.getFutureInt3());
        }
        if (value.getEpoxi() == null) {
          statement.bindNull(64);
        } else {
          statement.bindLong(64, value.getEpoxi());
        }
        statement.bindLong(65, value.getID_V());
      }
    };
    // Reusable statement with no bind arguments, so the same compiled form serves every deleteAll
    // call unchanged.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in VEGETABLES_USER is removed. The table and its
        // schema remain for later inserts.
        final String _query = "Delete from VEGETABLES_USER";
        return _query;
      }
    };
    // Reusable UPDATE statement with no bind arguments, used only by deleteUnused.
    this.__preparedStmtOfDeleteUnused = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this sets image to a one-character space in every row and leaves
        // every other column alone. Afterwards the readers return " " rather than null for image,
        // so a null test on image treats these rows as having a value.
        final String _query = "UPDATE VEGETABLES_USER SET image = ' ' ";
        return _query;
      }
    };
  }

  /**
   * In Kotlin this is a suspend function returning Unit. From Java the Object result is either
   * Unit or the coroutine suspension marker, and the Continuation is resumed when the write
   * finishes.
   */
  @Override
  public Object insertAll(final List<? extends VegetableUser> flowers,
      Continuation<? super Unit> arg){
    // Passing true makes CoroutinesRoom run the Callable on Room's transaction dispatcher rather
    // than the caller's thread, and the caller is suspended until it completes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // One transaction covers the whole list, so either all rows that were not ignored are
        // committed, or, if insert throws part way through, none of them are.
        __db.beginTransaction();
        try {
          // Binds and executes the compiled statement once per element, in list order. An empty
          // list executes nothing and commits an empty transaction. Rows skipped by OR IGNORE do
          // not throw, so they cannot be told apart from inserted ones here.
          __insertAdapterOfVegetableUser.insert(flowers);
          // Marks the transaction for commit. It has to run after insert and before
          // endTransaction; if it is missing, endTransaction rolls every insert back.
          __db.setTransactionSuccessful();
          // Unit is what the suspend caller receives; no inserted row IDs or counts are passed
          // back.
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure. It commits if the transaction was marked successful
          // and rolls back otherwise, so a throwing insert does not leave the transaction open.
          __db.endTransaction();
        }
      }
    }, arg);
  }

  /**
   * Suspend-style delete of every row, returning Unit to the coroutine caller once the transaction
   * has ended.
   */
  @Override
  public Object deleteAll(Continuation<? super Unit> arg) {
    // true again selects the transaction dispatcher, so this delete does not block the calling
    // thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Acquired before the transaction starts. If another caller already holds the shared
        // compiled statement, Room hands out a newly compiled one instead of waiting.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        // The delete runs in its own transaction, so a concurrent reader sees either the full
        // table or an empty one, never a partial delete.
        __db.beginTransaction();
        try {
          // Removes every row. The affected-row count it returns is discarded, so the caller
          // cannot tell an already empty table from a full one.
          _stmt.executeUpdateDelete();
          // Without this call before the finally block, endTransaction would roll the delete back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Commits or rolls back depending on whether setTransactionSuccessful was reached.
          __db.endTransaction();
          // Runs in finally, after endTransaction, so the shared slot is freed even when
          // executeUpdateDelete throws. If it were never released, later calls would compile a new
          // statement every time.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, arg);
  }

  /**
   * Suspend-style wrapper around the image overwrite. Despite the method name, no rows are removed
   * from VEGETABLES_USER.
   */
  @Override
  public Object deleteUnused(Continuation<? super Unit> arg) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Same acquire-before-begin order as deleteAll, using this DAO's second shared statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnused.acquire();
        __db.beginTransaction();
        try {
          // Updates every row's image to a single space. The row count is not returned, so an
          // empty table and a full one look the same to the caller.
          _stmt.executeUpdateDelete();
          // Marks the update for commit; if the update throws first, this is skipped and the
          // change is rolled back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Ends the transaction first; the release that follows then returns the compiled
          // statement to its shared slot for the next deleteUnused call.
          __db.endTransaction();
          __preparedStmtOfDeleteUnused.release(_stmt);
        }
      }
    }, arg);
  }

  /**
   * Runs the interface's default replaceData body inside RoomDatabaseKt.withTransaction. Every
   * call that body makes through this DAO's suspend methods then joins that one transaction, and
   * an exception anywhere in it rolls all of them back.
   */
  @Override
  public Object replaceData(final List<VegetableUser> flowers,
      Continuation<? super Unit> arg) {
    // withTransaction suspends until the transaction dispatcher is free, opens the transaction,
    // and invokes this Function1 with a continuation bound to it. It commits when the function
    // returns normally.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> arg) {
        // DefaultImpls is how Java reaches a Kotlin interface's default method body. Passing
        // VegetableUserDao.this makes that body's calls resolve against this same DAO instance,
        // and the inner arg carries the transaction context.
        return VegetablesUserDao.DefaultImpls.replaceData(VegetableUserDao.this, flowers, arg);
      }
    }, arg);
  }

  /**
   * Blocking read of the whole table. There is no ORDER BY, so the row order is whatever SQLite
   * returns, and a caller that needs a particular sequence, for example by the Order column, must
   * sort the list itself.
   */
  @Override
  public List<VegetableUser> getAll() {
    final String _sql = "Select * from VEGETABLES_USER";
    // A count of 0 means the SQL has no bind arguments. The RoomSQLiteQuery comes from a shared
    // pool and must be released once the query is done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if the current thread is running inside a suspending withTransaction block, such as
    // replaceData's. Calling this blocking read there would be on the wrong coroutine context.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal, so the query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by column name once, before the loop. The order of columns returned
      // by SELECT * therefore does not matter, and a column missing from the table throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfIDV = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_V");
      final int _cursorIndexOfNAMEV = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME_V");
      final int _cursorIndexOfVWhere = CursorUtil.getColumnIndexOrThrow(_cursor, "VWhere");
      final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "Depth");
      final int _cursorIndexOfBlossomD = CursorUtil.getColumnIndexOrThrow(_cursor, "BlossomD");
      final int _cursorIndexOfBlossomD2 = CursorUtil.getColumnIndexOrThrow(_cursor, "BlossomD2");
      final int _cursorIndexOfSun = CursorUtil.getColumnIndexOrThrow(_cursor, "Sun");
      final int _cursorIndexOfSoil = CursorUtil.getColumnIndexOrThrow(_cursor, "Soil");
      final int _cursorIndexOfDtoMat = CursorUtil.getColumnIndexOrThrow(_cursor, "DtoMat");
      final int _cursorIndexOfDtoMat2 = CursorUtil.getColumnIndexOrThrow(_cursor, "DtoMat2");
      final int _cursorIndexOfDtoMatTran = CursorUtil.getColumnIndexOrThrow(_cursor, "DtoMatTran");
      final int _cursorIndexOfDtoMatTran2 = CursorUtil.getColumnIndexOrThrow(_cursor, "DtoMatTran2");
      final int _cursorIndexOfSeedpPack = CursorUtil.getColumnIndexOrThrow(_cursor, "SeedpPack");
      final int _cursorIndexOfEasy = CursorUtil.getColumnIndexOrThrow(_cursor, "Easy");
      final int _cursorIndexOfTolerate = CursorUtil.getColumnIndexOrThrow(_cursor, "Tolerate");
      final int _cursorIndexOfSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "Spacing");
      final int _cursorIndexOfSSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "SSpacing");
      final int _cursorIndexOfRowSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "RowSpacing");
      final int _cursorIndexOfSoilPH = CursorUtil.getColumnIndexOrThrow(_cursor, "SoilPH");
      final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "Water");
      final int _cursorIndexOfCompanion = CursorUtil.getColumnIndexOrThrow(_cursor, "Companion");
      final int _cursorIndexOfEnemies = CursorUtil.getColumnIndexOrThrow(_cursor, "Enemies");
      // The lookup uses the lowercase nutritional exactly as written in the INSERT text; name
      // matching must agree with the table's stored column name.
      final int _cursorIndexOfNutritional = CursorUtil.getColumnIndexOrThrow(_cursor, "nutritional");
      final int _cursorIndexOfSpecialNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecialNotes");
      final int _cursorIndexOfSpecialNotes2 = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecialNotes2");
      final int _cursorIndexOfSpecialNotes3 = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecialNotes3");
      final int _cursorIndexOfSpecialNotes4 = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecialNotes4");
      final int _cursorIndexOfSpecialNotes5 = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecialNotes5");
      final int _cursorIndexOfSpecialNotes6 = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecialNotes6");
      final int _cursorIndexOfSpecialNotes7 = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecialNotes7");
      final int _cursorIndexOfSpecialNotes8 = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecialNotes8");
      final int _cursorIndexOfSpecialNotes9 = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecialNotes9");
      final int _cursorIndexOfNumSpecialNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "NumSpecialNotes");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "Order");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "Note");
      final int _cursorIndexOfJan = CursorUtil.getColumnIndexOrThrow(_cursor, "Jan");
      final int _cursorIndexOfFeb = CursorUtil.getColumnIndexOrThrow(_cursor, "Feb");
      final int _cursorIndexOfMar = CursorUtil.getColumnIndexOrThrow(_cursor, "Mar");
      final int _cursorIndexOfApr = CursorUtil.getColumnIndexOrThrow(_cursor, "Apr");
      final int _cursorIndexOfMay = CursorUtil.getColumnIndexOrThrow(_cursor, "May");
      final int _cursorIndexOfJun = CursorUtil.getColumnIndexOrThrow(_cursor, "Jun");
      final int _cursorIndexOfJul = CursorUtil.getColumnIndexOrThrow(_cursor, "Jul");
      final int _cursorIndexOfAug = CursorUtil.getColumnIndexOrThrow(_cursor, "Aug");
      final int _cursorIndexOfSep = CursorUtil.getColumnIndexOrThrow(_cursor, "Sep");
      final int _cursorIndexOfOct = CursorUtil.getColumnIndexOrThrow(_cursor, "Oct");
      final int _cursorIndexOfNov = CursorUtil.getColumnIndexOrThrow(_cursor, "Nov");
      final int _cursorIndexOfDec = CursorUtil.getColumnIndexOrThrow(_cursor, "Dec");
      final int _cursorIndexOfNotif = CursorUtil.getColumnIndexOrThrow(_cursor, "Notif");
      final int _cursorIndexOfUpdDate = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdDate");
      final int _cursorIndexOfDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "Direct");
      final int _cursorIndexOfUnder = CursorUtil.getColumnIndexOrThrow(_cursor, "Under");
      final int _cursorIndexOfWindow = CursorUtil.getColumnIndexOrThrow(_cursor, "Window");
      final int _cursorIndexOfTransplant = CursorUtil.getColumnIndexOrThrow(_cursor, "Transplant");
      // image and link are lowercase here too, matching the INSERT text rather than the
      // capitalised names around them.
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfFuture1 = CursorUtil.getColumnIndexOrThrow(_cursor, "future1");
      final int _cursorIndexOfFuture2 = CursorUtil.getColumnIndexOrThrow(_cursor, "future2");
      final int _cursorIndexOfFuture3 = CursorUtil.getColumnIndexOrThrow(_cursor, "future3");
      final int _cursorIndexOfFuture4 = CursorUtil.getColumnIndexOrThrow(_cursor, "future4");
      final int _cursorIndexOfFuture5 = CursorUtil.getColumnIndexOrThrow(_cursor, "future5");
      final int _cursorIndexOfFutureInt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "futureInt1");
      final int _cursorIndexOfFutureInt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "futureInt2");
      final int _cursorIndexOfFutureInt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "futureInt3");
      final int _cursorIndexOfEpoxi = CursorUtil.getColumnIndexOrThrow(_cursor, "Epoxi");
      // The list is pre-sized from getCount, so it does not have to grow while filling. An empty
      // table yields an empty list, never null.
      final List<VegetableUser> _result = new ArrayList<VegetableUser>(_cursor.getCount());
      // moveToNext starts before the first row and returns false once past the last row, so each
      // row is visited exactly once.
      while (_cursor.moveToNext()) {
        final VegetableUser _item;
        final int _tmpID_V;
        // Read with getInt and no isNull check, matching the primitive int the binder writes
        // without a null branch.
        _tmpID_V = _cursor.getInt(_cursorIndexOfIDV);
        final String _tmpNAME_V;
        // isNull is checked before getString so that a SQL NULL reaches VegetableUser as Java
        // null, rather than as whatever value the cursor reports for a NULL column.
        if (_cursor.isNull(_cursorIndexOfNAMEV)) {
          _tmpNAME_V = null;
        } else {
          _tmpNAME_V = _cursor.getString(_cursorIndexOfNAMEV);
        }
        final String _tmpVWhere;
        if (_cursor.isNull(_cursorIndexOfVWhere)) {
          _tmpVWhere = null;
        } else {
          _tmpVWhere = _cursor.getString(_cursorIndexOfVWhere);
        }
        final String _tmpDepth;
        if (_cursor.isNull(_cursorIndexOfDepth)) {
          _tmpDepth = null;
        } else {
          _tmpDepth = _cursor.getString(_cursorIndexOfDepth);
        }
        // Integer-typed fields read through getInt and are boxed into Integer. A stored 7 becomes
        // Integer 7, and a stored NULL stays null instead of becoming 0.
        final Integer _tmpBlossomD;
        if (_cursor.isNull(_cursorIndexOfBlossomD)) {
          _tmpBlossomD = null;
        } else {
          _tmpBlossomD = _cursor.getInt(_cursorIndexOfBlossomD);
        }
        final Integer _tmpBlossomD2;
        if (_cursor.isNull(_cursorIndexOfBlossomD2)) {
          _tmpBlossomD2 = null;
        } else {
          _tmpBlossomD2 = _cursor.getInt(_cursorIndexOfBlossomD2);
        }
        final Integer _tmpSun;
        if (_cursor.isNull(_cursorIndexOfSun)) {
          _tmpSun = null;
        } else {
          _tmpSun = _cursor.getInt(_cursorIndexOfSun);
        }
        final String _tmpSoil;
        if (_cursor.isNull(_cursorIndexOfSoil)) {
          _tmpSoil = null;
        } else {
          _tmpSoil = _cursor.getString(_cursorIndexOfSoil);
        }
        final Integer _tmpDtoMat;
        if (_cursor.isNull(_cursorIndexOfDtoMat)) {
          _tmpDtoMat = null;
        } else {
          _tmpDtoMat = _cursor.getInt(_cursorIndexOfDtoMat);
        }
        final Integer _tmpDtoMat2;
        if (_cursor.isNull(_cursorIndexOfDtoMat2)) {
          _tmpDtoMat2 = null;
        } else {
          _tmpDtoMat2 = _cursor.getInt(_cursorIndexOfDtoMat2);
        }
        final Integer _tmpDtoMatTran;
        if (_cursor.isNull(_cursorIndexOfDtoMatTran)) {
          _tmpDtoMatTran = null;
        } else {
          _tmpDtoMatTran = _cursor.getInt(_cursorIndexOfDtoMatTran);
        }
        final Integer _tmpDtoMatTran2;
        if (_cursor.isNull(_cursorIndexOfDtoMatTran2)) {
          _tmpDtoMatTran2 = null;
        } else {
          _tmpDtoMatTran2 = _cursor.getInt(_cursorIndexOfDtoMatTran2);
        }
        final String _tmpSeedpPack;
        if (_cursor.isNull(_cursorIndexOfSeedpPack)) {
          _tmpSeedpPack = null;
        } else {
          _tmpSeedpPack = _cursor.getString(_cursorIndexOfSeedpPack);
        }
        final Integer _tmpEasy;
        if (_cursor.isNull(_cursorIndexOfEasy)) {
          _tmpEasy = null;
        } else {
          _tmpEasy = _cursor.getInt(_cursorIndexOfEasy);
        }
        final String _tmpTolerate;
        if (_cursor.isNull(_cursorIndexOfTolerate)) {
          _tmpTolerate = null;
        } else {
          _tmpTolerate = _cursor.getString(_cursorIndexOfTolerate);
        }
        final String _tmpSpacing;
        if (_cursor.isNull(_cursorIndexOfSpacing)) {
          _tmpSpacing = null;
        } else {
          _tmpSpacing = _cursor.getString(_cursorIndexOfSpacing);
        }
        final String _tmpSSpacing;
        if (_cursor.isNull(_cursorIndexOfSSpacing)) {
          _tmpSSpacing = null;
        } else {
          _tmpSSpacing = _cursor.getString(_cursorIndexOfSSpacing);
        }
        final String _tmpRowSpacing;
        if (_cursor.isNull(_cursorIndexOfRowSpacing)) {
          _tmpRowSpacing = null;
        } else {
          _tmpRowSpacing = _cursor.getString(_cursorIndexOfRowSpacing);
        }
        final String _tmpSoilPH;
        if (_cursor.isNull(_cursorIndexOfSoilPH)) {
          _tmpSoilPH = null;
        } else {
          _tmpSoilPH = _cursor.getString(_cursorIndexOfSoilPH);
        }
        final String _tmpWater;
        if (_cursor.isNull(_cursorIndexOfWater)) {
          _tmpWater = null;
        } else {
          _tmpWater = _cursor.getString(_cursorIndexOfWater);
        }
        final String _tmpCompanion;
        if (_cursor.isNull(_cursorIndexOfCompanion)) {
          _tmpCompanion = null;
        } else {
          _tmpCompanion = _cursor.getString(_cursorIndexOfCompanion);
        }
        final String _tmpEnemies;
        if (_cursor.isNull(_cursorIndexOfEnemies)) {
          _tmpEnemies = null;
        } else {
          _tmpEnemies = _cursor.getString(_cursorIndexOfEnemies);
        }
        final String _tmpNutritional;
        if (_cursor.isNull(_cursorIndexOfNutritional)) {
          _tmpNutritional = null;
        } else {
          _tmpNutritional = _cursor.getString(_cursorIndexOfNutritional);
        }
        final String _tmpSpecialNotes;
        if (_cursor.isNull(_cursorIndexOfSpecialNotes)) {
          _tmpSpecialNotes = null;
        } else {
          _tmpSpecialNotes = _cursor.getString(_cursorIndexOfSpecialNotes);
        }
        final String _tmpSpecialNotes2;
        if (_cursor.isNull(_cursorIndexOfSpecialNotes2)) {
          _tmpSpecialNotes2 = null;
        } else {
          _tmpSpecialNotes2 = _cursor.getString(_cursorIndexOfSpecialNotes2);
        }
        final String _tmpSpecialNotes3;
        if (_cursor.isNull(_cursorIndexOfSpecialNotes3)) {
          _tmpSpecialNotes3 = null;
        } else {
          _tmpSpecialNotes3 = _cursor.getString(_cursorIndexOfSpecialNotes3);
        }
        final String _tmpSpecialNotes4;
        if (_cursor.isNull(_cursorIndexOfSpecialNotes4)) {
          _tmpSpecialNotes4 = null;
        } else {
          _tmpSpecialNotes4 = _cursor.getString(_cursorIndexOfSpecialNotes4);
        }
        final String _tmpSpecialNotes5;
        if (_cursor.isNull(_cursorIndexOfSpecialNotes5)) {
          _tmpSpecialNotes5 = null;
        } else {
          _tmpSpecialNotes5 = _cursor.getString(_cursorIndexOfSpecialNotes5);
        }
        final String _tmpSpecialNotes6;
        if (_cursor.isNull(_cursorIndexOfSpecialNotes6)) {
          _tmpSpecialNotes6 = null;
        } else {
          _tmpSpecialNotes6 = _cursor.getString(_cursorIndexOfSpecialNotes6);
        }
        final String _tmpSpecialNotes7;
        if (_cursor.isNull(_cursorIndexOfSpecialNotes7)) {
          _tmpSpecialNotes7 = null;
        } else {
          _tmpSpecialNotes7 = _cursor.getString(_cursorIndexOfSpecialNotes7);
        }
        final String _tmpSpecialNotes8;
        if (_cursor.isNull(_cursorIndexOfSpecialNotes8)) {
          _tmpSpecialNotes8 = null;
        } else {
          _tmpSpecialNotes8 = _cursor.getString(_cursorIndexOfSpecialNotes8);
        }
        final String _tmpSpecialNotes9;
        if (_cursor.isNull(_cursorIndexOfSpecialNotes9)) {
          _tmpSpecialNotes9 = null;
        } else {
          _tmpSpecialNotes9 = _cursor.getString(_cursorIndexOfSpecialNotes9);
        }
        final Integer _tmpNumSpecialNotes;
        if (_cursor.isNull(_cursorIndexOfNumSpecialNotes)) {
          _tmpNumSpecialNotes = null;
        } else {
          _tmpNumSpecialNotes = _cursor.getInt(_cursorIndexOfNumSpecialNotes);
        }
        final Integer _tmpOrder;
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _tmpOrder = null;
        } else {
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        // The month columns are read back Jan to Dec into twelve nullable Integers, in the same
        // order the binder used for indices 36 to 47.
        final Integer _tmpJan;
        if (_cursor.isNull(_cursorIndexOfJan)) {
          _tmpJan = null;
        } else {
          _tmpJan = _cursor.getInt(_cursorIndexOfJan);
        }
        final Integer _tmpFeb;
        if (_cursor.isNull(_cursorIndexOfFeb)) {
          _tmpFeb = null;
        } else {
          _tmpFeb = _cursor.getInt(_cursorIndexOfFeb);
        }
        final Integer _tmpMar;
        if (_cursor.isNull(_cursorIndexOfMar)) {
          _tmpMar = null;
        } else {
          _tmpMar = _cursor.getInt(_cursorIndexOfMar);
        }
        final Integer _tmpApr;
        if (_cursor.isNull(_cursorIndexOfApr)) {
          _tmpApr = null;
        } else {
          _tmpApr = _cursor.getInt(_cursorIndexOfApr);
        }
        final Integer _tmpMay;
        if (_cursor.isNull(_cursorIndexOfMay)) {
          _tmpMay = null;
        } else {
          _tmpMay = _cursor.getInt(_cursorIndexOfMay);
        }
        final Integer _tmpJun;
        if (_cursor.isNull(_cursorIndexOfJun)) {
          _tmpJun = null;
        } else {
          _tmpJun = _cursor.getInt(_cursorIndexOfJun);
        }
        final Integer _tmpJul;
        if (_cursor.isNull(_cursorIndexOfJul)) {
          _tmpJul = null;
        } else {
          _tmpJul = _cursor.getInt(_cursorIndexOfJul);
        }
        final Integer _tmpAug;
        if (_cursor.isNull(_cursorIndexOfAug)) {
          _tmpAug = null;
        } else {
          _tmpAug = _cursor.getInt(_cursorIndexOfAug);
        }
        final Integer _tmpSep;
        if (_cursor.isNull(_cursorIndexOfSep)) {
          _tmpSep = null;
        } else {
          _tmpSep = _cursor.getInt(_cursorIndexOfSep);
        }
        final Integer _tmpOct;
        if (_cursor.isNull(_cursorIndexOfOct)) {
          _tmpOct = null;
        } else {
          _tmpOct = _cursor.getInt(_cursorIndexOfOct);
        }
        final Integer _tmpNov;
        if (_cursor.isNull(_cursorIndexOfNov)) {
          _tmpNov = null;
        } else {
          _tmpNov = _cursor.getInt(_cursorIndexOfNov);
        }
        final Integer _tmpDec;
        if (_cursor.isNull(_cursorIndexOfDec)) {
          _tmpDec = null;
        } else {
          _tmpDec = _cursor.getInt(_cursorIndexOfDec);
        }
        final Integer _tmpNotif;
        if (_cursor.isNull(_cursorIndexOfNotif)) {
          _tmpNotif = null;
        } else {
          _tmpNotif = _cursor.getInt(_cursorIndexOfNotif);
        }
        // UpdDate, written with bindLong, is read back here through getInt into an Integer.
        final Integer _tmpUpdDate;
        if (_cursor.isNull(_cursorIndexOfUpdDate)) {
          _tmpUpdDate = null;
        } else {
          _tmpUpdDate = _cursor.getInt(_cursorIndexOfUpdDate);
        }
        final Integer _tmpDirect;
        if (_cursor.isNull(_cursorIndexOfDirect)) {
          _tmpDirect = null;
        } else {
          _tmpDirect = _cursor.getInt(_cursorIndexOfDirect);
        }
        final Integer _tmpUnder;
        if (_cursor.isNull(_cursorIndexOfUnder)) {
          _tmpUnder = null;
        } else {
          _tmpUnder = _cursor.getInt(_cursorIndexOfUnder);
        }
        final Integer _tmpWindow;
        if (_cursor.isNull(_cursorIndexOfWindow)) {
          _tmpWindow = null;
        } else {
          _tmpWindow = _cursor.getInt(_cursorIndexOfWindow);
        }
        final Integer _tmpTransplant;
        if (_cursor.isNull(_cursorIndexOfTransplant)) {
          _tmpTransplant = null;
        } else {
          _tmpTransplant = _cursor.getInt(_cursorIndexOfTransplant);
        }
        // After deleteUnused has run, this column holds a single space rather than NULL, so the
        // else branch fires and _tmpImage becomes " ".
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        final String _tmpFuture1;
        if (_cursor.isNull(_cursorIndexOfFuture1)) {
          _tmpFuture1 = null;
        } else {
          _tmpFuture1 = _cursor.getString(_cursorIndexOfFuture1);
        }
        final String _tmpFuture2;
        if (_cursor.isNull(_cursorIndexOfFuture2)) {
          _tmpFuture2 = null;
        } else {
          _tmpFuture2 = _cursor.getString(_cursorIndexOfFuture2);
        }
        final String _tmpFuture3;
        if (_cursor.isNull(_cursorIndexOfFuture3)) {
          _tmpFuture3 = null;
        } else {
          _tmpFuture3 = _cursor.getString(_cursorIndexOfFuture3);
        }
        final String _tmpFuture4;
        if (_cursor.isNull(_cursorIndexOfFuture4)) {
          _tmpFuture4 = null;
        } else {
          _tmpFuture4 = _cursor.getString(_cursorIndexOfFuture4);
        }
        final String _tmpFuture5;
        if (_cursor.isNull(_cursorIndexOfFuture5)) {
          _tmpFuture5 = null;
        } else {
          _tmpFuture5 = _cursor.getString(_cursorIndexOfFuture5);
        }
        final Integer _tmpFutureInt1;
        if (_cursor.isNull(_cursorIndexOfFutureInt1)) {
          _tmpFutureInt1 = null;
        } else {
          _tmpFutureInt1 = _cursor.getInt(_cursorIndexOfFutureInt1);
        }
        final Integer _tmpFutureInt2;
        if (_cursor.isNull(_cursorIndexOfFutureInt2)) {
          _tmpFutureInt2 = null;
        } else {
          _tmpFutureInt2 = _cursor.getInt(_cursorIndexOfFutureInt2);
        }
        final Integer _tmpFutureInt3;
        if (_cursor.isNull(_cursorIndexOfFutureInt3)) {
          _tmpFutureInt3 = null;
        } else {
          _tmpFutureInt3 = _cursor.getInt(_cursorIndexOfFutureInt3);
        }
        final Integer _tmpEpoxi;
        if (_cursor.isNull(_cursorIndexOfEpoxi)) {
          _tmpEpoxi = null;
        } else {
          _tmpEpoxi = _cursor.getInt(_cursorIndexOfEpoxi);
        }
        // Arguments follow the INSERT column order, 64 in total. Two adjacent columns of the same
        // type swapped here would compile and silently exchange values, for example SpecialNotes2
        // and SpecialNotes3.
        _item = new VegetableUser(_tmpID_V,_tmpNAME_V,_tmpVWhere,_tmpDepth,_tmpBlossomD,_tmpBlossomD2,_tmpSun,_tmpSoil,_tmpDtoMat,_tmpDtoMat2,_tmpDtoMatTran,_tmpDtoMatTran2,_tmpSeedpPack,_tmpEasy,_tmpTolerate,_tmpSpacing,_tmpSSpacing,_tmpRowSpacing,_tmpSoilPH,_tmpWater,_tmpCompanion,_tmpEnemies,_tmpNutritional,_tmpSpecialNotes,_tmpSpecialNotes2,_tmpSpecialNotes3,_tmpSpecialNotes4,_tmpSpecialNotes5,_tmpSpecialNotes6,_tmpSpecialNotes7,_tmpSpecialNotes8,_tmpSpecialNotes9,_tmpNumSpecialNotes,_tmpOrder,_tmpNote,_tmpJan,_tmpFeb,_tmpMar,_tmpApr,_tmpMay,_tmpJun,_tmpJul,_tmpAug,_tmpSep,_tmpOct,_tmpNov,_tmpDec,_tmpNotif,_tmpUpdDate,_tmpDirect,_tmpUnder,_tmpWindow,_tmpTransplant,_tmpImage,_tmpLink,_tmpFuture1,_tmpFuture2,_tmpFuture3,_tmpFuture4,_tmpFuture5,_tmpFutureInt1,_tmpFutureInt2,_tmpFutureInt3,_tmpEpoxi);
        _result.add(_item);
      }
      // The list is returned fully built; the cursor is closed in finally before the caller sees
      // the result.
      return _result;
    } finally {
      // Closing the cursor frees its memory window; it runs even when a column lookup throws part
      // way through.
      _cursor.close();
      // Returns the pooled RoomSQLiteQuery after the cursor is closed; the query object must not
      // be used after this point.
      _statement.release();
    }
  }

  /**
   * Returns LiveData that runs the query on a background executor when it first gets an active
   * observer, and again each time the invalidation tracker reports a committed write to
   * VEGETABLES_USER. While the LiveData has no active observers, it does not re-query.
   */
  @Override
  public LiveData<List<VegetableUser>> getAllLive() {
    final String _sql = "Select * from VEGETABLES_USER";
    // Acquired once here and reused for every re-run of the Callable below. For that reason it is
    // released in finalize rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the tracker which writes trigger a refresh; a write to any other table
    // does not. false means each run of the Callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"VEGETABLES_USER"}, false, new Callable<List<VegetableUser>>() {
      @Override
      public List<VegetableUser> call() {
        // Runs each time the LiveData refreshes, reusing the same _statement on every run, so only
        // the cursor is created and closed per run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are resolved again on every refresh, because each run gets a new
          // cursor.
          final int _cursorIndexOfIDV = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_V");
          final int _cursorIndexOfNAMEV = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME_V");
          final int _cursorIndexOfVWhere = CursorUtil.getColumnIndexOrThrow(_cursor, "VWhere");
          final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "Depth");
          final int _cursorIndexOfBlossomD = CursorUtil.getColumnIndexOrThrow(_cursor, "BlossomD");
          final int _cursorIndexOfBlossomD2 = CursorUtil.getColumnIndexOrThrow(_cursor, "BlossomD2");
          final int _cursorIndexOfSun = CursorUtil.getColumnIndexOrThrow(_cursor, "Sun");
          final int _cursorIndexOfSoil = CursorUtil.getColumnIndexOrThrow(_cursor, "Soil");
          final int _cursorIndexOfDtoMat = CursorUtil.getColumnIndexOrThrow(_cursor, "DtoMat");
          final int _cursorIndexOfDtoMat2 = CursorUtil.getColumnIndexOrThrow(_cursor, "DtoMat2");
          final int _cursorIndexOfDtoMatTran = CursorUtil.getColumnIndexOrThrow(_cursor, "DtoMatTran");
          final int _cursorIndexOfDtoMatTran2 = CursorUtil.getColumnIndexOrThrow(_cursor, "DtoMatTran2");
          final int _cursorIndexOfSeedpPack = CursorUtil.getColumnIndexOrThrow(_cursor, "SeedpPack");
          final int _cursorIndexOfEasy = CursorUtil.getColumnIndexOrThrow(_cursor, "Easy");
          final int _cursorIndexOfTolerate = CursorUtil.getColumnIndexOrThrow(_cursor, "Tolerate");
          final int _cursorIndexOfSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "Spacing");
          final int _cursorIndexOfSSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "SSpacing");
          final int _cursorIndexOfRowSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "RowSpacing");
          final int _cursorIndexOfSoilPH = CursorUtil.getColumnIndexOrThrow(_cursor, "SoilPH");
          final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "Water");
          final int _cursorIndexOfCompanion = CursorUtil.getColumnIndexOrThrow(_cursor, "Companion");
          final int _cursorIndexOfEnemies = CursorUtil.getColumnIndexOrThrow(_cursor, "Enemies");
          final int _cursorIndexOfNutritional = CursorUtil.getColumnIndexOrThrow(_cursor, "nutritional");
          final int _cursorIndexOfSpecialNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecialNotes");
          final int _cursorIndexOfSpecialNotes2 = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecialNotes2");
          final int _cursorIndexOfSpecialNotes3 = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecialNotes3");
          final int _cursorIndexOfSpecialNotes4 = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecialNotes4");
          final int _cursorIndexOfSpecialNotes5 = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecialNotes5");
          final int _cursorIndexOfSpecialNotes6 = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecialNotes6");
          final int _cursorIndexOfSpecialNotes7 = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecialNotes7");
          final int _cursorIndexOfSpecialNotes8 = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecialNotes8");
          final int _cursorIndexOfSpecialNotes9 = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecialNotes9");
          final int _cursorIndexOfNumSpecialNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "NumSpecialNotes");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "Order");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "Note");
          final int _cursorIndexOfJan = CursorUtil.getColumnIndexOrThrow(_cursor, "Jan");
          final int _cursorIndexOfFeb = CursorUtil.getColumnIndexOrThrow(_cursor, "Feb");
          final int _cursorIndexOfMar = CursorUtil.getColumnIndexOrThrow(_cursor, "Mar");
          final int _cursorIndexOfApr = CursorUtil.getColumnIndexOrThrow(_cursor, "Apr");
          final int _cursorIndexOfMay = CursorUtil.getColumnIndexOrThrow(_cursor, "May");
          final int _cursorIndexOfJun = CursorUtil.getColumnIndexOrThrow(_cursor, "Jun");
          final int _cursorIndexOfJul = CursorUtil.getColumnIndexOrThrow(_cursor, "Jul");
          final int _cursorIndexOfAug = CursorUtil.getColumnIndexOrThrow(_cursor, "Aug");
          final int _cursorIndexOfSep = CursorUtil.getColumnIndexOrThrow(_cursor, "Sep");
          final int _cursorIndexOfOct = CursorUtil.getColumnIndexOrThrow(_cursor, "Oct");
          final int _cursorIndexOfNov = CursorUtil.getColumnIndexOrThrow(_cursor, "Nov");
          final int _cursorIndexOfDec = CursorUtil.getColumnIndexOrThrow(_cursor, "Dec");
          final int _cursorIndexOfNotif = CursorUtil.getColumnIndexOrThrow(_cursor, "Notif");
          final int _cursorIndexOfUpdDate = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdDate");
          final int _cursorIndexOfDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "Direct");
          final int _cursorIndexOfUnder = CursorUtil.getColumnIndexOrThrow(_cursor, "Under");
          final int _cursorIndexOfWindow = CursorUtil.getColumnIndexOrThrow(_cursor, "Window");
          final int _cursorIndexOfTransplant = CursorUtil.getColumnIndexOrThrow(_cursor, "Transplant");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfFuture1 = CursorUtil.getColumnIndexOrThrow(_cursor, "future1");
          final int _cursorIndexOfFuture2 = CursorUtil.getColumnIndexOrThrow(_cursor, "future2");
          final int _cursorIndexOfFuture3 = CursorUtil.getColumnIndexOrThrow(_cursor, "future3");
          final int _cursorIndexOfFuture4 = CursorUtil.getColumnIndexOrThrow(_cursor, "future4");
          final int _cursorIndexOfFuture5 = CursorUtil.getColumnIndexOrThrow(_cursor, "future5");
          final int _cursorIndexOfFutureInt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "futureInt1");
          final int _cursorIndexOfFutureInt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "futureInt2");
          final int _cursorIndexOfFutureInt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "futureInt3");
          final int _cursorIndexOfEpoxi = CursorUtil.getColumnIndexOrThrow(_cursor, "Epoxi");
          // A new list is built on each refresh, so a list already delivered to observers is not
          // modified by a later run.
          final List<VegetableUser> _result = new ArrayList<VegetableUser>(_cursor.getCount());
          // The row loop matches getAll's, one VegetableUser per row.
          while (_cursor.moveToNext()) {
            final VegetableUser _item;
            final int _tmpID_V;
            // Primitive read, as in getAll, since ID_V is bound without a null branch.
            _tmpID_V = _cursor.getInt(_cursorIndexOfIDV);
            final String _tmpNAME_V;
            // Same null-to-null mapping as getAll, so observers and blocking callers see identical
            // objects for the same row.
            if (_cursor.isNull(_cursorIndexOfNAMEV)) {
              _tmpNAME_V = null;
            } else {
              _tmpNAME_V = _cursor.getString(_cursorIndexOfNAMEV);
            }
            final String _tmpVWhere;
            if (_cursor.isNull(_cursorIndexOfVWhere)) {
              _tmpVWhere = null;
            } else {
              _tmpVWhere = _cursor.getString(_cursorIndexOfVWhere);
            }
            final String _tmpDepth;
            if (_cursor.isNull(_cursorIndexOfDepth)) {
              _tmpDepth = null;
            } else {
              _tmpDepth = _cursor.getString(_cursorIndexOfDepth);
            }
            final Integer _tmpBlossomD;
            if (_cursor.isNull(_cursorIndexOfBlossomD)) {
              _tmpBlossomD = null;
            } else {
              _tmpBlossomD = _cursor.getInt(_cursorIndexOfBlossomD);
            }
            final Integer _tmpBlossomD2;
            if (_cursor.isNull(_cursorIndexOfBlossomD2)) {
              _tmpBlossomD2 = null;
            } else {
              _tmpBlossomD2 = _cursor.getInt(_cursorIndexOfBlossomD2);
            }
            final Integer _tmpSun;
            if (_cursor.isNull(_cursorIndexOfSun)) {
              _tmpSun = null;
            } else {
              _tmpSun = _cursor.getInt(_cursorIndexOfSun);
            }
            final String _tmpSoil;
            if (_cursor.isNull(_cursorIndexOfSoil)) {
              _tmpSoil = null;
            } else {
              _tmpSoil = _cursor.getString(_cursorIndexOfSoil);
            }
            final Integer _tmpDtoMat;
            if (_cursor.isNull(_cursorIndexOfDtoMat)) {
              _tmpDtoMat = null;
            } else {
              _tmpDtoMat = _cursor.getInt(_cursorIndexOfDtoMat);
            }
            final Integer _tmpDtoMat2;
            if (_cursor.isNull(_cursorIndexOfDtoMat2)) {
              _tmpDtoMat2 = null;
            } else {
              _tmpDtoMat2 = _cursor.getInt(_cursorIndexOfDtoMat2);
            }
            final Integer _tmpDtoMatTran;
            if (_cursor.isNull(_cursorIndexOfDtoMatTran)) {
              _tmpDtoMatTran = null;
            } else {
              _tmpDtoMatTran = _cursor.getInt(_cursorIndexOfDtoMatTran);
            }
            final Integer _tmpDtoMatTran2;
            if (_cursor.isNull(_cursorIndexOfDtoMatTran2)) {
              _tmpDtoMatTran2 = null;
            } else {
              _tmpDtoMatTran2 = _cursor.getInt(_cursorIndexOfDtoMatTran2);
            }
            final String _tmpSeedpPack;
            if (_cursor.isNull(_cursorIndexOfSeedpPack)) {
              _tmpSeedpPack = null;
            } else {
              _tmpSeedpPack = _cursor.getString(_cursorIndexOfSeedpPack);
            }
            final Integer _tmpEasy;
            if (_cursor.isNull(_cursorIndexOfEasy)) {
              _tmpEasy = null;
            } else {
              _tmpEasy = _cursor.getInt(_cursorIndexOfEasy);
            }
            final String _tmpTolerate;
            if (_cursor.isNull(_cursorIndexOfTolerate)) {
              _tmpTolerate = null;
            } else {
              _tmpTolerate = _cursor.getString(_cursorIndexOfTolerate);
            }
            final String _tmpSpacing;
            if (_cursor.isNull(_cursorIndexOfSpacing)) {
              _tmpSpacing = null;
            } else {
              _tmpSpacing = _cursor.getString(_cursorIndexOfSpacing);
            }
            final String _tmpSSpacing;
            if (_cursor.isNull(_cursorIndexOfSSpacing)) {
              _tmpSSpacing = null;
            } else {
              _tmpSSpacing = _cursor.getString(_cursorIndexOfSSpacing);
            }
            final String _tmpRowSpacing;
            if (_cursor.isNull(_cursorIndexOfRowSpacing)) {
              _tmpRowSpacing = null;
            } else {
              _tmpRowSpacing = _cursor.getString(_cursorIndexOfRowSpacing);
            }
            final String _tmpSoilPH;
            if (_cursor.isNull(_cursorIndexOfSoilPH)) {
              _tmpSoilPH = null;
            } else {
              _tmpSoilPH = _cursor.getString(_cursorIndexOfSoilPH);
            }
            final String _tmpWater;
            if (_cursor.isNull(_cursorIndexOfWater)) {
              _tmpWater = null;
            } else {
              _tmpWater = _cursor.getString(_cursorIndexOfWater);
            }
            final String _tmpCompanion;
            if (_cursor.isNull(_cursorIndexOfCompanion)) {
              _tmpCompanion = null;
            } else {
              _tmpCompanion = _cursor.getString(_cursorIndexOfCompanion);
            }
            final String _tmpEnemies;
            if (_cursor.isNull(_cursorIndexOfEnemies)) {
              _tmpEnemies = null;
            } else {
              _tmpEnemies = _cursor.getString(_cursorIndexOfEnemies);
            }
            final String _tmpNutritional;
            if (_cursor.isNull(_cursorIndexOfNutritional)) {
              _tmpNutritional = null;
            } else {
              _tmpNutritional = _cursor.getString(_cursorIndexOfNutritional);
            }
            final String _tmpSpecialNotes;
            if (_cursor.isNull(_cursorIndexOfSpecialNotes)) {
              _tmpSpecialNotes = null;
            } else {
              _tmpSpecialNotes = _cursor.getString(_cursorIndexOfSpecialNotes);
            }
            final String _tmpSpecialNotes2;
            if (_cursor.isNull(_cursorIndexOfSpecialNotes2)) {
              _tmpSpecialNotes2 = null;
            } else {
              _tmpSpecialNotes2 = _cursor.getString(_cursorIndexOfSpecialNotes2);
            }
            final String _tmpSpecialNotes3;
            if (_cursor.isNull(_cursorIndexOfSpecialNotes3)) {
              _tmpSpecialNotes3 = null;
            } else {
              _tmpSpecialNotes3 = _cursor.getString(_cursorIndexOfSpecialNotes3);
            }
            final String _tmpSpecialNotes4;
            if (_cursor.isNull(_cursorIndexOfSpecialNotes4)) {
              _tmpSpecialNotes4 = null;
            } else {
              _tmpSpecialNotes4 = _cursor.getString(_cursorIndexOfSpecialNotes4);
            }
            final String _tmpSpecialNotes5;
            if (_cursor.isNull(_cursorIndexOfSpecialNotes5)) {
              _tmpSpecialNotes5 = null;
            } else {
              _tmpSpecialNotes5 = _cursor.getString(_cursorIndexOfSpecialNotes5);
            }
            final String _tmpSpecialNotes6;
            if (_cursor.isNull(_cursorIndexOfSpecialNotes6)) {
              _tmpSpecialNotes6 = null;
            } else {
              _tmpSpecialNotes6 = _cursor.getString(_cursorIndexOfSpecialNotes6);
            }
            final String _tmpSpecialNotes7;
            if (_cursor.isNull(_cursorIndexOfSpecialNotes7)) {
              _tmpSpecialNotes7 = null;
            } else {
              _tmpSpecialNotes7 = _cursor.getString(_cursorIndexOfSpecialNotes7);
            }
            final String _tmpSpecialNotes8;
            if (_cursor.isNull(_cursorIndexOfSpecialNotes8)) {
              _tmpSpecialNotes8 = null;
            } else {
              _tmpSpecialNotes8 = _cursor.getString(_cursorIndexOfSpecialNotes8);
            }
            final String _tmpSpecialNotes9;
            if (_cursor.isNull(_cursorIndexOfSpecialNotes9)) {
              _tmpSpecialNotes9 = null;
            } else {
              _tmpSpecialNotes9 = _cursor.getString(_cursorIndexOfSpecialNotes9);
            }
            final Integer _tmpNumSpecialNotes;
            if (_cursor.isNull(_cursorIndexOfNumSpecialNotes)) {
              _tmpNumSpecialNotes = null;
            } else {
              _tmpNumSpecialNotes = _cursor.getInt(_cursorIndexOfNumSpecialNotes);
            }
            final Integer _tmpOrder;
            if (_cursor.isNull(_cursorIndexOfOrder)) {
              _tmpOrder = null;
            } else {
              _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final Integer _tmpJan;
            if (_cursor.isNull(_cursorIndexOfJan)) {
              _tmpJan = null;
            } else {
              _tmpJan = _cursor.getInt(_cursorIndexOfJan);
            }
            final Integer _tmpFeb;
            if (_cursor.isNull(_cursorIndexOfFeb)) {
              _tmpFeb = null;
            } else {
              _tmpFeb = _cursor.getInt(_cursorIndexOfFeb);
            }
            final Integer _tmpMar;
            if (_cursor.isNull(_cursorIndexOfMar)) {
              _tmpMar = null;
            } else {
              _tmpMar = _cursor.getInt(_cursorIndexOfMar);
            }
            final Integer _tmpApr;
            if (_cursor.isNull(_cursorIndexOfApr)) {
              _tmpApr = null;
            } else {
              _tmpApr = _cursor.getInt(_cursorIndexOfApr);
            }
            final Integer _tmpMay;
            if (_cursor.isNull(_cursorIndexOfMay)) {
              _tmpMay = null;
            } else {
              _tmpMay = _cursor.getInt(_cursorIndexOfMay);
            }
            final Integer _tmpJun;
            if (_cursor.isNull(_cursorIndexOfJun)) {
              _tmpJun = null;
            } else {
              _tmpJun = _cursor.getInt(_cursorIndexOfJun);
            }
            final Integer _tmpJul;
            if (_cursor.isNull(_cursorIndexOfJul)) {
              _tmpJul = null;
            } else {
              _tmpJul = _cursor.getInt(_cursorIndexOfJul);
            }
            final Integer _tmpAug;
            if (_cursor.isNull(_cursorIndexOfAug)) {
              _tmpAug = null;
            } else {
              _tmpAug = _cursor.getInt(_cursorIndexOfAug);
            }
            final Integer _tmpSep;
            if (_cursor.isNull(_cursorIndexOfSep)) {
              _tmpSep = null;
            } else {
              _tmpSep = _cursor.getInt(_cursorIndexOfSep);
            }
            final Integer _tmpOct;
            if (_cursor.isNull(_cursorIndexOfOct)) {
              _tmpOct = null;
            } else {
              _tmpOct = _cursor.getInt(_cursorIndexOfOct);
            }
            final Integer _tmpNov;
            if (_cursor.isNull(_cursorIndexOfNov)) {
              _tmpNov = null;
            } else {
              _tmpNov = _cursor.getInt(_cursorIndexOfNov);
            }
            final Integer _tmpDec;
            if (_cursor.isNull(_cursorIndexOfDec)) {
              _tmpDec = null;
            } else {
              _tmpDec = _cursor.getInt(_cursorIndexOfDec);
            }
            final Integer _tmpNotif;
            if (_cursor.isNull(_cursorIndexOfNotif)) {
              _tmpNotif = null;
            } else {
              _tmpNotif = _cursor.getInt(_cursorIndexOfNotif);
            }
            final Integer _tmpUpdDate;
            if (_cursor.isNull(_cursorIndexOfUpdDate)) {
              _tmpUpdDate = null;
            } else {
              _tmpUpdDate = _cursor.getInt(_cursorIndexOfUpdDate);
            }
            final Integer _tmpDirect;
            if (_cursor.isNull(_cursorIndexOfDirect)) {
              _tmpDirect = null;
            } else {
              _tmpDirect = _cursor.getInt(_cursorIndexOfDirect);
            }
            final Integer _tmpUnder;
            if (_cursor.isNull(_cursorIndexOfUnder)) {
              _tmpUnder = null;
            } else {
              _tmpUnder = _cursor.getInt(_cursorIndexOfUnder);
            }
            final Integer _tmpWindow;
            if (_cursor.isNull(_cursorIndexOfWindow)) {
              _tmpWindow = null;
            } else {
              _tmpWindow = _cursor.getInt(_cursorIndexOfWindow);
            }
            final Integer _tmpTransplant;
            if (_cursor.isNull(_cursorIndexOfTransplant)) {
              _tmpTransplant = null;
            } else {
              _tmpTransplant = _cursor.getInt(_cursorIndexOfTransplant);
            }
            // As in getAll, rows touched by deleteUnused return " " here, and a refresh follows
            // that update because it writes to VEGETABLES_USER.
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmpFuture1;
            if (_cursor.isNull(_cursorIndexOfFuture1)) {
              _tmpFuture1 = null;
            } else {
              _tmpFuture1 = _cursor.getString(_cursorIndexOfFuture1);
            }
            final String _tmpFuture2;
            if (_cursor.isNull(_cursorIndexOfFuture2)) {
              _tmpFuture2 = null;
            } else {
              _tmpFuture2 = _cursor.getString(_cursorIndexOfFuture2);
            }
            final String _tmpFuture3;
            if (_cursor.isNull(_cursorIndexOfFuture3)) {
              _tmpFuture3 = null;
            } else {
              _tmpFuture3 = _cursor.getString(_cursorIndexOfFuture3);
            }
            final String _tmpFuture4;
            if (_cursor.isNull(_cursorIndexOfFuture4)) {
              _tmpFuture4 = null;
            } else {
              _tmpFuture4 = _cursor.getString(_cursorIndexOfFuture4);
            }
            final String _tmpFuture5;
            if (_cursor.isNull(_cursorIndexOfFuture5)) {
              _tmpFuture5 = null;
            } else {
              _tmpFuture5 = _cursor.getString(_cursorIndexOfFuture5);
            }
            final Integer _tmpFutureInt1;
            if (_cursor.isNull(_cursorIndexOfFutureInt1)) {
              _tmpFutureInt1 = null;
            } else {
              _tmpFutureInt1 = _cursor.getInt(_cursorIndexOfFutureInt1);
            }
            final Integer _tmpFutureInt2;
            if (_cursor.isNull(_cursorIndexOfFutureInt2)) {
              _tmpFutureInt2 = null;
            } else {
              _tmpFutureInt2 = _cursor.getInt(_cursorIndexOfFutureInt2);
            }
            final Integer _tmpFutureInt3;
            if (_cursor.isNull(_cursorIndexOfFutureInt3)) {
              _tmpFutureInt3 = null;
            } else {
              _tmpFutureInt3 = _cursor.getInt(_cursorIndexOfFutureInt3);
            }
            final Integer _tmpEpoxi;
            if (_cursor.isNull(_cursorIndexOfEpoxi)) {
              _tmpEpoxi = null;
            } else {
              _tmpEpoxi = _cursor.getInt(_cursorIndexOfEpoxi);
            }
            // Same 64-argument order as in getAll; both constructor calls must change together
            // when a column is added.
            _item = new VegetableUser(_tmpID_V,_tmpNAME_V,_tmpVWhere,_tmpDepth,_tmpBlossomD,_tmpBlossomD2,_tmpSun,_tmpSoil,_tmpDtoMat,_tmpDtoMat2,_tmpDtoMatTran,_tmpDtoMatTran2,_tmpSeedpPack,_tmpEasy,_tmpTolerate,_tmpSpacing,_tmpSSpacing,_tmpRowSpacing,_tmpSoilPH,_tmpWater,_tmpCompanion,_tmpEnemies,_tmpNutritional,_tmpSpecialNotes,_tmpSpecialNotes2,_tmpSpecialNotes3,_tmpSpecialNotes4,_tmpSpecialNotes5,_tmpSpecialNotes6,_tmpSpecialNotes7,_tmpSpecialNotes8,_tmpSpecialNotes9,_tmpNumSpecialNotes,_tmpOrder,_tmpNote,_tmpJan,_tmpFeb,_tmpMar,_tmpApr,_tmpMay,_tmpJun,_tmpJul,_tmpAug,_tmpSep,_tmpOct,_tmpNov,_tmpDec,_tmpNotif,_tmpUpdDate,_tmpDirect,_tmpUnder,_tmpWindow,_tmpTransplant,_tmpImage,_tmpLink,_tmpFuture1,_tmpFuture2,_tmpFuture3,_tmpFuture4,_tmpFuture5,_tmpFutureInt1,_tmpFutureInt2,_tmpFutureInt3,_tmpEpoxi);
            _result.add(_item);
          }
          // The returned list becomes the LiveData's new value and is delivered to observers on
          // the main thread.
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays open for the next refresh.
          _cursor.close();
        }
      }

      // Called by the garbage collector when the Callable is reclaimed, which happens after the
      // LiveData and its observers no longer reference it. Only then is the pooled query returned.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns Collections.emptyList, which is immutable, so a caller that tries to add to the result
   * gets UnsupportedOperationException.
   */
  public static List<Class<?>> noClasses() {
    return Collections.emptyList();
  }
}
