/*
 * Stores a region-keyed sowing row whose month and placement values default to zero, and splits it
 * into a SowMonths and a WhereToSow, both keyed by KeySowRegions.KeyID_V.
 */
package app.sow

data class SowRegionsDbModel(

    var KeySowRegions: SowRegionKey,

    var Jan: Int = 0,

    var Feb: Int = 0,

    var Mar: Int = 0,

    var Apr: Int = 0,

    var May: Int = 0,

    var Jun: Int = 0,

    var Jul: Int = 0,

    var Aug: Int = 0,

    var Sep: Int = 0,

    var Oct: Int = 0,

    var Nov: Int = 0,

    var Dec: Int = 0,

    var Direct: Int = 0,

    var Under: Int = 0,

    var Window: Int = 0,

    var Transplant: Int = 0,

    var InitDesc: String = "",

    var ModifiedISODate: Int = 0
) {

    /**
     * Notif is always 1 here, and ModifiedISODate fills the last argument.
     */
    fun toSOWMONTHS() =
        SowMonths(KeySowRegions.KeyID_V,
            Jan, Feb, Mar, Apr, May, Jun, Jul, Aug, Sep, Oct, Nov, Dec, 1, ModifiedISODate
        )

    fun toWHERETOSOW() =
        WhereToSow(KeySowRegions.KeyID_V, Direct, Under, Window, Transplant)
}
