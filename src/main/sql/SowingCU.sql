-- SowingCU.db: alerts, the sowing months of the built-in plants and personal notes.
-- Built by scripts/asset-dbs.sh with the sqlite3 CLI into assets/databases/SowingCU.db.
PRAGMA user_version = 1;
BEGIN;

-- Room: SowingCU_DataBase_Impl.createAllTables (identity hash and version 1 from that class)
CREATE TABLE IF NOT EXISTS `ALERTS` (`ID_A` INTEGER NOT NULL, `NAME_A` TEXT, `DESC_A` TEXT, `ID_V_A` INTEGER, `ID_P_A` INTEGER, `ACTION_A` TEXT, `YEAR_A` INTEGER, `MONTH_A` INTEGER, `DAY_A` INTEGER, `HOUR_A` INTEGER, `MIN_A` INTEGER, `IS_REP_A` INTEGER, `WEEK_A` TEXT, `MONTHS_A` TEXT, `ENABLED_A` INTEGER, `VIBRATION_A` INTEGER, `FUTURE1_A` TEXT, `FUTURE2_A` TEXT, `FUTURE3_A` TEXT, `FUTURE4_A` TEXT, `FUTURE5_A` TEXT, PRIMARY KEY(`ID_A`));
CREATE TABLE IF NOT EXISTS `SOWMONTHS` (`ID_V` INTEGER NOT NULL, `Jan` INTEGER, `Feb` INTEGER, `Mar` INTEGER, `Apr` INTEGER, `May` INTEGER, `Jun` INTEGER, `Jul` INTEGER, `Aug` INTEGER, `Sep` INTEGER, `Oct` INTEGER, `Nov` INTEGER, `Dec` INTEGER, `Notif` INTEGER, `UpdDate` INTEGER, PRIMARY KEY(`ID_V`));
CREATE TABLE IF NOT EXISTS `SOWMONTHSS` (`ID_V` INTEGER NOT NULL, `Jan` INTEGER, `Feb` INTEGER, `Mar` INTEGER, `Apr` INTEGER, `May` INTEGER, `Jun` INTEGER, `Jul` INTEGER, `Aug` INTEGER, `Sep` INTEGER, `Oct` INTEGER, `Nov` INTEGER, `Dec` INTEGER, `Notif` INTEGER, `UpdDate` INTEGER, PRIMARY KEY(`ID_V`));
CREATE TABLE IF NOT EXISTS `USERNOTES` (`ID_V` INTEGER NOT NULL, `Note` TEXT, PRIMARY KEY(`ID_V`));
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd8080de0d56362ed322faee484d86cda');

-- Raw SQL (SowingCuDbHelper) reads only these Room tables. All texts here are plain.
-- One alert repeating weekly (IS_REP_A 1) on Mondays (WEEK_A, Sunday first) at 08:00, set on
-- Monday 2026-05-04 (MONTH_A is 1-based), for the tomato (ID_V_A 1) and aphids (ID_P_A 1);
-- FUTURE1_A is the repeat interval in days (unused when weekly).
INSERT INTO ALERTS (ID_A, NAME_A, DESC_A, ID_V_A, ID_P_A, ACTION_A, YEAR_A, MONTH_A, DAY_A, HOUR_A, MIN_A,
    IS_REP_A, WEEK_A, MONTHS_A, ENABLED_A, VIBRATION_A, FUTURE1_A, FUTURE2_A, FUTURE3_A, FUTURE4_A, FUTURE5_A)
VALUES (1, 'Water the tomatoes', 'Look under the leaves for aphids', 1, 1, 'Water', 2026, 5, 4, 8, 0,
    1, '0100000', '000000000000', 1, 0, '0', '', '', '', '');

-- Month codes as PlantRepository decodes them: 1 sow out, 2 harvest, 4 transplant, 8 sow in
-- (added up). These rows are region 0 of SowRegions in SOWINGCALENDAR.db, as InitSowMonthsWorker
-- would copy them (Notif 1, UpdDate = ModifiedISODate). SOWMONTHSS starts empty.
INSERT INTO SOWMONTHS (ID_V, Jan, Feb, Mar, Apr, May, Jun, Jul, Aug, Sep, Oct, Nov, Dec, Notif, UpdDate) VALUES
(1, 0, 8, 8, 8, 4, 4, 2, 2, 2, 2, 0, 0, 1, 20260101),
(2, 0, 0, 1, 1, 1, 3, 3, 2, 2, 2, 2, 0, 1, 20260101),
(3, 0, 0, 0, 8, 5, 5, 0, 2, 2, 0, 0, 0, 1, 20260101),
(4, 0, 8, 9, 5, 7, 3, 3, 3, 2, 2, 0, 0, 1, 20260101),
(5, 8, 8, 1, 5, 0, 0, 2, 2, 2, 0, 0, 8, 1, 20260101),
(6, 0, 8, 8, 0, 4, 4, 0, 2, 2, 2, 0, 0, 1, 20260101),
(7, 0, 0, 0, 8, 5, 5, 2, 2, 2, 0, 0, 0, 1, 20260101),
(8, 0, 0, 1, 3, 3, 3, 3, 3, 3, 2, 0, 0, 1, 20260101);

-- A row for every built-in plant, as LegacyDatabaseMigrator updates them; "-" is no note.
INSERT INTO USERNOTES (ID_V, Note) VALUES (1, 'Tie the main stem to a cane every two weeks.'),
(2, '-'), (3, '-'), (4, '-'), (5, '-'), (6, '-'), (7, '-'), (8, '-');

COMMIT;
