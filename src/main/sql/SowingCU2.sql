-- SowingCU2.db: where each built-in plant can be sown.
-- Built by scripts/asset-dbs.sh with the sqlite3 CLI into assets/databases/SowingCU2.db.
PRAGMA user_version = 1;
BEGIN;

-- Room: SowingCU2_DataBase_Impl.createAllTables (identity hash and version 1 from that class)
CREATE TABLE IF NOT EXISTS `WHERETOSOW` (`ID_V` INTEGER NOT NULL, `Direct` INTEGER, `Under` INTEGER, `Window` INTEGER, `Transplant` INTEGER, PRIMARY KEY(`ID_V`));
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a41decb45a46ab638403ca8e01de869');

-- Raw SQL (SowingCu2DbHelper, WhereToSowRepository) reads only this Room table.
-- 1 = yes; the same flags as region 0 of SowRegions.
INSERT INTO WHERETOSOW (ID_V, Direct, Under, Window, Transplant) VALUES
(1, 0, 1, 1, 1),
(2, 1, 0, 0, 0),
(3, 1, 1, 0, 1),
(4, 1, 1, 1, 1),
(5, 1, 1, 0, 1),
(6, 0, 1, 1, 1),
(7, 1, 1, 1, 1),
(8, 1, 1, 0, 0);

COMMIT;
