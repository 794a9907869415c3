/*
 * Maps NearPeopleEntry objects to and from rows of the SQLite table PEOPLE through Room. Writes
 * run as suspending calls, each inside one transaction, through insertion adapters built once in
 * the constructor and reused for every call. Reads come back three ways: a paging data source over
 * a query the caller supplies, a LiveData holding the first row whose four key strings match, and
 * a LiveData holding the count of rows matching three of those keys. Both LiveData queries rerun
 * whenever Room reports that PEOPLE changed, and the paging path turns rows into entries through
 * the shared readRow mapping.
 */
package app.alerts;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.sow.NearPeopleEntry;
import app.sow.PersonKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds one RoomDatabase and the statement adapters built from it. Every public method here either
 * binds values into a SQL statement against PEOPLE or maps cursor rows back into NearPeopleEntry
 * objects. Beyond these final fields an instance keeps no state between calls: each query method
 * acquires and binds its own query object. One instance can therefore serve repeated calls, and
 * the adapters compile their statements only when first used.
 */
public final class PeopleDaoImpl implements PhotoQueryDao {
    /**
     * Shared by the adapters, the paging source, the LiveData queries and the coroutine writes.
     * All of them open transactions, run queries or register invalidation observers on this one
     * database. That shared tracker is how a write through insertAll or saveRecord makes the
     * LiveData queries and any open paging source see that PEOPLE changed and load again.
     */
    private final RoomDatabase database;

    /**
     * Its INSERT OR REPLACE statement removes any stored row the new entity conflicts with and
     * writes the entity in its place. Every value comes from the entity, nulls included, and
     * nothing is kept from the row that was replaced. Compiled on first use and then reused across
     * calls.
     */
    private final EntityInsertionAdapter<NearPeopleEntry> insertOrReplaceAdapter;

    /**
     * Its INSERT OR IGNORE statement leaves a stored row untouched when a new entity collides with
     * it on a uniqueness or primary key constraint. The colliding entity is dropped without an
     * error, and a batch carries on with the next entity instead of failing.
     */
    private final EntityInsertionAdapter<NearPeopleEntry> __insertionAdapterOfNearPeopleEntry;

    /**
     * Each adapter only keeps the database here. Room compiles the SQL from createQuery when the
     * adapter first acquires its statement, so construction runs no SQL and opens no transaction.
     * The database must already be built when this constructor runs, because every adapter and
     * query below is tied to it.
     */
    public PeopleDaoImpl(RoomDatabase database) {
        this.database = database;

        // The insert-or-ignore adapter serves insertAll and the insert-or-replace adapter
        // saveRecord; the others are built and dropped.
        this.__insertionAdapterOfNearPeopleEntry = new EntityInsertionAdapter<NearPeopleEntry>(database) {
            @Override
            public String createQuery() {
                // Names all 60 columns of PEOPLE and has exactly 60 placeholders. The Nth
                // placeholder takes the Nth column, so bind must give index N the value of that
                // column. Adding or reordering a column means changing this list, the placeholder
                // count and every later index in bind at the same time, or values land in the
                // wrong columns.
                return "INSERT OR IGNORE INTO `PEOPLE` (`ID_V`,`iplant`,`gerstr`,`gerend`,`matstr`,`matend`,`JanH`,`JanS`,`JanT`,`FebH`,`FebS`,`FebT`,`MarH`,`MarS`,`MarT`,`AprH`,`AprS`,`AprT`,`MayH`,`MayS`,`MayT`,`JunH`,`JunS`,`JunT`,`JulH`,`JulS`,`JulT`,`AugH`,`AugS`,`AugT`,`SepH`,`SepS`,`SepT`,`OctH`,`OctS`,`OctT`,`NovH`,`NovS`,`NovT`,`DecH`,`DecS`,`DecT`,`tran`,`direc`,`under`,`windo`,`futtext1`,`futtext2`,`futtext3`,`futtext4`,`futtext5`,`futnum1`,`futnum2`,`futnum3`,`futnum4`,`futnum5`,`keyCountry`,`keyMonth`,`keyState`,`keyPlant`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one entity into the reusable statement, one index per column, in the order of
            // the column list. Every nullable getter is tested first: a null becomes SQL NULL
            // instead of being unboxed, which would throw a NullPointerException. Each index gets
            // a value on every call. The same compiled statement is executed once per entity in a
            // batch, and a binding that is left unset keeps the previous entity's value.
            @Override
            public void bind(SupportSQLiteStatement statement, NearPeopleEntry entity) {
                // ID_V goes through bindLong, which widens the Integer to a long. Example: an
                // entity with ID_V 7 binds 7 at index 1, and one with no ID_V binds NULL there.
                if (entity.getID_V() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getID_V());
                }
                // Indices 2 to 46 repeat the same null-or-long pattern for each numeric getter and
                // follow the column list exactly, from iplant at 2 to windo at 46.
                if (entity.getIplant() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getIplant());
                }
                if (entity.getGerstr() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getGerstr());
                }
                if (entity.getGerend() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getGerend());
                }
                if (entity.getMatstr() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getMatstr());
                }
                if (entity.getMatend() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getMatend());
                }
                // The month-prefixed columns take indices 7 to 42, three per prefix in the order
                // H, S, T. For example, FebH lands at 10 because January's three occupy 7, 8 and
                // 9, and DecT closes the block at 42.
                if (entity.getJanH() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getJanH());
                }
                if (entity.getJanS() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getJanS());
                }
                if (entity.getJanT() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getJanT());
                }
                if (entity.getFebH() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getFebH());
                }
                if (entity.getFebS() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getFebS());
                }
                if (entity.getFebT() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getFebT());
                }
                if (entity.getMarH() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getMarH());
                }
                if (entity.getMarS() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.getMarS());
                }
                if (entity.getMarT() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.getMarT());
                }
                if (entity.getAprH() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.getAprH());
                }
                if (entity.getAprS() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.getAprS());
                }
                if (entity.getAprT() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, entity.getAprT());
                }
                if (entity.getMayH() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, entity.getMayH());
                }
                if (entity.getMayS() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, entity.getMayS());
                }
                if (entity.getMayT() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, entity.getMayT());
                }
                if (entity.getJunH() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, entity.getJunH());
                }
                if (entity.getJunS() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, entity.getJunS());
                }
                if (entity.getJunT() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, entity.getJunT());
                }
                if (entity.getJulH() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, entity.getJulH());
                }
                if (entity.getJulS() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, entity.getJulS());
                }
                if (entity.getJulT() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, entity.getJulT());
                }
                if (entity.getAugH() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindLong(28, entity.getAugH());
                }
                if (entity.getAugS() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, entity.getAugS());
                }
                if (entity.getAugT() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindLong(30, entity.getAugT());
                }
                if (entity.getSepH() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindLong(31, entity.getSepH());
                }
                if (entity.getSepS() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, entity.getSepS());
                }
                if (entity.getSepT() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindLong(33, entity.getSepT());
                }
                if (entity.getOctH() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindLong(34, entity.getOctH());
                }
                if (entity.getOctS() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindLong(35, entity.getOctS());
                }
                if (entity.getOctT() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindLong(36, entity.getOctT());
                }
                if (entity.getNovH() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindLong(37, entity.getNovH());
                }
                if (entity.getNovS() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindLong(38, entity.getNovS());
                }
                if (entity.getNovT() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindLong(39, entity.getNovT());
                }
                if (entity.getDecH() == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindLong(40, entity.getDecH());
                }
                if (entity.getDecS() == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindLong(41, entity.getDecS());
                }
                if (entity.getDecT() == null) {
                    statement.bindNull(42);
                } else {
                    statement.bindLong(42, entity.getDecT());
                }
                // tran, direc, under and windo come straight after the month block at 43 to 46 and
                // are numeric, bound the same way.
                if (entity.getTran() == null) {
                    statement.bindNull(43);
                } else {
                    statement.bindLong(43, entity.getTran());
                }
                if (entity.getDirec() == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindLong(44, entity.getDirec());
                }
                if (entity.getUnder() == null) {
                    statement.bindNull(45);
                } else {
                    statement.bindLong(45, entity.getUnder());
                }
                if (entity.getWindo() == null) {
                    statement.bindNull(46);
                } else {
                    statement.bindLong(46, entity.getWindo());
                }
                // The five futtext values are the only strings outside the key and go through
                // bindString at 47 to 51. The five futnum values after them go back to bindLong at
                // 52 to 56.
                if (entity.getFuttext1() == null) {
                    statement.bindNull(47);
                } else {
                    statement.bindString(47, entity.getFuttext1());
                }
                if (entity.getFuttext2() == null) {
                    statement.bindNull(48);
                } else {
                    statement.bindString(48, entity.getFuttext2());
                }
                if (entity.getFuttext3() == null) {
                    statement.bindNull(49);
                } else {
                    statement.bindString(49, entity.getFuttext3());
                }
                if (entity.getFuttext4() == null) {
                    statement.bindNull(50);
                } else {
                    statement.bindString(50, entity.getFuttext4());
                }
                if (entity.getFuttext5() == null) {
                    statement.bindNull(51);
                } else {
                    statement.bindString(51, entity.getFuttext5());
                }
                if (entity.getFutnum1() == null) {
                    statement.bindNull(52);
                } else {
                    statement.bindLong(52, entity.getFutnum1());
                }
                if (entity.getFutnum2() == null) {
                    statement.bindNull(53);
                } else {
                    statement.bindLong(53, entity.getFutnum2());
                }
                if (entity.getFutnum3() == null) {
                    statement.bindNull(54);
                } else {
                    statement.bindLong(54, entity.getFutnum3());
                }
                if (entity.getFutnum4() == null) {
                    statement.bindNull(55);
                } else {
                    statement.bindLong(55, entity.getFutnum4());
                }
                if (entity.getFutnum5() == null) {
                    statement.bindNull(56);
                } else {
                    statement.bindLong(56, entity.getFutnum5());
                }

                // The embedded PersonKey is flattened into the last four columns, 57 to 60, of
                // this same row rather than a separate table. Each of its four strings is checked
                // on its own, so a key with only some parts set stores NULL in the others.
                final PersonKey _tmpKeyPeoplenear = entity.getKeyPeoplenear();
                if (_tmpKeyPeoplenear != null) {
                    if(_tmpKeyPeoplenear.getKeyCountry() == null) {
                        statement.bindNull(57);
                    } else {
                        statement.bindString(57, _tmpKeyPeoplenear.getKeyCountry());
                    }
                    if (_tmpKeyPeoplenear.getKeyMonth() == null) {
                        statement.bindNull(58);
                    } else {
                        statement.bindString(58, _tmpKeyPeoplenear.getKeyMonth());
                    }
                    if (_tmpKeyPeoplenear.getKeyState() == null) {
                        statement.bindNull(59);
                    } else {
                        statement.bindString(59, _tmpKeyPeoplenear.getKeyState());
                    }
                    if (_tmpKeyPeoplenear.getKeyPlant() == null) {
                        statement.bindNull(60);
                    } else {
                        statement.bindString(60, _tmpKeyPeoplenear.getKeyPlant());
                    }
                } else {
                    // With no PersonKey at all, the four key columns are set to NULL explicitly.
                    // Leaving them unbound would let the key bound for the previous entity in the
                    // same batch carry over into this row.
                    statement.bindNull(57);
                    statement.bindNull(58);
                    statement.bindNull(59);
                    statement.bindNull(60);
                }
            }
        };

        // A second adapter over the same table and the same 60 columns. It differs from the first
        // only in the conflict clause of its statement.
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<NearPeopleEntry>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE resolves a conflict by deleting each stored row that clashes
                // with the new one and then inserting the new row. The stored result takes every
                // value from the entity, NULLs included, and merges nothing from the old row.
                return "INSERT OR REPLACE INTO `PEOPLE` (`ID_V`,`iplant`,`gerstr`,`gerend`,`matstr`,`matend`,`JanH`,`JanS`,`JanT`,`FebH`,`FebS`,`FebT`,`MarH`,`MarS`,`MarT`,`AprH`,`AprS`,`AprT`,`MayH`,`MayS`,`MayT`,`JunH`,`JunS`,`JunT`,`JulH`,`JulS`,`JulT`,`AugH`,`AugS`,`AugT`,`SepH`,`SepS`,`SepT`,`OctH`,`OctS`,`OctT`,`NovH`,`NovS`,`NovT`,`DecH`,`DecS`,`DecT`,`tran`,`direc`,`under`,`windo`,`futtext1`,`futtext2`,`futtext3`,`futtext4`,`futtext5`,`futnum1`,`futnum2`,`futnum3`,`futnum4`,`futnum5`,`keyCountry`,`keyMonth`,`keyState`,`keyPlant`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds index for index the same way as the insert-or-ignore adapter. Both bind
            // methods must change together whenever a column changes, or one write path would put
            // values into the wrong columns.
            @Override
            public void bind(SupportSQLiteStatement statement, NearPeopleEntry entity) {
                if (entity.getID_V() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getID_V());
                }
                if (entity.getIplant() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getIplant());
                }
                if (entity.getGerstr() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getGerstr());
                }
                if (entity.getGerend() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getGerend());
                }
                if (entity.getMatstr() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getMatstr());
                }
                if (entity.getMatend() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getMatend());
                }
                if (entity.getJanH() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getJanH());
                }
                if (entity.getJanS() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getJanS());
                }
                if (entity.getJanT() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getJanT());
                }
                if (entity.getFebH() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getFebH());
                }
                if (entity.getFebS() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getFebS());
                }
                if (entity.getFebT() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getFebT());
                }
                if (entity.getMarH() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getMarH());
                }
                if (entity.getMarS() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.getMarS());
                }
                if (entity.getMarT() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.getMarT());
                }
                if (entity.getAprH() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.getAprH());
                }
                if (entity.getAprS() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.getAprS());
                }
                if (entity.getAprT() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, entity.getAprT());
                }
                if (entity.getMayH() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, entity.getMayH());
                }
                if (entity.getMayS() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, entity.getMayS());
                }
                if (entity.getMayT() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, entity.getMayT());
                }
                if (entity.getJunH() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, entity.getJunH());
                }
                if (entity.getJunS() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, entity.getJunS());
                }
                if (entity.getJunT() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, entity.getJunT());
                }
                if (entity.getJulH() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, entity.getJulH());
                }
                if (entity.getJulS() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, entity.getJulS());
                }
                if (entity.getJulT() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, entity.getJulT());
                }
                if (entity.getAugH() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindLong(28, entity.getAugH());
                }
                if (entity.getAugS() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, entity.getAugS());
                }
                if (entity.getAugT() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindLong(30, entity.getAugT());
                }
                if (entity.getSepH() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindLong(31, entity.getSepH());
                }
                if (entity.getSepS() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, entity.getSepS());
                }
                if (entity.getSepT() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindLong(33, entity.getSepT());
                }
                if (entity.getOctH() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindLong(34, entity.getOctH());
                }
                if (entity.getOctS() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindLong(35, entity.getOctS());
                }
                if (entity.getOctT() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindLong(36, entity.getOctT());
                }
                if (entity.getNovH() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindLong(37, entity.getNovH());
                }
                if (entity.getNovS() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindLong(38, entity.getNovS());
                }
                if (entity.getNovT() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindLong(39, entity.getNovT());
                }
                if (entity.getDecH() == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindLong(40, entity.getDecH());
                }
                if (entity.getDecS() == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindLong(41, entity.getDecS());
                }
                if (entity.getDecT() == null) {
                    statement.bindNull(42);
                } else {
                    statement.bindLong(42, entity.getDecT());
                }
                if (entity.getTran() == null) {
                    statement.bindNull(43);
                } else {
                    statement.bindLong(43, entity.getTran());
                }
                if (entity.getDirec() == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindLong(44, entity.getDirec());
                }
                if (entity.getUnder() == null) {
                    statement.bindNull(45);
                } else {
                    statement.bindLong(45, entity.getUnder());
                }
                if (entity.getWindo() == null) {
                    statement.bindNull(46);
                } else {
                    statement.bindLong(46, entity.getWindo());
                }
                if (entity.getFuttext1() == null) {
                    statement.bindNull(47);
                } else {
                    statement.bindString(47, entity.getFuttext1());
                }
                if (entity.getFuttext2() == null) {
                    statement.bindNull(48);
                } else {
                    statement.bindString(48, entity.getFuttext2());
                }
                if (entity.getFuttext3() == null) {
                    statement.bindNull(49);
                } else {
                    statement.bindString(49, entity.getFuttext3());
                }
                if (entity.getFuttext4() == null) {
                    statement.bindNull(50);
                } else {
                    statement.bindString(50, entity.getFuttext4());
                }
                if (entity.getFuttext5() == null) {
                    statement.bindNull(51);
                } else {
                    statement.bindString(51, entity.getFuttext5());
                }
                if (entity.getFutnum1() == null) {
                    statement.bindNull(52);
                } else {
                    statement.bindLong(52,entity.getFutnum1());
                }
                if (entity.getFutnum2() == null) {
                    statement.bindNull(53);
                } else {
                    statement.bindLong(53, entity.getFutnum2());
                }
                if (entity.getFutnum3() == null) {
                    statement.bindNull(54);
                } else {
                    statement.bindLong(54, entity.getFutnum3());
                }
                if (entity.getFutnum4() == null) {
                    statement.bindNull(55);
                } else {
                    statement.bindLong(55, entity.getFutnum4());
                }
                if (entity.getFutnum5() == null) {
                    statement.bindNull(56);
                } else {
                    statement.bindLong(56, entity.getFutnum5());
                }
                // Key columns are bound as in the first adapter: part by part when a PersonKey is
                // present, and all four NULL when it is absent.
                final PersonKey _tmpKeyPeoplenear = entity.getKeyPeoplenear();
                if (_tmpKeyPeoplenear != null) {
                    if (_tmpKeyPeoplenear.getKeyCountry() == null) {
                        statement.bindNull(57);
                    } else {
                        statement.bindString(57, _tmpKeyPeoplenear.getKeyCountry());
                    }
                    if (_tmpKeyPeoplenear.getKeyMonth() == null) {
                        statement.bindNull(58);
                    } else {
                        statement.bindString(58, _tmpKeyPeoplenear.getKeyMonth());
                    }
                    if (_tmpKeyPeoplenear.getKeyState() == null) {
                        statement.bindNull(59);
                    } else {
                        statement.bindString(59, _tmpKeyPeoplenear.getKeyState());
                    }
                    if (_tmpKeyPeoplenear.getKeyPlant() == null) {
                        statement.bindNull(60);
                    } else {
                        statement.bindString(60, _tmpKeyPeoplenear.getKeyPlant());
                    }
                } else {
                    statement.bindNull(57);
                    statement.bindNull(58);
                    statement.bindNull(59);
                    statement.bindNull(60);
                }
            }
        };

        new EntityDeletionOrUpdateAdapter<NearPeopleEntry>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `PEOPLE` WHERE `keyCountry` = ? AND `keyMonth` = ? AND `keyState` = ? AND `keyPlant` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NearPeopleEntry entity) {
                final PersonKey _tmp = entity.getKeyPeoplenear();
                if (_tmp != null) {
                    if (_tmp.getKeyCountry() == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, _tmp.getKeyCountry());
                    }
                    if (_tmp.getKeyMonth() == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, _tmp.getKeyMonth());
                    }
                    if (_tmp.getKeyState() == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, _tmp.getKeyState());
                    }
                    if (_tmp.getKeyPlant() == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, _tmp.getKeyPlant());
                    }
                } else {
                    statement.bindNull(1);
                    statement.bindNull(2);
                    statement.bindNull(3);
                    statement.bindNull(4);
                }
            }
        };

        new EntityDeletionOrUpdateAdapter<NearPeopleEntry>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `PEOPLE` SET `ID_V` = ?,`iplant` = ?,`gerstr` = ?,`gerend` = ?,`matstr` = ?,`matend` = ?,`JanH` = ?,`JanS` = ?,`JanT` = ?,`FebH` = ?,`FebS` = ?,`FebT` = ?,`MarH` = ?,`MarS` = ?,`MarT` = ?,`AprH` = ?,`AprS` = ?,`AprT` = ?,`MayH` = ?,`MayS` = ?,`MayT` = ?,`JunH` = ?,`JunS` = ?,`JunT` = ?,`JulH` = ?,`JulS` = ?,`JulT` = ?,`AugH` = ?,`AugS` = ?,`AugT` = ?,`SepH` = ?,`SepS` = ?,`SepT` = ?,`OctH` = ?,`OctS` = ?,`OctT` = ?,`NovH` = ?,`NovS` = ?,`NovT` = ?,`DecH` = ?,`DecS` = ?,`DecT` = ?,`tran` = ?,`direc` = ?,`under` = ?,`windo` = ?,`futtext1` = ?,`futtext2` = ?,`futtext3` = ?,`futtext4` = ?,`futtext5` = ?,`futnum1` = ?,`futnum2` = ?,`futnum3` = ?,`futnum4` = ?,`futnum5` = ?,`keyCountry` = ?,`keyMonth` = ?,`keyState` = ?,`keyPlant` = ? WHERE `keyCountry` = ? AND `keyMonth` = ? AND `keyState` = ? AND `keyPlant` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NearPeopleEntry entity) {
                if (entity.getID_V() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getID_V());
                }
                if (entity.getIplant() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getIplant());
                }
                if (entity.getGerstr() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getGerstr());
                }
                if (entity.getGerend() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getGerend());
                }
                if (entity.getMatstr() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getMatstr());
                }
                if (entity.getMatend() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getMatend());
                }
                if (entity.getJanH() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getJanH());
                }
                if (entity.getJanS() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getJanS());
                }
                if (entity.getJanT() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getJanT());
                }
                if (entity.getFebH() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getFebH());
                }
                if (entity.getFebS() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getFebS());
                }
                if (entity.getFebT() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getFebT());
                }
                if (entity.getMarH() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getMarH());
                }
                if (entity.getMarS() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.getMarS());
                }
                if (entity.getMarT() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.getMarT());
                }
                if (entity.getAprH() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.getAprH());
                }
                if (entity.getAprS() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.getAprS());
                }
                if (entity.getAprT() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, entity.getAprT());
                }
                if (entity.getMayH() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, entity.getMayH());
                }
                if (entity.getMayS() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, entity.getMayS());
                }
                if (entity.getMayT() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, entity.getMayT());
                }
                if (entity.getJunH() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, entity.getJunH());
                }
                if (entity.getJunS() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, entity.getJunS());
                }
                if (entity.getJunT() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, entity.getJunT());
                }
                if (entity.getJulH() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, entity.getJulH());
                }
                if (entity.getJulS() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, entity.getJulS());
                }
                if (entity.getJulT() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, entity.getJulT());
                }
                if (entity.getAugH() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindLong(28, entity.getAugH());
                }
                if (entity.getAugS() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, entity.getAugS());
                }
                if (entity.getAugT() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindLong(30, entity.getAugT());
                }
                if (entity.getSepH() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindLong(31, entity.getSepH());
                }
                if (entity.getSepS() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, entity.getSepS());
                }
                if (entity.getSepT() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindLong(33, entity.getSepT());
                }
                if (entity.getOctH() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindLong(34, entity.getOctH());
                }
                if (entity.getOctS() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindLong(35, entity.getOctS());
                }
                if (entity.getOctT() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindLong(36, entity.getOctT());
                }
                if (entity.getNovH() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindLong(37, entity.getNovH());
                }
                if (entity.getNovS() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindLong(38, entity.getNovS());
                }
                if (entity.getNovT() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindLong(39, entity.getNovT());
                }
                if (entity.getDecH() == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindLong(40, entity.getDecH());
                }
                if (entity.getDecS() == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindLong(41, entity.getDecS());
                }
                if (entity.getDecT() == null) {
                    statement.bindNull(42);
                } else {
                    statement.bindLong(42, entity.getDecT());
                }
                if (entity.getTran() == null) {
                    statement.bindNull(43);
                } else {
                    statement.bindLong(43, entity.getTran());
                }
                if (entity.getDirec() == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindLong(44, entity.getDirec());
                }
                if (entity.getUnder() == null) {
                    statement.bindNull(45);
                } else {
                    statement.bindLong(45, entity.getUnder());
                }
                if (entity.getWindo() == null) {
                    statement.bindNull(46);
                } else {
                    statement.bindLong(46, entity.getWindo());
                }
                if (entity.getFuttext1() == null) {
                    statement.bindNull(47);
                } else {
                    statement.bindString(47, entity.getFuttext1());
                }
                if (entity.getFuttext2() == null) {
                    statement.bindNull(48);
                } else {
                    statement.bindString(48, entity.getFuttext2());
                }
                if (entity.getFuttext3() == null) {
                    statement.bindNull(49);
                } else {
                    statement.bindString(49, entity.getFuttext3());
                }
                if (entity.getFuttext4() == null) {
                    statement.bindNull(50);
                } else {
                    statement.bindString(50, entity.getFuttext4());
                }
                if (entity.getFuttext5() == null) {
                    statement.bindNull(51);
                } else {
                    statement.bindString(51, entity.getFuttext5());
                }
                if (entity.getFutnum1() == null) {
                    statement.bindNull(52);
                } else {
                    statement.bindLong(52,entity.getFutnum1());
                }
                if (entity.getFutnum2() == null) {
                    statement.bindNull(53);
                } else {
                    statement.bindLong(53, entity.getFutnum2());
                }
                if (entity.getFutnum3() == null) {
                    statement.bindNull(54);
                } else {
                    statement.bindLong(54, entity.getFutnum3());
                }
                if (entity.getFutnum4() == null) {
                    statement.bindNull(55);
                } else {
                    statement.bindLong(55, entity.getFutnum4());
                }
                if (entity.getFutnum5() == null) {
                    statement.bindNull(56);
                } else {
                    statement.bindLong(56, entity.getFutnum5());
                }
                final PersonKey _tmp = entity.getKeyPeoplenear();
                if (_tmp != null) {
                    if (_tmp.getKeyCountry() == null) {
                        statement.bindNull(57);
                    } else {
                        statement.bindString(57, _tmp.getKeyCountry());
                    }
                    if (_tmp.getKeyMonth() == null) {
                        statement.bindNull(58);
                    } else {
                        statement.bindString(58, _tmp.getKeyMonth());
                    }
                    if (_tmp.getKeyState() == null) {
                        statement.bindNull(59);
                    } else {
                        statement.bindString(59, _tmp.getKeyState());
                    }
                    if (_tmp.getKeyPlant() == null) {
                        statement.bindNull(60);
                    } else {
                        statement.bindString(60, _tmp.getKeyPlant());
                    }
                } else {
                    statement.bindNull(57);
                    statement.bindNull(58);
                    statement.bindNull(59);
                    statement.bindNull(60);
                }

                final PersonKey _tmpKey = entity.getKeyPeoplenear();
                if (_tmpKey != null) {
                    if(_tmpKey.getKeyCountry() == null) {
                        statement.bindNull(61);
                    } else {
                        statement.bindString(61, _tmpKey.getKeyCountry());
                    }
                    if (_tmpKey.getKeyMonth() == null) {
                        statement.bindNull(62);
                    } else {
                        statement.bindString(62, _tmpKey.getKeyMonth());
                    }
                    if (_tmpKey.getKeyState() == null) {
                        statement.bindNull(63);
                    } else {
                        statement.bindString(63, _tmpKey.getKeyState());
                    }
                    if (_tmpKey.getKeyPlant() == null) {
                        statement.bindNull(64);
                    } else {
                        statement.bindString(64, _tmpKey.getKeyPlant());
                    }
                } else {
                    statement.bindNull(61);
                    statement.bindNull(62);
                    statement.bindNull(63);
                    statement.bindNull(64);
                }
            }
        };

        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "Delete from PEOPLE";
            }
        };
    }

    /**
     * Turns the row the cursor currently points at into a NearPeopleEntry and does not move the
     * cursor. Unlike the LiveData query, it looks columns up with getColumnIndex, which returns -1
     * for a column the cursor lacks, and treats such a column as NULL. A caller's query that
     * selects only some columns therefore still yields an entry, with the missing fields null. The
     * lookups are repeated for every row read.
     */
    private NearPeopleEntry readRow(Cursor _cursor) {
        final NearPeopleEntry _result;
        // Positions are found by column name on each call, so the mapping works whatever order or
        // subset of columns the caller's query selects.
        final int _cursorIndexOfIDV = _cursor.getColumnIndex("ID_V");
        final int _cursorIndexOfIplant = _cursor.getColumnIndex("iplant");
        final int _cursorIndexOfGerstr = _cursor.getColumnIndex("gerstr");
        final int _cursorIndexOfGerend = _cursor.getColumnIndex("gerend");
        final int _cursorIndexOfMatstr = _cursor.getColumnIndex("matstr");
        final int _cursorIndexOfMatend = _cursor.getColumnIndex("matend");
        final int _cursorIndexOfJanH = _cursor.getColumnIndex("JanH");
        final int _cursorIndexOfJanS = _cursor.getColumnIndex("JanS");
        final int _cursorIndexOfJanT = _cursor.getColumnIndex("JanT");
        final int _cursorIndexOfFebH = _cursor.getColumnIndex("FebH");
        final int _cursorIndexOfFebS = _cursor.getColumnIndex("FebS");
        final int _cursorIndexOfFebT = _cursor.getColumnIndex("FebT");
        final int _cursorIndexOfMarH = _cursor.getColumnIndex("MarH");
        final int _cursorIndexOfMarS = _cursor.getColumnIndex("MarS");
        final int _cursorIndexOfMarT = _cursor.getColumnIndex("MarT");
        final int _cursorIndexOfAprH = _cursor.getColumnIndex("AprH");
        final int _cursorIndexOfAprS = _cursor.getColumnIndex("AprS");
        final int _cursorIndexOfAprT = _cursor.getColumnIndex("AprT");
        final int _cursorIndexOfMayH = _cursor.getColumnIndex("MayH");
        final int _cursorIndexOfMayS = _cursor.getColumnIndex("MayS");
        final int _cursorIndexOfMayT = _cursor.getColumnIndex("MayT");
        final int _cursorIndexOfJunH = _cursor.getColumnIndex("JunH");
        final int _cursorIndexOfJunS = _cursor.getColumnIndex("JunS");
        final int _cursorIndexOfJunT = _cursor.getColumnIndex("JunT");
        final int _cursorIndexOfJulH = _cursor.getColumnIndex("JulH");
        final int _cursorIndexOfJulS = _cursor.getColumnIndex("JulS");
        final int _cursorIndexOfJulT = _cursor.getColumnIndex("JulT");
        final int _cursorIndexOfAugH = _cursor.getColumnIndex("AugH");
        final int _cursorIndexOfAugS = _cursor.getColumnIndex("AugS");
        final int _cursorIndexOfAugT = _cursor.getColumnIndex("AugT");
        final int _cursorIndexOfSepH = _cursor.getColumnIndex("SepH");
        final int _cursorIndexOfSepS = _cursor.getColumnIndex("SepS");
        final int _cursorIndexOfSepT = _cursor.getColumnIndex("SepT");
        final int _cursorIndexOfOctH = _cursor.getColumnIndex("OctH");
        final int _cursorIndexOfOctS = _cursor.getColumnIndex("OctS");
        final int _cursorIndexOfOctT = _cursor.getColumnIndex("OctT");
        final int _cursorIndexOfNovH = _cursor.getColumnIndex("NovH");
        final int _cursorIndexOfNovS = _cursor.getColumnIndex("NovS");
        final int _cursorIndexOfNovT = _cursor.getColumnIndex("NovT");
        final int _cursorIndexOfDecH = _cursor.getColumnIndex("DecH");
        final int _cursorIndexOfDecS = _cursor.getColumnIndex("DecS");
        final int _cursorIndexOfDecT = _cursor.getColumnIndex("DecT");
        final int _cursorIndexOfTran = _cursor.getColumnIndex("tran");
        final int _cursorIndexOfDirec = _cursor.getColumnIndex("direc");
        final int _cursorIndexOfUnder = _cursor.getColumnIndex("under");
        final int _cursorIndexOfWindo = _cursor.getColumnIndex("windo");
        final int _cursorIndexOfFuttext1 = _cursor.getColumnIndex("futtext1");
        final int _cursorIndexOfFuttext2 = _cursor.getColumnIndex("futtext2");
        final int _cursorIndexOfFuttext3 = _cursor.getColumnIndex("futtext3");
        final int _cursorIndexOfFuttext4 = _cursor.getColumnIndex("futtext4");
        final int _cursorIndexOfFuttext5 = _cursor.getColumnIndex("futtext5");
        final int _cursorIndexOfFutnum1 = _cursor.getColumnIndex("futnum1");
        final int _cursorIndexOfFutnum2 = _cursor.getColumnIndex("futnum2");
        final int _cursorIndexOfFutnum3 = _cursor.getColumnIndex("futnum3");
        final int _cursorIndexOfFutnum4 = _cursor.getColumnIndex("futnum4");
        final int _cursorIndexOfFutnum5 = _cursor.getColumnIndex("futnum5");
        final int _cursorIndexOfKeyCountry = _cursor.getColumnIndex("keyCountry");
        final int _cursorIndexOfKeyMonth = _cursor.getColumnIndex("keyMonth");
        final int _cursorIndexOfKeyState = _cursor.getColumnIndex("keyState");
        final int _cursorIndexOfKeyPlant = _cursor.getColumnIndex("keyPlant");
        final Integer _tmpID_V;
        // The -1 test comes first so that isNull is only asked about a column that exists; the ||
        // stops before isNull when the column is missing. ID_V is read with getInt into an
        // Integer, while the other numeric columns come back as Long.
        if (_cursorIndexOfIDV == -1 || _cursor.isNull(_cursorIndexOfIDV)) {
            _tmpID_V = null;
        } else {
            _tmpID_V = _cursor.getInt(_cursorIndexOfIDV);
        }
        // Each numeric column is read the same way: null when the column is missing or holds NULL,
        // otherwise its getLong value boxed as a Long. Example: a cursor without a windo column
        // gives _tmpWindo null, and a row holding 3 in iplant gives 3L.
        final Long _tmpIplant;
        if (_cursorIndexOfIplant == -1 || _cursor.isNull(_cursorIndexOfIplant)) {
            _tmpIplant = null;
        } else {
            _tmpIplant = _cursor.getLong(_cursorIndexOfIplant);
        }
        final Long _tmpGerstr;
        if (_cursorIndexOfGerstr == -1 || _cursor.isNull(_cursorIndexOfGerstr)) {
            _tmpGerstr = null;
        } else {
            _tmpGerstr = _cursor.getLong(_cursorIndexOfGerstr);
        }
        final Long _tmpGerend;
        if (_cursorIndexOfGerend == -1 || _cursor.isNull(_cursorIndexOfGerend)) {
            _tmpGerend = null;
        } else {
            _tmpGerend = _cursor.getLong(_cursorIndexOfGerend);
        }
        final Long _tmpMatstr;
        if (_cursorIndexOfMatstr == -1 || _cursor.isNull(_cursorIndexOfMatstr)) {
            _tmpMatstr = null;
        } else {
            _tmpMatstr = _cursor.getLong(_cursorIndexOfMatstr);
        }
        final Long _tmpMatend;
        if (_cursorIndexOfMatend == -1 || _cursor.isNull(_cursorIndexOfMatend)) {
            _tmpMatend = null;
        } else {
            _tmpMatend = _cursor.getLong(_cursorIndexOfMatend);
        }
        final Long _tmpJanH;
        if (_cursorIndexOfJanH == -1 || _cursor.isNull(_cursorIndexOfJanH)) {
            _tmpJanH = null;
        } else {
            _tmpJanH = _cursor.getLong(_cursorIndexOfJanH);
        }
        final Long _tmpJanS;
        if (_cursorIndexOfJanS == -1 || _cursor.isNull(_cursorIndexOfJanS)) {
            _tmpJanS = null;
        } else {
            _tmpJanS = _cursor.getLong(_cursorIndexOfJanS);
        }
        final Long _tmpJanT;
        if (_cursorIndexOfJanT == -1 || _cursor.isNull(_cursorIndexOfJanT)) {
            _tmpJanT = null;
        } else {
            _tmpJanT = _cursor.getLong(_cursorIndexOfJanT);
        }
        final Long _tmpFebH;
        if (_cursorIndexOfFebH == -1 || _cursor.isNull(_cursorIndexOfFebH)) {
            _tmpFebH = null;
        } else {
            _tmpFebH = _cursor.getLong(_cursorIndexOfFebH);
        }
        final Long _tmpFebS;
        if (_cursorIndexOfFebS == -1 || _cursor.isNull(_cursorIndexOfFebS)) {
            _tmpFebS = null;
        } else {
            _tmpFebS = _cursor.getLong(_cursorIndexOfFebS);
        }
        final Long _tmpFebT;
        if (_cursorIndexOfFebT == -1 || _cursor.isNull(_cursorIndexOfFebT)) {
            _tmpFebT = null;
        } else {
            _tmpFebT = _cursor.getLong(_cursorIndexOfFebT);
        }
        final Long _tmpMarH;
        if (_cursorIndexOfMarH == -1 || _cursor.isNull(_cursorIndexOfMarH)) {
            _tmpMarH = null;
        } else {
            _tmpMarH = _cursor.getLong(_cursorIndexOfMarH);
        }
        final Long _tmpMarS;
        if (_cursorIndexOfMarS == -1 || _cursor.isNull(_cursorIndexOfMarS)) {
            _tmpMarS = null;
        } else {
            _tmpMarS = _cursor.getLong(_cursorIndexOfMarS);
        }
        final Long _tmpMarT;
        if (_cursorIndexOfMarT == -1 || _cursor.isNull(_cursorIndexOfMarT)) {
            _tmpMarT = null;
        } else {
            _tmpMarT = _cursor.getLong(_cursorIndexOfMarT);
        }
        final Long _tmpAprH;
        if (_cursorIndexOfAprH == -1 || _cursor.isNull(_cursorIndexOfAprH)) {
            _tmpAprH = null;
        } else {
            _tmpAprH = _cursor.getLong(_cursorIndexOfAprH);
        }
        final Long _tmpAprS;
        if (_cursorIndexOfAprS == -1 || _cursor.isNull(_cursorIndexOfAprS)) {
            _tmpAprS = null;
        } else {
            _tmpAprS = _cursor.getLong(_cursorIndexOfAprS);
        }
        final Long _tmpAprT;
        if (_cursorIndexOfAprT == -1 || _cursor.isNull(_cursorIndexOfAprT)) {
            _tmpAprT = null;
        } else {
            _tmpAprT = _cursor.getLong(_cursorIndexOfAprT);
        }
        final Long _tmpMayH;
        if (_cursorIndexOfMayH == -1 || _cursor.isNull(_cursorIndexOfMayH)) {
            _tmpMayH = null;
        } else {
            _tmpMayH = _cursor.getLong(_cursorIndexOfMayH);
        }
        final Long _tmpMayS;
        if (_cursorIndexOfMayS == -1 || _cursor.isNull(_cursorIndexOfMayS)) {
            _tmpMayS = null;
        } else {
            _tmpMayS = _cursor.getLong(_cursorIndexOfMayS);
        }
        final Long _tmpMayT;
        if (_cursorIndexOfMayT == -1 || _cursor.isNull(_cursorIndexOfMayT)) {
            _tmpMayT = null;
        } else {
            _tmpMayT = _cursor.getLong(_cursorIndexOfMayT);
        }
        final Long _tmpJunH;
        if (_cursorIndexOfJunH == -1 || _cursor.isNull(_cursorIndexOfJunH)) {
            _tmpJunH = null;
        } else {
            _tmpJunH = _cursor.getLong(_cursorIndexOfJunH);
        }
        final Long _tmpJunS;
        if (_cursorIndexOfJunS == -1 || _cursor.isNull(_cursorIndexOfJunS)) {
            _tmpJunS = null;
        } else {
            _tmpJunS = _cursor.getLong(_cursorIndexOfJunS);
        }
        final Long _tmpJunT;
        if (_cursorIndexOfJunT == -1 || _cursor.isNull(_cursorIndexOfJunT)) {
            _tmpJunT = null;
        } else {
            _tmpJunT = _cursor.getLong(_cursorIndexOfJunT);
        }
        final Long _tmpJulH;
        if (_cursorIndexOfJulH == -1 || _cursor.isNull(_cursorIndexOfJulH)) {
            _tmpJulH = null;
        } else {
            _tmpJulH = _cursor.getLong(_cursorIndexOfJulH);
        }
        final Long _tmpJulS;
        if (_cursorIndexOfJulS == -1 || _cursor.isNull(_cursorIndexOfJulS)) {
            _tmpJulS = null;
        } else {
            _tmpJulS = _cursor.getLong(_cursorIndexOfJulS);
        }
        final Long _tmpJulT;
        if (_cursorIndexOfJulT == -1 || _cursor.isNull(_cursorIndexOfJulT)) {
            _tmpJulT = null;
        } else {
            _tmpJulT = _cursor.getLong(_cursorIndexOfJulT);
        }
        final Long _tmpAugH;
        if (_cursorIndexOfAugH == -1 || _cursor.isNull(_cursorIndexOfAugH)) {
            _tmpAugH = null;
        } else {
            _tmpAugH = _cursor.getLong(_cursorIndexOfAugH);
        }
        final Long _tmpAugS;
        if (_cursorIndexOfAugS == -1 || _cursor.isNull(_cursorIndexOfAugS)) {
            _tmpAugS = null;
        } else {
            _tmpAugS = _cursor.getLong(_cursorIndexOfAugS);
        }
        final Long _tmpAugT;
        if (_cursorIndexOfAugT == -1 || _cursor.isNull(_cursorIndexOfAugT)) {
            _tmpAugT = null;
        } else {
            _tmpAugT = _cursor.getLong(_cursorIndexOfAugT);
        }
        final Long _tmpSepH;
        if (_cursorIndexOfSepH == -1 || _cursor.isNull(_cursorIndexOfSepH)) {
            _tmpSepH = null;
        } else {
            _tmpSepH = _cursor.getLong(_cursorIndexOfSepH);
        }
        final Long _tmpSepS;
        if (_cursorIndexOfSepS == -1 || _cursor.isNull(_cursorIndexOfSepS)) {
            _tmpSepS = null;
        } else {
            _tmpSepS = _cursor.getLong(_cursorIndexOfSepS);
        }
        final Long _tmpSepT;
        if (_cursorIndexOfSepT == -1 || _cursor.isNull(_cursorIndexOfSepT)) {
            _tmpSepT = null;
        } else {
            _tmpSepT = _cursor.getLong(_cursorIndexOfSepT);
        }
        final Long _tmpOctH;
        if (_cursorIndexOfOctH == -1 || _cursor.isNull(_cursorIndexOfOctH)) {
            _tmpOctH = null;
        } else {
            _tmpOctH = _cursor.getLong(_cursorIndexOfOctH);
        }
        final Long _tmpOctS;
        if (_cursorIndexOfOctS == -1 || _cursor.isNull(_cursorIndexOfOctS)) {
            _tmpOctS = null;
        } else {
            _tmpOctS = _cursor.getLong(_cursorIndexOfOctS);
        }
        final Long _tmpOctT;
        if (_cursorIndexOfOctT == -1 || _cursor.isNull(_cursorIndexOfOctT)) {
            _tmpOctT = null;
        } else {
            _tmpOctT = _cursor.getLong(_cursorIndexOfOctT);
        }
        final Long _tmpNovH;
        if (_cursorIndexOfNovH == -1 || _cursor.isNull(_cursorIndexOfNovH)) {
            _tmpNovH = null;
        } else {
            _tmpNovH = _cursor.getLong(_cursorIndexOfNovH);
        }
        final Long _tmpNovS;
        if (_cursorIndexOfNovS == -1 || _cursor.isNull(_cursorIndexOfNovS)) {
            _tmpNovS = null;
        } else {
            _tmpNovS = _cursor.getLong(_cursorIndexOfNovS);
        }
        final Long _tmpNovT;
        if (_cursorIndexOfNovT == -1 || _cursor.isNull(_cursorIndexOfNovT)) {
            _tmpNovT = null;
        } else {
            _tmpNovT = _cursor.getLong(_cursorIndexOfNovT);
        }
        final Long _tmpDecH;
        if (_cursorIndexOfDecH == -1 || _cursor.isNull(_cursorIndexOfDecH)) {
            _tmpDecH = null;
        } else {
            _tmpDecH = _cursor.getLong(_cursorIndexOfDecH);
        }
        final Long _tmpDecS;
        if (_cursorIndexOfDecS == -1 || _cursor.isNull(_cursorIndexOfDecS)) {
            _tmpDecS = null;
        } else {
            _tmpDecS = _cursor.getLong(_cursorIndexOfDecS);
        }
        final Long _tmpDecT;
        if (_cursorIndexOfDecT == -1 || _cursor.isNull(_cursorIndexOfDecT)) {
            _tmpDecT = null;
        } else {
            _tmpDecT = _cursor.getLong(_cursorIndexOfDecT);
        }
        final Long _tmpTran;
        if (_cursorIndexOfTran == -1 || _cursor.isNull(_cursorIndexOfTran)) {
            _tmpTran = null;
        } else {
            _tmpTran = _cursor.getLong(_cursorIndexOfTran);
        }
        final Long _tmpDirec;
        if (_cursorIndexOfDirec == -1 || _cursor.isNull(_cursorIndexOfDirec)) {
            _tmpDirec = null;
        } else {
            _tmpDirec = _cursor.getLong(_cursorIndexOfDirec);
        }
        final Long _tmpUnder;
        if (_cursorIndexOfUnder == -1 || _cursor.isNull(_cursorIndexOfUnder)) {
            _tmpUnder = null;
        } else {
            _tmpUnder = _cursor.getLong(_cursorIndexOfUnder);
        }
        final Long _tmpWindo;
        if (_cursorIndexOfWindo == -1 || _cursor.isNull(_cursorIndexOfWindo)) {
            _tmpWindo = null;
        } else {
            _tmpWindo = _cursor.getLong(_cursorIndexOfWindo);
        }
        // The five futtext columns come back through getString. As with the numbers, a missing
        // column and a NULL value both end up as null.
        final String _tmpFuttext1;
        if (_cursorIndexOfFuttext1 == -1 || _cursor.isNull(_cursorIndexOfFuttext1)) {
            _tmpFuttext1 = null;
        } else {
            _tmpFuttext1 = _cursor.getString(_cursorIndexOfFuttext1);
        }
        final String _tmpFuttext2;
        if (_cursorIndexOfFuttext2 == -1 || _cursor.isNull(_cursorIndexOfFuttext2)) {
            _tmpFuttext2 = null;
        } else {
            _tmpFuttext2 = _cursor.getString(_cursorIndexOfFuttext2);
        }
        final String _tmpFuttext3;
        if (_cursorIndexOfFuttext3 == -1 || _cursor.isNull(_cursorIndexOfFuttext3)) {
            _tmpFuttext3 = null;
        } else {
            _tmpFuttext3 = _cursor.getString(_cursorIndexOfFuttext3);
        }
        final String _tmpFuttext4;
        if (_cursorIndexOfFuttext4 == -1 || _cursor.isNull(_cursorIndexOfFuttext4)) {
            _tmpFuttext4 = null;
        } else {
            _tmpFuttext4 = _cursor.getString(_cursorIndexOfFuttext4);
        }
        final String _tmpFuttext5;
        if (_cursorIndexOfFuttext5 == -1 || _cursor.isNull(_cursorIndexOfFuttext5)) {
            _tmpFuttext5 = null;
        } else {
            _tmpFuttext5 = _cursor.getString(_cursorIndexOfFuttext5);
        }
        final Long _tmpFutnum1;
        if (_cursorIndexOfFutnum1 == -1 || _cursor.isNull(_cursorIndexOfFutnum1)) {
            _tmpFutnum1 = null;
        } else {
            _tmpFutnum1 = _cursor.getLong(_cursorIndexOfFutnum1);
        }
        final Long _tmpFutnum2;
        if (_cursorIndexOfFutnum2 == -1 || _cursor.isNull(_cursorIndexOfFutnum2)) {
            _tmpFutnum2 = null;
        } else {
            _tmpFutnum2 = _cursor.getLong(_cursorIndexOfFutnum2);
        }
        final Long _tmpFutnum3;
        if (_cursorIndexOfFutnum3 == -1 || _cursor.isNull(_cursorIndexOfFutnum3)) {
            _tmpFutnum3 = null;
        } else {
            _tmpFutnum3 = _cursor.getLong(_cursorIndexOfFutnum3);
        }
        final Long _tmpFutnum4;
        if (_cursorIndexOfFutnum4 == -1 || _cursor.isNull(_cursorIndexOfFutnum4)) {
            _tmpFutnum4 = null;
        } else {
            _tmpFutnum4 = _cursor.getLong(_cursorIndexOfFutnum4);
        }
        final Long _tmpFutnum5;
        if (_cursorIndexOfFutnum5 == -1 || _cursor.isNull(_cursorIndexOfFutnum5)) {
            _tmpFutnum5 = null;
        } else {
            _tmpFutnum5 = _cursor.getLong(_cursorIndexOfFutnum5);
        }
        final PersonKey _tmpKeyPeoplenear;
        // No key object is made, and the entry gets null, only when all four key columns are
        // missing or NULL. If any one of them has a value, a PersonKey is built. A row with only
        // keyCountry set still gets a key object, whose other parts are null or left as the fresh
        // object had them.
        if (((_cursorIndexOfKeyCountry == -1 || _cursor.isNull(_cursorIndexOfKeyCountry))
            && (_cursorIndexOfKeyMonth == -1 || _cursor.isNull(_cursorIndexOfKeyMonth))) && (
            (
                _cursorIndexOfKeyState == -1 || _cursor.isNull(_cursorIndexOfKeyState))
                && (_cursorIndexOfKeyPlant == -1 || _cursor.isNull(_cursorIndexOfKeyPlant)))) {
            _tmpKeyPeoplenear = null;
        } else {
            // From here on at least one key column holds a value, so the entry gets a key object.
            _tmpKeyPeoplenear = new PersonKey();
            // A setter is called only for a key column the cursor has. A present column holding
            // NULL sets that part to null, while an absent column leaves the part as new
            // PersonKey() made it.
            if (_cursorIndexOfKeyCountry != -1) {
                final String _tmpKeyCountry;
                if (_cursor.isNull(_cursorIndexOfKeyCountry)) {
                    _tmpKeyCountry = null;
                } else {
                    _tmpKeyCountry = _cursor.getString(_cursorIndexOfKeyCountry);
                }
                _tmpKeyPeoplenear.setKeyCountry(_tmpKeyCountry);
            }
            if (_cursorIndexOfKeyMonth != -1) {
                final String _tmpKeyMonth;
                if (_cursor.isNull(_cursorIndexOfKeyMonth)) {
                    _tmpKeyMonth = null;
                } else {
                    _tmpKeyMonth = _cursor.getString(_cursorIndexOfKeyMonth);
                }
                _tmpKeyPeoplenear.setKeyMonth(_tmpKeyMonth);
            }
            if (_cursorIndexOfKeyState != -1) {
                final String _tmpKeyState;
                if (_cursor.isNull(_cursorIndexOfKeyState)) {
                    _tmpKeyState = null;
                } else {
                    _tmpKeyState = _cursor.getString(_cursorIndexOfKeyState);
                }
                _tmpKeyPeoplenear.setKeyState(_tmpKeyState);
            }
            if (_cursorIndexOfKeyPlant != -1) {
                final String _tmpKeyPlant;
                if (_cursor.isNull(_cursorIndexOfKeyPlant)) {
                    _tmpKeyPlant = null;
                } else {
                    _tmpKeyPlant = _cursor.getString(_cursorIndexOfKeyPlant);
                }
                _tmpKeyPeoplenear.setKeyPlant(_tmpKeyPlant);
            }
        }
        // The constructor takes the key first and then the other 56 fields in column order.
        // Swapping two arguments of the same type would still compile and store values in the
        // wrong fields, so this list must follow the constructor's parameter order exactly.
        _result = new NearPeopleEntry(_tmpKeyPeoplenear, _tmpID_V, _tmpIplant, _tmpGerstr, _tmpGerend, _tmpMatstr, _tmpMatend, _tmpJanH, _tmpJanS, _tmpJanT, _tmpFebH, _tmpFebS, _tmpFebT, _tmpMarH, _tmpMarS, _tmpMarT, _tmpAprH, _tmpAprS, _tmpAprT, _tmpMayH, _tmpMayS, _tmpMayT, _tmpJunH, _tmpJunS, _tmpJunT, _tmpJulH, _tmpJulS, _tmpJulT, _tmpAugH, _tmpAugS, _tmpAugT, _tmpSepH, _tmpSepS, _tmpSepT, _tmpOctH, _tmpOctS, _tmpOctT, _tmpNovH, _tmpNovS, _tmpNovT, _tmpDecH, _tmpDecS, _tmpDecT, _tmpTran, _tmpDirec, _tmpUnder, _tmpWindo, _tmpFuttext1, _tmpFuttext2, _tmpFuttext3, _tmpFuttext4, _tmpFuttext5, _tmpFutnum1, _tmpFutnum2, _tmpFutnum3, _tmpFutnum4, _tmpFutnum5);
        return _result;
    }

    /**
     * Returns an empty list: each column here maps directly to a Long, Integer or String, so no
     * type converters are needed to read or write PEOPLE.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Wraps a query the caller supplies in a paging source. The query runs page by page, and each
     * page's rows become NearPeopleEntry objects through readRow. The query need not select every
     * column, because readRow treats absent columns as null. The same query object is captured
     * once and reused by every data source the factory creates.
     */
    @Override
    public DataSource.Factory<Integer, NearPeopleEntry> getPagedPhotos(SupportSQLiteQuery query) {

        // Paging asks the factory for a fresh data source each time the previous one is
        // invalidated. create must therefore build a new LimitOffsetDataSource on every call
        // rather than hand back a shared one.
        return new DataSource.Factory<Integer, NearPeopleEntry>() {
            @Override
            public LimitOffsetDataSource<NearPeopleEntry> create() {
                // The false argument loads pages outside a transaction. The true argument
                // registers the table observer at once, and the table list names PEOPLE, so any
                // write to that table invalidates this source and makes paging call create again.
                // LimitOffsetDataSource adds LIMIT and OFFSET to the query and counts its rows to
                // size the list.
                return new LimitOffsetDataSource<NearPeopleEntry>((RoomDatabase) PeopleDaoImpl.this.database, query, false, true, new String[]{"PEOPLE"}) {
                    // Receives a cursor over one page, positioned before its first row, and
                    // returns that page's entries in cursor order.
                    @Override
                    protected List<NearPeopleEntry> convertRows(Cursor cursor) {
                        // Sized from getCount so the list never has to grow while it fills. An
                        // empty page gives an empty list.
                        final List<NearPeopleEntry> _result = new ArrayList<NearPeopleEntry>(cursor.getCount());
                        // moveToNext advances before each read and returns false after the last
                        // row, so each row is read exactly once. readRow reads whichever row the
                        // cursor is on and leaves the cursor there.
                        while(cursor.moveToNext()) {
                            final NearPeopleEntry _item = readRow(cursor);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Returns a LiveData holding the first PEOPLE row whose four key columns equal the arguments,
     * or null when no row does. The query is built and bound once, here. The value is computed on
     * Room's background executor while the LiveData is observed, and computed again whenever
     * PEOPLE is written.
     */
    @Override
    public LiveData<NearPeopleEntry> observeByKeys(String keyCountry, String keyMonth, String keyState, String keyPlant) {
        // Takes a query object from Room's shared pool, sized for four arguments. It stays held
        // until finalize below returns it to the pool.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from PEOPLE WHERE keyCountry=? AND keyMonth=? AND keyState=? AND keyPlant=?", 4);
        // A null argument is bound as SQL NULL, and keyCountry = NULL is never true in SQL.
        // Passing null for any key therefore matches no row and leaves the LiveData holding null,
        // even for rows whose key column is NULL.
        if (keyCountry == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, keyCountry);
        }

        if (keyMonth == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, keyMonth);
        }

        if (keyState == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, keyState);
        }

        if (keyPlant == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, keyPlant);
        }

        // createLiveData watches PEOPLE through the invalidation tracker, and false means the
        // callable runs outside a transaction. The callable is kept for the LiveData's lifetime
        // and called again after each change, reusing the same bound query every time.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"PEOPLE"}, false, new Callable<NearPeopleEntry>() {
            @Override
            public NearPeopleEntry call() {
                // Runs the bound query with no cancellation signal and without copying the cursor
                // into memory. The finally block below closes the cursor whatever happens.
                final Cursor _cursor = DBUtil.query(database, query, false, null);
                try{
                    // SELECT * always returns every column of the table, so these lookups use
                    // getColumnIndexOrThrow and the reads below need no -1 checks. A column
                    // missing from the table would throw IllegalArgumentException here rather than
                    // be read as null, as it would be in readRow.
                    final int _cursorIndexOfIDV = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_V");
                    final int _cursorIndexOfIplant = CursorUtil.getColumnIndexOrThrow(_cursor, "iplant");
                    final int _cursorIndexOfGerstr = CursorUtil.getColumnIndexOrThrow(_cursor, "gerstr");
                    final int _cursorIndexOfGerend = CursorUtil.getColumnIndexOrThrow(_cursor, "gerend");
                    final int _cursorIndexOfMatstr = CursorUtil.getColumnIndexOrThrow(_cursor, "matstr");
                    final int _cursorIndexOfMatend = CursorUtil.getColumnIndexOrThrow(_cursor, "matend");
                    final int _cursorIndexOfJanH = CursorUtil.getColumnIndexOrThrow(_cursor, "JanH");
                    final int _cursorIndexOfJanS = CursorUtil.getColumnIndexOrThrow(_cursor, "JanS");
                    final int _cursorIndexOfJanT = CursorUtil.getColumnIndexOrThrow(_cursor, "JanT");
                    final int _cursorIndexOfFebH = CursorUtil.getColumnIndexOrThrow(_cursor, "FebH");
                    final int _cursorIndexOfFebS = CursorUtil.getColumnIndexOrThrow(_cursor, "FebS");
                    final int _cursorIndexOfFebT = CursorUtil.getColumnIndexOrThrow(_cursor, "FebT");
                    final int _cursorIndexOfMarH = CursorUtil.getColumnIndexOrThrow(_cursor, "MarH");
                    final int _cursorIndexOfMarS = CursorUtil.getColumnIndexOrThrow(_cursor, "MarS");
                    final int _cursorIndexOfMarT = CursorUtil.getColumnIndexOrThrow(_cursor, "MarT");
                    final int _cursorIndexOfAprH = CursorUtil.getColumnIndexOrThrow(_cursor, "AprH");
                    final int _cursorIndexOfAprS = CursorUtil.getColumnIndexOrThrow(_cursor, "AprS");
                    final int _cursorIndexOfAprT = CursorUtil.getColumnIndexOrThrow(_cursor, "AprT");
                    final int _cursorIndexOfMayH = CursorUtil.getColumnIndexOrThrow(_cursor, "MayH");
                    final int _cursorIndexOfMayS = CursorUtil.getColumnIndexOrThrow(_cursor, "MayS");
                    final int _cursorIndexOfMayT = CursorUtil.getColumnIndexOrThrow(_cursor, "MayT");
                    final int _cursorIndexOfJunH = CursorUtil.getColumnIndexOrThrow(_cursor, "JunH");
                    final int _cursorIndexOfJunS = CursorUtil.getColumnIndexOrThrow(_cursor, "JunS");
                    final int _cursorIndexOfJunT = CursorUtil.getColumnIndexOrThrow(_cursor, "JunT");
                    final int _cursorIndexOfJulH = CursorUtil.getColumnIndexOrThrow(_cursor, "JulH");
                    final int _cursorIndexOfJulS = CursorUtil.getColumnIndexOrThrow(_cursor, "JulS");
                    final int _cursorIndexOfJulT = CursorUtil.getColumnIndexOrThrow(_cursor, "JulT");
                    final int _cursorIndexOfAugH = CursorUtil.getColumnIndexOrThrow(_cursor, "AugH");
                    final int _cursorIndexOfAugS = CursorUtil.getColumnIndexOrThrow(_cursor, "AugS");
                    final int _cursorIndexOfAugT = CursorUtil.getColumnIndexOrThrow(_cursor, "AugT");
                    final int _cursorIndexOfSepH = CursorUtil.getColumnIndexOrThrow(_cursor, "SepH");
                    final int _cursorIndexOfSepS = CursorUtil.getColumnIndexOrThrow(_cursor, "SepS");
                    final int _cursorIndexOfSepT = CursorUtil.getColumnIndexOrThrow(_cursor, "SepT");
                    final int _cursorIndexOfOctH = CursorUtil.getColumnIndexOrThrow(_cursor, "OctH");
                    final int _cursorIndexOfOctS = CursorUtil.getColumnIndexOrThrow(_cursor, "OctS");
                    final int _cursorIndexOfOctT = CursorUtil.getColumnIndexOrThrow(_cursor, "OctT");
                    final int _cursorIndexOfNovH = CursorUtil.getColumnIndexOrThrow(_cursor, "NovH");
                    final int _cursorIndexOfNovS = CursorUtil.getColumnIndexOrThrow(_cursor, "NovS");
                    final int _cursorIndexOfNovT = CursorUtil.getColumnIndexOrThrow(_cursor, "NovT");
                    final int _cursorIndexOfDecH = CursorUtil.getColumnIndexOrThrow(_cursor, "DecH");
                    final int _cursorIndexOfDecS = CursorUtil.getColumnIndexOrThrow(_cursor, "DecS");
                    final int _cursorIndexOfDecT = CursorUtil.getColumnIndexOrThrow(_cursor, "DecT");
                    final int _cursorIndexOfTran = CursorUtil.getColumnIndexOrThrow(_cursor, "tran");
                    final int _cursorIndexOfDirec = CursorUtil.getColumnIndexOrThrow(_cursor, "direc");
                    final int _cursorIndexOfUnder = CursorUtil.getColumnIndexOrThrow(_cursor, "under");
                    final int _cursorIndexOfWindo = CursorUtil.getColumnIndexOrThrow(_cursor, "windo");
                    final int _cursorIndexOfFuttext1 = CursorUtil.getColumnIndexOrThrow(_cursor, "futtext1");
                    final int _cursorIndexOfFuttext2 = CursorUtil.getColumnIndexOrThrow(_cursor, "futtext2");
                    final int _cursorIndexOfFuttext3 = CursorUtil.getColumnIndexOrThrow(_cursor, "futtext3");
                    final int _cursorIndexOfFuttext4 = CursorUtil.getColumnIndexOrThrow(_cursor, "futtext4");
                    final int _cursorIndexOfFuttext5 = CursorUtil.getColumnIndexOrThrow(_cursor, "futtext5");
                    final int _cursorIndexOfFutnum1 = CursorUtil.getColumnIndexOrThrow(_cursor, "futnum1");
                    final int _cursorIndexOfFutnum2 = CursorUtil.getColumnIndexOrThrow(_cursor, "futnum2");
                    final int _cursorIndexOfFutnum3 = CursorUtil.getColumnIndexOrThrow(_cursor, "futnum3");
                    final int _cursorIndexOfFutnum4 = CursorUtil.getColumnIndexOrThrow(_cursor, "futnum4");
                    final int _cursorIndexOfFutnum5 = CursorUtil.getColumnIndexOrThrow(_cursor, "futnum5");
                    final int _cursorIndexOfKeyCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "keyCountry");
                    final int _cursorIndexOfKeyMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "keyMonth");
                    final int _cursorIndexOfKeyState = CursorUtil.getColumnIndexOrThrow(_cursor, "keyState");
                    final int _cursorIndexOfKeyPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "keyPlant");
                    final NearPeopleEntry _result;
                    // Only the first row is read; if several rows share the same four key values,
                    // the rest are ignored. An empty result leaves moveToFirst false and yields
                    // null.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmpID_V;
                        // Each field is null when its column holds NULL and its value otherwise.
                        // As in readRow, ID_V comes back through getInt while the other numbers
                        // use getLong.
                        if (_cursor.isNull(_cursorIndexOfIDV)) {
                            _tmpID_V = null;
                        } else {
                            _tmpID_V = _cursor.getInt(_cursorIndexOfIDV);
                        }
                        final Long _tmpIplant;
                        if (_cursor.isNull(_cursorIndexOfIplant)) {
                            _tmpIplant = null;
                        } else {
                            _tmpIplant = _cursor.getLong(_cursorIndexOfIplant);
                        }
                        final Long _tmpGerstr;
                        if (_cursor.isNull(_cursorIndexOfGerstr)) {
                            _tmpGerstr = null;
                        } else {
                            _tmpGerstr = _cursor.getLong(_cursorIndexOfGerstr);
                        }
                        final Long _tmpGerend;
                        if (_cursor.isNull(_cursorIndexOfGerend)) {
                            _tmpGerend = null;
                        } else {
                            _tmpGerend = _cursor.getLong(_cursorIndexOfGerend);
                        }
                        final Long _tmpMatstr;
                        if (_cursor.isNull(_cursorIndexOfMatstr)) {
                            _tmpMatstr = null;
                        } else {
                            _tmpMatstr = _cursor.getLong(_cursorIndexOfMatstr);
                        }
                        final Long _tmpMatend;
                        if (_cursor.isNull(_cursorIndexOfMatend)) {
                            _tmpMatend = null;
                        } else {
                            _tmpMatend = _cursor.getLong(_cursorIndexOfMatend);
                        }
                        final Long _tmpJanH;
                        if (_cursor.isNull(_cursorIndexOfJanH)) {
                            _tmpJanH = null;
                        } else {
                            _tmpJanH = _cursor.getLong(_cursorIndexOfJanH);
                        }
                        final Long _tmpJanS;
                        if (_cursor.isNull(_cursorIndexOfJanS)) {
                            _tmpJanS = null;
                        } else {
                            _tmpJanS = _cursor.getLong(_cursorIndexOfJanS);
                        }
                        final Long _tmpJanT;
                        if (_cursor.isNull(_cursorIndexOfJanT)) {
                            _tmpJanT = null;
                        } else {
                            _tmpJanT = _cursor.getLong(_cursorIndexOfJanT);
                        }
                        final Long _tmpFebH;
                        if (_cursor.isNull(_cursorIndexOfFebH)) {
                            _tmpFebH = null;
                        } else {
                            _tmpFebH = _cursor.getLong(_cursorIndexOfFebH);
                        }
                        final Long _tmpFebS;
                        if (_cursor.isNull(_cursorIndexOfFebS)) {
                            _tmpFebS = null;
                        } else {
                            _tmpFebS = _cursor.getLong(_cursorIndexOfFebS);
                        }
                        final Long _tmpFebT;
                        if (_cursor.isNull(_cursorIndexOfFebT)) {
                            _tmpFebT = null;
                        } else {
                            _tmpFebT = _cursor.getLong(_cursorIndexOfFebT);
                        }
                        final Long _tmpMarH;
                        if (_cursor.isNull(_cursorIndexOfMarH)) {
                            _tmpMarH = null;
                        } else {
                            _tmpMarH = _cursor.getLong(_cursorIndexOfMarH);
                        }
                        final Long _tmpMarS;
                        if (_cursor.isNull(_cursorIndexOfMarS)) {
                            _tmpMarS = null;
                        } else {
                            _tmpMarS = _cursor.getLong(_cursorIndexOfMarS);
                        }
                        final Long _tmpMarT;
                        if (_cursor.isNull(_cursorIndexOfMarT)) {
                            _tmpMarT = null;
                        } else {
                            _tmpMarT = _cursor.getLong(_cursorIndexOfMarT);
                        }
                        final Long _tmpAprH;
                        if (_cursor.isNull(_cursorIndexOfAprH)) {
                            _tmpAprH = null;
                        } else {
                            _tmpAprH = _cursor.getLong(_cursorIndexOfAprH);
                        }
                        final Long _tmpAprS;
                        if (_cursor.isNull(_cursorIndexOfAprS)) {
                            _tmpAprS = null;
                        } else {
                            _tmpAprS = _cursor.getLong(_cursorIndexOfAprS);
                        }
                        final Long _tmpAprT;
                        if (_cursor.isNull(_cursorIndexOfAprT)) {
                            _tmpAprT = null;
                        } else {
                            _tmpAprT = _cursor.getLong(_cursorIndexOfAprT);
                        }
                        final Long _tmpMayH;
                        if (_cursor.isNull(_cursorIndexOfMayH)) {
                            _tmpMayH = null;
                        } else {
                            _tmpMayH = _cursor.getLong(_cursorIndexOfMayH);
                        }
                        final Long _tmpMayS;
                        if (_cursor.isNull(_cursorIndexOfMayS)) {
                            _tmpMayS = null;
                        } else {
                            _tmpMayS = _cursor.getLong(_cursorIndexOfMayS);
                        }
                        final Long _tmpMayT;
                        if (_cursor.isNull(_cursorIndexOfMayT)) {
                            _tmpMayT = null;
                        } else {
                            _tmpMayT = _cursor.getLong(_cursorIndexOfMayT);
                        }
                        final Long _tmpJunH;
                        if (_cursor.isNull(_cursorIndexOfJunH)) {
                            _tmpJunH = null;
                        } else {
                            _tmpJunH = _cursor.getLong(_cursorIndexOfJunH);
                        }
                        final Long _tmpJunS;
                        if (_cursor.isNull(_cursorIndexOfJunS)) {
                            _tmpJunS = null;
                        } else {
                            _tmpJunS = _cursor.getLong(_cursorIndexOfJunS);
                        }
                        final Long _tmpJunT;
                        if (_cursor.isNull(_cursorIndexOfJunT)) {
                            _tmpJunT = null;
                        } else {
                            _tmpJunT = _cursor.getLong(_cursorIndexOfJunT);
                        }
                        final Long _tmpJulH;
                        if (_cursor.isNull(_cursorIndexOfJulH)) {
                            _tmpJulH = null;
                        } else {
                            _tmpJulH = _cursor.getLong(_cursorIndexOfJulH);
                        }
                        final Long _tmpJulS;
                        if (_cursor.isNull(_cursorIndexOfJulS)) {
                            _tmpJulS = null;
                        } else {
                            _tmpJulS = _cursor.getLong(_cursorIndexOfJulS);
                        }
                        final Long _tmpJulT;
                        if (_cursor.isNull(_cursorIndexOfJulT)) {
                            _tmpJulT = null;
                        } else {
                            _tmpJulT = _cursor.getLong(_cursorIndexOfJulT);
                        }
                        final Long _tmpAugH;
                        if (_cursor.isNull(_cursorIndexOfAugH)) {
                            _tmpAugH = null;
                        } else {
                            _tmpAugH = _cursor.getLong(_cursorIndexOfAugH);
                        }
                        final Long _tmpAugS;
                        if (_cursor.isNull(_cursorIndexOfAugS)) {
                            _tmpAugS = null;
                        } else {
                            _tmpAugS = _cursor.getLong(_cursorIndexOfAugS);
                        }
                        final Long _tmpAugT;
                        if (_cursor.isNull(_cursorIndexOfAugT)) {
                            _tmpAugT = null;
                        } else {
                            _tmpAugT = _cursor.getLong(_cursorIndexOfAugT);
                        }
                        final Long _tmpSepH;
                        if (_cursor.isNull(_cursorIndexOfSepH)) {
                            _tmpSepH = null;
                        } else {
                            _tmpSepH = _cursor.getLong(_cursorIndexOfSepH);
                        }
                        final Long _tmpSepS;
                        if (_cursor.isNull(_cursorIndexOfSepS)) {
                            _tmpSepS = null;
                        } else {
                            _tmpSepS = _cursor.getLong(_cursorIndexOfSepS);
                        }
                        final Long _tmpSepT;
                        if (_cursor.isNull(_cursorIndexOfSepT)) {
                            _tmpSepT = null;
                        } else {
                            _tmpSepT = _cursor.getLong(_cursorIndexOfSepT);
                        }
                        final Long _tmpOctH;
                        if (_cursor.isNull(_cursorIndexOfOctH)) {
                            _tmpOctH = null;
                        } else {
                            _tmpOctH = _cursor.getLong(_cursorIndexOfOctH);
                        }
                        final Long _tmpOctS;
                        if (_cursor.isNull(_cursorIndexOfOctS)) {
                            _tmpOctS = null;
                        } else {
                            _tmpOctS = _cursor.getLong(_cursorIndexOfOctS);
                        }
                        final Long _tmpOctT;
                        if (_cursor.isNull(_cursorIndexOfOctT)) {
                            _tmpOctT = null;
                        } else {
                            _tmpOctT = _cursor.getLong(_cursorIndexOfOctT);
                        }
                        final Long _tmpNovH;
                        if (_cursor.isNull(_cursorIndexOfNovH)) {
                            _tmpNovH = null;
                        } else {
                            _tmpNovH = _cursor.getLong(_cursorIndexOfNovH);
                        }
                        final Long _tmpNovS;
                        if (_cursor.isNull(_cursorIndexOfNovS)) {
                            _tmpNovS = null;
                        } else {
                            _tmpNovS = _cursor.getLong(_cursorIndexOfNovS);
                        }
                        final Long _tmpNovT;
                        if (_cursor.isNull(_cursorIndexOfNovT)) {
                            _tmpNovT = null;
                        } else {
                            _tmpNovT = _cursor.getLong(_cursorIndexOfNovT);
                        }
                        final Long _tmpDecH;
                        if (_cursor.isNull(_cursorIndexOfDecH)) {
                            _tmpDecH = null;
                        } else {
                            _tmpDecH = _cursor.getLong(_cursorIndexOfDecH);
                        }
                        final Long _tmpDecS;
                        if (_cursor.isNull(_cursorIndexOfDecS)) {
                            _tmpDecS = null;
                        } else {
                            _tmpDecS = _cursor.getLong(_cursorIndexOfDecS);
                        }
                        final Long _tmpDecT;
                        if (_cursor.isNull(_cursorIndexOfDecT)) {
                            _tmpDecT = null;
                        } else {
                            _tmpDecT = _cursor.getLong(_cursorIndexOfDecT);
                        }
                        final Long _tmpTran;
                        if (_cursor.isNull(_cursorIndexOfTran)) {
                            _tmpTran = null;
                        } else {
                            _tmpTran = _cursor.getLong(_cursorIndexOfTran);
                        }
                        final Long _tmpDirec;
                        if (_cursor.isNull(_cursorIndexOfDirec)) {
                            _tmpDirec = null;
                        } else {
                            _tmpDirec = _cursor.getLong(_cursorIndexOfDirec);
                        }
                        final Long _tmpUnder;
                        if (_cursor.isNull(_cursorIndexOfUnder)) {
                            _tmpUnder = null;
                        } else {
                            _tmpUnder = _cursor.getLong(_cursorIndexOfUnder);
                        }
                        final Long _tmpWindo;
                        if (_cursor.isNull(_cursorIndexOfWindo)) {
                            _tmpWindo = null;
                        } else {
                            _tmpWindo = _cursor.getLong(_cursorIndexOfWindo);
                        }
                        final String _tmpFuttext1;
                        if (_cursor.isNull(_cursorIndexOfFuttext1)) {
                            _tmpFuttext1 = null;
                        } else {
                            _tmpFuttext1 = _cursor.getString(_cursorIndexOfFuttext1);
                        }
                        final String _tmpFuttext2;
                        if (_cursor.isNull(_cursorIndexOfFuttext2)) {
                            _tmpFuttext2 = null;
                        } else {
                            _tmpFuttext2 = _cursor.getString(_cursorIndexOfFuttext2);
                        }
                        final String _tmpFuttext3;
                        if (_cursor.isNull(_cursorIndexOfFuttext3)) {
                            _tmpFuttext3 = null;
                        } else {
                            _tmpFuttext3 = _cursor.getString(_cursorIndexOfFuttext3);
                        }
                        final String _tmpFuttext4;
                        if (_cursor.isNull(_cursorIndexOfFuttext4)) {
                            _tmpFuttext4 = null;
                        } else {
                            _tmpFuttext4 = _cursor.getString(_cursorIndexOfFuttext4);
                        }
                        final String _tmpFuttext5;
                        if (_cursor.isNull(_cursorIndexOfFuttext5)) {
                            _tmpFuttext5 = null;
                        } else {
                            _tmpFuttext5 = _cursor.getString(_cursorIndexOfFuttext5);
                        }
                        final Long _tmpFutnum1;
                        if (_cursor.isNull(_cursorIndexOfFutnum1)) {
                            _tmpFutnum1 = null;
                        } else {
                            _tmpFutnum1 = _cursor.getLong(_cursorIndexOfFutnum1);
                        }
                        final Long _tmpFutnum2;
                        if (_cursor.isNull(_cursorIndexOfFutnum2)) {
                            _tmpFutnum2 = null;
                        } else {
                            _tmpFutnum2 = _cursor.getLong(_cursorIndexOfFutnum2);
                        }
                        final Long _tmpFutnum3;
                        if (_cursor.isNull(_cursorIndexOfFutnum3)) {
                            _tmpFutnum3 = null;
                        } else {
                            _tmpFutnum3 = _cursor.getLong(_cursorIndexOfFutnum3);
                        }
                        final Long _tmpFutnum4;
                        if (_cursor.isNull(_cursorIndexOfFutnum4)) {
                            _tmpFutnum4 = null;
                        } else {
                            _tmpFutnum4 = _cursor.getLong(_cursorIndexOfFutnum4);
                        }
                        final Long _tmpFutnum5;
                        if (_cursor.isNull(_cursorIndexOfFutnum5)) {
                            _tmpFutnum5 = null;
                        } else {
                            _tmpFutnum5 = _cursor.getLong(_cursorIndexOfFutnum5);
                        }
                        final PersonKey _tmpKeyPeoplenear;
                        // A matching row had each key column equal to a non-null argument. In this
                        // query the all-NULL test is therefore false, and a PersonKey is built
                        // with all four parts taken from the row.
                        if ((_cursor.isNull(_cursorIndexOfKeyCountry) && _cursor.isNull(_cursorIndexOfKeyMonth)) && (_cursor.isNull(_cursorIndexOfKeyState) && _cursor.isNull(_cursorIndexOfKeyPlant))) {
                            _tmpKeyPeoplenear = null;
                        } else {
                            _tmpKeyPeoplenear = new PersonKey();
                            final String _tmpKeyCountry;
                            if (_cursor.isNull(_cursorIndexOfKeyCountry)) {
                                _tmpKeyCountry = null;
                            } else {
                                _tmpKeyCountry = _cursor.getString(_cursorIndexOfKeyCountry);
                            }
                            _tmpKeyPeoplenear.setKeyCountry(_tmpKeyCountry);
                            final String _tmpKeyMonth;
                            if (_cursor.isNull(_cursorIndexOfKeyMonth)) {
                                _tmpKeyMonth = null;
                            } else {
                                _tmpKeyMonth = _cursor.getString(_cursorIndexOfKeyMonth);
                            }
                            _tmpKeyPeoplenear.setKeyMonth(_tmpKeyMonth);
                            final String _tmpKeyState;
                            if (_cursor.isNull(_cursorIndexOfKeyState)) {
                                _tmpKeyState = null;
                            } else {
                                _tmpKeyState = _cursor.getString(_cursorIndexOfKeyState);
                            }
                            _tmpKeyPeoplenear.setKeyState(_tmpKeyState);
                            final String _tmpKeyPlant;
                            if (_cursor.isNull(_cursorIndexOfKeyPlant)) {
                                _tmpKeyPlant = null;
                            } else {
                                _tmpKeyPlant = _cursor.getString(_cursorIndexOfKeyPlant);
                            }
                            _tmpKeyPeoplenear.setKeyPlant(_tmpKeyPlant);
                        }
                        // Built with the same argument order as readRow, so a change to the
                        // entity's constructor must be made in both places.
                        _result = new NearPeopleEntry(_tmpKeyPeoplenear, _tmpID_V, _tmpIplant, _tmpGerstr, _tmpGerend, _tmpMatstr, _tmpMatend, _tmpJanH, _tmpJanS, _tmpJanT, _tmpFebH, _tmpFebS, _tmpFebT, _tmpMarH, _tmpMarS, _tmpMarT, _tmpAprH, _tmpAprS, _tmpAprT, _tmpMayH, _tmpMayS, _tmpMayT, _tmpJunH, _tmpJunS, _tmpJunT, _tmpJulH, _tmpJulS, _tmpJulT, _tmpAugH, _tmpAugS, _tmpAugT, _tmpSepH, _tmpSepS, _tmpSepT, _tmpOctH, _tmpOctS, _tmpOctT, _tmpNovH, _tmpNovS, _tmpNovT, _tmpDecH, _tmpDecS, _tmpDecT, _tmpTran, _tmpDirec, _tmpUnder, _tmpWindo, _tmpFuttext1, _tmpFuttext2, _tmpFuttext3, _tmpFuttext4, _tmpFuttext5, _tmpFutnum1, _tmpFutnum2, _tmpFutnum3, _tmpFutnum4, _tmpFutnum5);
                    } else {
                        // No row matched, so the LiveData receives null rather than an entry, and
                        // observers must expect that value.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing in finally releases the cursor even when a column lookup or a read
                    // throws. The pooled query is not released here, because the callable runs
                    // again on the next change.
                    _cursor.close();
                }
            }

            // Returns the pooled query only when the callable itself is collected, after the
            // LiveData and everything holding it are gone. Releasing it earlier would let the pool
            // reuse the object while this LiveData could still run it.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    /**
     * Inserts a whole list as one suspending write. It returns Object because it is a Kotlin
     * suspend function called from Java: the continuation receives Unit when the write finishes,
     * and the return value is either that result or the coroutine-suspended marker. An empty list
     * commits an empty transaction and completes with Unit.
     */
    @Override
    public Object insertAll(final List<? extends NearPeopleEntry> items,
        final Continuation<? super Unit> continuation) {
      // With true, CoroutinesRoom.execute runs the callable on Room's transaction executor, off
      // the calling coroutine's thread. It then resumes the continuation with the callable's
      // result or with the exception it threw.
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
        @Override
        public Unit call() throws Exception {
          // The transaction makes the list land all together: readers see either every inserted
          // row or none of them.
          database.beginTransaction();
          try {
            // The adapter acquires its compiled statement, binds and executes it once per item in
            // list order, then releases it. Items that collide with a stored row are skipped
            // without error. A failure of any other kind throws out of this line before the
            // success flag is set.
            __insertionAdapterOfNearPeopleEntry.insert(items);
            // Marks the transaction for commit. It is reached only after every item has run, so a
            // thrown exception skips it and the work rolls back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            // Ends the transaction whatever happened: it commits when the flag was set and rolls
            // back otherwise. Room's invalidation tracker can then tell the LiveData queries and
            // the paging source that PEOPLE changed.
            database.endTransaction();
          }
        }
      }, continuation);
    }

    /**
     * Writes a single entity as a suspending call, replacing any stored row it conflicts with.
     * Like insertAll it completes with Unit through the continuation, and a failure resumes the
     * caller with the exception instead.
     */
    @Override
    public Object saveRecord(final NearPeopleEntry entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The transaction commits only if the insert returns normally. If it throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back.
                database.beginTransaction();
                try {
                    // Example: with a stored row that conflicts with this entity, the old row is
                    // removed and this entity's 60 values take its place. A null field in the
                    // entity becomes NULL in the table rather than keeping the old value.
                    insertOrReplaceAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns a LiveData counting PEOPLE rows that match three key columns. keyPlant is left out
     * of the filter, so rows for every keyPlant value under the same other three keys are counted
     * together. Like observeByKeys, it is computed again after each change to PEOPLE while
     * observed.
     */
    @Override
    public LiveData<Integer> countLive(String KeyCountry, String KeyMonth, String KeyState) {
        // A pooled query with three arguments, held until finalize below releases it.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM PEOPLE WHERE keyCountry=? AND keyMonth=? AND keyState=?", 3);
        // As in observeByKeys, a null argument binds SQL NULL, which equals nothing, so a null for
        // any of the three keys gives a count of 0.
        if (KeyCountry == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, KeyCountry);
        }
        if (KeyMonth == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, KeyMonth);
        }
        if (KeyState == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, KeyState);
        }
        // Tracking works as in observeByKeys: PEOPLE is the only watched table, and the callable
        // runs outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"PEOPLE"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Runs the count with no cancellation signal and without copying the cursor. The
                // finally block closes the cursor.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try{
                    Integer _result;
                    // COUNT(*) without GROUP BY yields exactly one row, so moveToFirst succeeds
                    // and column 0 holds the count. When nothing matches the value is 0, not null.
                    // Example: two rows matching all three keys give 2.
                    if (cursor.moveToFirst()) {
                        if (cursor.isNull(0)) {
                            _result = null;
                        } else {
                            // Column 0 is the only column the query selects, and getInt reads the
                            // count from it.
                            _result = cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }

            // Releases the pooled query once the callable is collected, as in observeByKeys. The
            // query must stay held while the LiveData can still run it again.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

}
