-- SowingCU3.db: the user's own plants (ids from 300).
-- Built by scripts/asset-dbs.sh with the sqlite3 CLI into assets/databases/SowingCU3.db.
-- Texts the app passes through app.text.AesCipher.decrypt are stored as AesCipher.encrypt makes
-- them (AES/ECB/PKCS5Padding, upper-case hex) under the key of the setting native_key in
-- res/values/config.xml. The comment above each such row names the plant or pest.
PRAGMA user_version = 1;
BEGIN;

-- Room: SowingCU3_DataBase_Impl.createAllTables (identity hash and version 1 from that class)
CREATE TABLE IF NOT EXISTS `VEGETABLES_USER` (`ID_V` INTEGER NOT NULL, `NAME_V` TEXT NOT NULL, `VWhere` TEXT, `Depth` TEXT, `BlossomD` INTEGER, `BlossomD2` INTEGER, `Sun` INTEGER, `Soil` TEXT, `DtoMat` INTEGER, `DtoMat2` INTEGER, `DtoMatTran` INTEGER, `DtoMatTran2` INTEGER, `SeedpPack` TEXT, `Easy` INTEGER, `Tolerate` TEXT, `Spacing` TEXT, `SSpacing` TEXT, `RowSpacing` TEXT, `SoilPH` TEXT, `Water` TEXT, `Companion` TEXT, `Enemies` TEXT, `nutritional` TEXT, `SpecialNotes` TEXT, `SpecialNotes2` TEXT, `SpecialNotes3` TEXT, `SpecialNotes4` TEXT, `SpecialNotes5` TEXT, `SpecialNotes6` TEXT, `SpecialNotes7` TEXT, `SpecialNotes8` TEXT, `SpecialNotes9` TEXT, `NumSpecialNotes` INTEGER, `Order` INTEGER, `Note` TEXT, `Jan` INTEGER, `Feb` INTEGER, `Mar` INTEGER, `Apr` INTEGER, `May` INTEGER, `Jun` INTEGER, `Jul` INTEGER, `Aug` INTEGER, `Sep` INTEGER, `Oct` INTEGER, `Nov` INTEGER, `Dec` INTEGER, `Notif` INTEGER, `UpdDate` INTEGER, `Direct` INTEGER, `Under` INTEGER, `Window` INTEGER, `Transplant` INTEGER, `image` TEXT, `link` TEXT, `future1` TEXT, `future2` TEXT, `future3` TEXT, `future4` TEXT, `future5` TEXT, `futureInt1` INTEGER, `futureInt2` INTEGER, `futureInt3` INTEGER, `Epoxi` INTEGER, PRIMARY KEY(`ID_V`));
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '035a434949660d2b59955efc784a66eb');

-- Raw SQL (SowingCu3DbHelper) reads only this Room table. As AddPlant1 writes them: the text
-- columns the app decrypts are hex or empty, image/link/future* are plain, Order = ID_V.
-- Texts: NAME_V, Depth, Spacing, Water, Note; months as in SowingCU.db SOWMONTHS.
INSERT INTO VEGETABLES_USER (ID_V, `Order`, BlossomD, BlossomD2, Sun, DtoMat, DtoMat2, DtoMatTran, DtoMatTran2,
    Easy, Epoxi, NumSpecialNotes, Notif, UpdDate, futureInt1, futureInt2, futureInt3,
    Jan, Feb, Mar, Apr, May, Jun, Jul, Aug, Sep, Oct, Nov, Dec, Direct, Under, Window, Transplant,
    NAME_V, Depth, Spacing, Water, Note,
    VWhere, Soil, SeedpPack, Tolerate, SSpacing, RowSpacing, SoilPH, Companion, Enemies, nutritional,
    SpecialNotes, SpecialNotes2, SpecialNotes3, SpecialNotes4, SpecialNotes5, SpecialNotes6, SpecialNotes7,
    SpecialNotes8, SpecialNotes9, image, link, future1, future2, future3, future4, future5) VALUES
-- 300 Chili pepper
(300, 300, 7, 14, 8, 70, 90, 60, 80, 1, 2, 0, 0, 0, 0, 0, 0,
  0, 8, 8, 0, 4, 0, 0, 2, 2, 2, 0, 0, 0, 1, 1, 1,
  '6338D19D1462A59667167F02CAF0CA97', '443D9CC7E6778F6C8FC060A8A393548E',
  'FD8C4DDB492E650CAC544AA333C6391D', '24710E022C1B2C1BD6077050711FA07C9E6C8FF95555C2216EDEC5E0723B30CE', '',
  '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', ''),
-- 301 Basil
(301, 301, 5, 10, 12, 60, 75, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0,
  0, 0, 8, 8, 1, 3, 2, 2, 2, 0, 0, 0, 1, 1, 1, 0,
  'DA4A6478BD9F3CB4A2733D2DE0068528', '443D9CC7E6778F6C8FC060A8A393548E',
  '371F760C8F58D950F9F1C2C5EA01D5C3', '88010C9E66BCF7323D39A738CE6E54046B85CCD83190D9B0CFA49DC1041B6A51', '8C5E6AF12AD4DB643C5EC9E77BA061A4B866E4122878E2BC91EBC38D21308440',
  '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '');

COMMIT;
