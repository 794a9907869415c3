package app.sow

/**
 * The primary key of a SowRegions row: the region and the plant id in it.
 */
data class SowRegionKey(
    var keyRegion: Int = 0,
    var KeyID_V: Int = 0
)
