-- SOWINGCALENDAR.db: the sowing calendar of every region and the people-near cache.
-- Built by scripts/asset-dbs.sh with the sqlite3 CLI into assets/databases/SOWINGCALENDAR.db.
PRAGMA user_version = 2;
BEGIN;

-- Room: appDataBase_Impl.createAllTables (identity hash and version 2 from that class)
CREATE TABLE IF NOT EXISTS `PEOPLE` (`ID_V` INTEGER, `iplant` INTEGER, `gerstr` INTEGER, `gerend` INTEGER, `matstr` INTEGER, `matend` INTEGER, `JanH` INTEGER, `JanS` INTEGER, `JanT` INTEGER, `FebH` INTEGER, `FebS` INTEGER, `FebT` INTEGER, `MarH` INTEGER, `MarS` INTEGER, `MarT` INTEGER, `AprH` INTEGER, `AprS` INTEGER, `AprT` INTEGER, `MayH` INTEGER, `MayS` INTEGER, `MayT` INTEGER, `JunH` INTEGER, `JunS` INTEGER, `JunT` INTEGER, `JulH` INTEGER, `JulS` INTEGER, `JulT` INTEGER, `AugH` INTEGER, `AugS` INTEGER, `AugT` INTEGER, `SepH` INTEGER, `SepS` INTEGER, `SepT` INTEGER, `OctH` INTEGER, `OctS` INTEGER, `OctT` INTEGER, `NovH` INTEGER, `NovS` INTEGER, `NovT` INTEGER, `DecH` INTEGER, `DecS` INTEGER, `DecT` INTEGER, `tran` INTEGER, `direc` INTEGER, `under` INTEGER, `windo` INTEGER, `futtext1` TEXT, `futtext2` TEXT, `futtext3` TEXT, `futtext4` TEXT, `futtext5` TEXT, `futnum1` INTEGER, `futnum2` INTEGER, `futnum3` INTEGER, `futnum4` INTEGER, `futnum5` INTEGER, `keyCountry` TEXT NOT NULL, `keyMonth` TEXT NOT NULL, `keyState` TEXT NOT NULL, `keyPlant` TEXT NOT NULL, PRIMARY KEY(`keyCountry`, `keyMonth`, `keyState`, `keyPlant`));
CREATE TABLE IF NOT EXISTS `SowRegions` (`Jan` INTEGER NOT NULL, `Feb` INTEGER NOT NULL, `Mar` INTEGER NOT NULL, `Apr` INTEGER NOT NULL, `May` INTEGER NOT NULL, `Jun` INTEGER NOT NULL, `Jul` INTEGER NOT NULL, `Aug` INTEGER NOT NULL, `Sep` INTEGER NOT NULL, `Oct` INTEGER NOT NULL, `Nov` INTEGER NOT NULL, `Dec` INTEGER NOT NULL, `Direct` INTEGER NOT NULL, `Under` INTEGER NOT NULL, `Window` INTEGER NOT NULL, `Transplant` INTEGER NOT NULL, `InitDesc` TEXT NOT NULL, `ModifiedISODate` INTEGER NOT NULL, `keyRegion` INTEGER NOT NULL, `KeyID_V` INTEGER NOT NULL, PRIMARY KEY(`keyRegion`, `KeyID_V`));
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2ffc38a0b755dc1cab879b51eb4f590c');

-- No raw SQL opens this file. PEOPLE is the local copy of what PeopleNearWorker downloads: empty.
-- SowRegions: keyRegion is RegionMapper.getRegionId of the region key: 0 SOWMONTHS, UNITEDKINGDOM,
-- CENTRALEUROPE, GERMANY; 1 SOWMONTHSS, AUSTRALIA_COOL; 2 NORTHEUROPE, USDA_24; 3 USDA_57;
-- 4 USDA_810, MEDITERRANEAN; 5 AUSTRALIA_WARM. Month codes: 1 sow out, 2 harvest, 4 transplant,
-- 8 sow in (added up). Region 2 is a month later than region 0, 4 a month earlier, 1 and 5 (south)
-- six months from 0 and 4. InitDesc is plain text; ModifiedISODate a yyyymmdd key.
-- Plants: 1 Tomato, 2 Carrot, 3 Sweet corn, 4 Lettuce, 5 Onion, 6 Eggplant, 7 Cucumber, 8 Radish.
INSERT INTO SowRegions (keyRegion, KeyID_V, Jan, Feb, Mar, Apr, May, Jun, Jul, Aug, Sep, Oct, Nov, Dec, Direct, Under, Window, Transplant,
    ModifiedISODate, InitDesc) VALUES
(0, 1, 0, 8, 8, 8, 4, 4, 2, 2, 2, 2, 0, 0, 0, 1, 1, 1, 20260101, 'Sow indoors in warmth and plant out after the last frost.'),
(0, 2, 0, 0, 1, 1, 1, 3, 3, 2, 2, 2, 2, 0, 1, 0, 0, 0, 20260101, 'Sow thinly in rows straight into the bed.'),
(0, 3, 0, 0, 0, 8, 5, 5, 0, 2, 2, 0, 0, 0, 1, 1, 0, 1, 20260101, 'Sow indoors in pots, or outdoors once the soil is warm. Plant in blocks.'),
(0, 4, 0, 8, 9, 5, 7, 3, 3, 3, 2, 2, 0, 0, 1, 1, 1, 1, 20260101, 'Sow little and often, indoors early or straight into the bed.'),
(0, 5, 8, 8, 1, 5, 0, 0, 2, 2, 2, 0, 0, 8, 1, 1, 0, 1, 20260101, 'Sow indoors in late winter or outdoors in spring.'),
(0, 6, 0, 8, 8, 0, 4, 4, 0, 2, 2, 2, 0, 0, 0, 1, 1, 1, 20260101, 'Sow indoors early in warmth and plant out in a sunny, sheltered spot.'),
(0, 7, 0, 0, 0, 8, 5, 5, 2, 2, 2, 0, 0, 0, 1, 1, 1, 1, 20260101, 'Sow indoors in pots, or outdoors once the nights are warm.'),
(0, 8, 0, 0, 1, 3, 3, 3, 3, 3, 3, 2, 0, 0, 1, 1, 0, 0, 20260101, 'Sow outdoors every two weeks for a steady harvest.'),
(1, 1, 2, 2, 2, 2, 0, 0, 0, 8, 8, 8, 4, 4, 0, 1, 1, 1, 20260101, 'Sow indoors in warmth and plant out after the last frost.'),
(1, 2, 3, 2, 2, 2, 2, 0, 0, 0, 1, 1, 1, 3, 1, 0, 0, 0, 20260101, 'Sow thinly in rows straight into the bed.'),
(1, 3, 0, 2, 2, 0, 0, 0, 0, 0, 0, 8, 5, 5, 1, 1, 0, 1, 20260101, 'Sow indoors in pots, or outdoors once the soil is warm. Plant in blocks.'),
(1, 4, 3, 3, 2, 2, 0, 0, 0, 8, 9, 5, 7, 3, 1, 1, 1, 1, 20260101, 'Sow little and often, indoors early or straight into the bed.'),
(1, 5, 2, 2, 2, 0, 0, 8, 8, 8, 1, 5, 0, 0, 1, 1, 0, 1, 20260101, 'Sow indoors in late winter or outdoors in spring.'),
(1, 6, 0, 2, 2, 2, 0, 0, 0, 8, 8, 0, 4, 4, 0, 1, 1, 1, 20260101, 'Sow indoors early in warmth and plant out in a sunny, sheltered spot.'),
(1, 7, 2, 2, 2, 0, 0, 0, 0, 0, 0, 8, 5, 5, 1, 1, 1, 1, 20260101, 'Sow indoors in pots, or outdoors once the nights are warm.'),
(1, 8, 3, 3, 3, 2, 0, 0, 0, 0, 1, 3, 3, 3, 1, 1, 0, 0, 20260101, 'Sow outdoors every two weeks for a steady harvest.'),
(2, 1, 0, 0, 8, 8, 8, 4, 4, 2, 2, 2, 2, 0, 0, 1, 1, 1, 20260101, 'Sow indoors in warmth and plant out after the last frost.'),
(2, 2, 0, 0, 0, 1, 1, 1, 3, 3, 2, 2, 2, 2, 1, 0, 0, 0, 20260101, 'Sow thinly in rows straight into the bed.'),
(2, 3, 0, 0, 0, 0, 8, 5, 5, 0, 2, 2, 0, 0, 1, 1, 0, 1, 20260101, 'Sow indoors in pots, or outdoors once the soil is warm. Plant in blocks.'),
(2, 4, 0, 0, 8, 9, 5, 7, 3, 3, 3, 2, 2, 0, 1, 1, 1, 1, 20260101, 'Sow little and often, indoors early or straight into the bed.'),
(2, 5, 8, 8, 8, 1, 5, 0, 0, 2, 2, 2, 0, 0, 1, 1, 0, 1, 20260101, 'Sow indoors in late winter or outdoors in spring.'),
(2, 6, 0, 0, 8, 8, 0, 4, 4, 0, 2, 2, 2, 0, 0, 1, 1, 1, 20260101, 'Sow indoors early in warmth and plant out in a sunny, sheltered spot.'),
(2, 7, 0, 0, 0, 0, 8, 5, 5, 2, 2, 2, 0, 0, 1, 1, 1, 1, 20260101, 'Sow indoors in pots, or outdoors once the nights are warm.'),
(2, 8, 0, 0, 0, 1, 3, 3, 3, 3, 3, 3, 2, 0, 1, 1, 0, 0, 20260101, 'Sow outdoors every two weeks for a steady harvest.'),
(3, 1, 0, 8, 8, 8, 4, 4, 2, 2, 2, 2, 0, 0, 0, 1, 1, 1, 20260101, 'Sow indoors in warmth and plant out after the last frost.'),
(3, 2, 0, 0, 1, 1, 1, 3, 3, 2, 2, 2, 2, 0, 1, 0, 0, 0, 20260101, 'Sow thinly in rows straight into the bed.'),
(3, 3, 0, 0, 0, 8, 5, 5, 0, 2, 2, 0, 0, 0, 1, 1, 0, 1, 20260101, 'Sow indoors in pots, or outdoors once the soil is warm. Plant in blocks.'),
(3, 4, 0, 8, 9, 5, 7, 3, 3, 3, 2, 2, 0, 0, 1, 1, 1, 1, 20260101, 'Sow little and often, indoors early or straight into the bed.'),
(3, 5, 8, 8, 1, 5, 0, 0, 2, 2, 2, 0, 0, 8, 1, 1, 0, 1, 20260101, 'Sow indoors in late winter or outdoors in spring.'),
(3, 6, 0, 8, 8, 0, 4, 4, 0, 2, 2, 2, 0, 0, 0, 1, 1, 1, 20260101, 'Sow indoors early in warmth and plant out in a sunny, sheltered spot.'),
(3, 7, 0, 0, 0, 8, 5, 5, 2, 2, 2, 0, 0, 0, 1, 1, 1, 1, 20260101, 'Sow indoors in pots, or outdoors once the nights are warm.'),
(3, 8, 0, 0, 1, 3, 3, 3, 3, 3, 3, 2, 0, 0, 1, 1, 0, 0, 20260101, 'Sow outdoors every two weeks for a steady harvest.'),
(4, 1, 8, 8, 8, 4, 4, 2, 2, 2, 2, 0, 0, 0, 0, 1, 1, 1, 20260101, 'Sow indoors in warmth and plant out after the last frost.'),
(4, 2, 0, 1, 1, 1, 3, 3, 2, 2, 2, 2, 0, 0, 1, 0, 0, 0, 20260101, 'Sow thinly in rows straight into the bed.'),
(4, 3, 0, 0, 8, 5, 5, 0, 2, 2, 0, 0, 0, 0, 1, 1, 0, 1, 20260101, 'Sow indoors in pots, or outdoors once the soil is warm. Plant in blocks.'),
(4, 4, 8, 9, 5, 7, 3, 3, 3, 2, 2, 0, 0, 0, 1, 1, 1, 1, 20260101, 'Sow little and often, indoors early or straight into the bed.'),
(4, 5, 8, 1, 5, 0, 0, 2, 2, 2, 0, 0, 8, 8, 1, 1, 0, 1, 20260101, 'Sow indoors in late winter or outdoors in spring.'),
(4, 6, 8, 8, 0, 4, 4, 0, 2, 2, 2, 0, 0, 0, 0, 1, 1, 1, 20260101, 'Sow indoors early in warmth and plant out in a sunny, sheltered spot.'),
(4, 7, 0, 0, 8, 5, 5, 2, 2, 2, 0, 0, 0, 0, 1, 1, 1, 1, 20260101, 'Sow indoors in pots, or outdoors once the nights are warm.'),
(4, 8, 0, 1, 3, 3, 3, 3, 3, 3, 2, 0, 0, 0, 1, 1, 0, 0, 20260101, 'Sow outdoors every two weeks for a steady harvest.'),
(5, 1, 2, 2, 2, 0, 0, 0, 8, 8, 8, 4, 4, 2, 0, 1, 1, 1, 20260101, 'Sow indoors in warmth and plant out after the last frost.'),
(5, 2, 2, 2, 2, 2, 0, 0, 0, 1, 1, 1, 3, 3, 1, 0, 0, 0, 20260101, 'Sow thinly in rows straight into the bed.'),
(5, 3, 2, 2, 0, 0, 0, 0, 0, 0, 8, 5, 5, 0, 1, 1, 0, 1, 20260101, 'Sow indoors in pots, or outdoors once the soil is warm. Plant in blocks.'),
(5, 4, 3, 2, 2, 0, 0, 0, 8, 9, 5, 7, 3, 3, 1, 1, 1, 1, 20260101, 'Sow little and often, indoors early or straight into the bed.'),
(5, 5, 2, 2, 0, 0, 8, 8, 8, 1, 5, 0, 0, 2, 1, 1, 0, 1, 20260101, 'Sow indoors in late winter or outdoors in spring.'),
(5, 6, 2, 2, 2, 0, 0, 0, 8, 8, 0, 4, 4, 0, 0, 1, 1, 1, 20260101, 'Sow indoors early in warmth and plant out in a sunny, sheltered spot.'),
(5, 7, 2, 2, 0, 0, 0, 0, 0, 0, 8, 5, 5, 2, 1, 1, 1, 1, 20260101, 'Sow indoors in pots, or outdoors once the nights are warm.'),
(5, 8, 3, 3, 2, 0, 0, 0, 0, 1, 3, 3, 3, 3, 1, 1, 0, 0, 20260101, 'Sow outdoors every two weeks for a steady harvest.');

COMMIT;
