-- SowingCU4.db: the garden (sown plants) and its photo diary.
-- Built by scripts/asset-dbs.sh with the sqlite3 CLI into assets/databases/SowingCU4.db.
-- Texts the app passes through app.text.AesCipher.decrypt are stored as AesCipher.encrypt makes
-- them (AES/ECB/PKCS5Padding, upper-case hex) under the key of the setting native_key in
-- res/values/config.xml. The comment above each such row names the plant or pest.
PRAGMA user_version = 1;
BEGIN;

-- Room: SowingCU4_DataBase_Impl.createAllTables (identity hash and version 1 from that class)
CREATE TABLE IF NOT EXISTS `KIPOS_USER` (`ID_K` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NAME_K` TEXT, `DESC_K` TEXT, `ID_V_K` INTEGER, `PLOT_K` INTEGER, `PLOT_TXT_K` TEXT, `FIT_DATE_K` INTEGER, `FIT_TRAN_K` INTEGER, `PR_ANTH_DATE_K` INTEGER, `PR_SILOGI_DATE_K` INTEGER, `ENERGO_K` INTEGER, `FUTURE_INT1_K` INTEGER, `FUTURE_INT2_K` INTEGER, `FUTURE_INT3_K` INTEGER, `FUTURE_INT4_K` INTEGER, `FUTURE_TXT1_K` TEXT, `FUTURE_TXT2_K` TEXT, `FUTURE_TXT3_K` TEXT, `FUTURE_TXT4_K` TEXT);
CREATE TABLE IF NOT EXISTS `KIPOS_USER_PHOTOS` (`ID_KP` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ID_K_KP` INTEGER, `DATE_KP` INTEGER, `TIME_KP` INTEGER, `CACHE_IMAGE_KP` TEXT, `ORIG_IMAGE_KP` TEXT, `DESC_KP` TEXT, `HEIGHT_KP` INTEGER, `CM_IN_KP` TEXT, `WATERING_KP` INTEGER, `PRUNE_KP` INTEGER, `FERTILIZE_KP` INTEGER, `AERATION_KP` INTEGER, `FUTURE_TXT1_KP` TEXT, `FUTURE_TXT2_KP` TEXT, `FUTURE_TXT3_KP` TEXT, `FUTURE_INT1_KP` INTEGER, `FUTURE_INT2_KP` INTEGER, `FUTURE_INT3_KP` INTEGER);
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '97ea530fe233d3081f00de4007438c8a');

-- Raw SQL (SowingCu4DbHelper, SowingRepository) reads only these Room tables. All texts plain.
-- One tomato (ID_V_K 1) sown from seed (FIT_TRAN_K 0) on 2026-03-15, as SowingRepository.insertUser
-- writes it (dates are yyyymmdd keys, no germination or harvest date yet).
INSERT INTO KIPOS_USER (ID_K, NAME_K, DESC_K, ID_V_K, PLOT_K, PLOT_TXT_K, FIT_DATE_K, FIT_TRAN_K,
    PR_ANTH_DATE_K, PR_SILOGI_DATE_K, ENERGO_K, FUTURE_INT1_K, FUTURE_INT2_K, FUTURE_INT3_K, FUTURE_INT4_K,
    FUTURE_TXT1_K, FUTURE_TXT2_K, FUTURE_TXT3_K, FUTURE_TXT4_K)
VALUES (1, 'Tomato-2026/Mar/15', '', 1, 0, '', 20260315, 0, 0, 0, 1, 0, 0, 0, 0, '', '', '', '');

-- Its photo-diary entry of 2026-04-10 09:30 (TIME_KP hhmm) with no photo file, 4.5 cm high
-- (HEIGHT_KP in tenths), watered.
INSERT INTO KIPOS_USER_PHOTOS (ID_KP, ID_K_KP, DATE_KP, TIME_KP, CACHE_IMAGE_KP, ORIG_IMAGE_KP, DESC_KP,
    HEIGHT_KP, CM_IN_KP, WATERING_KP, PRUNE_KP, FERTILIZE_KP, AERATION_KP, FUTURE_TXT1_KP, FUTURE_TXT2_KP,
    FUTURE_TXT3_KP, FUTURE_INT1_KP, FUTURE_INT2_KP, FUTURE_INT3_KP)
VALUES (1, 1, 20260410, 930, '', '', 'First true leaves', 45, 'cm', 1, 0, 0, 0, '', '', '', 0, 0, 0);

COMMIT;
