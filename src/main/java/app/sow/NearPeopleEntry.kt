/*
 * Holds one record keyed by a PersonKey, with dozens of nullable numeric and text properties that
 * the caller can pass in or leave at their defaults. Because it is a data class, equality,
 * hashCode, copy and component functions cover every constructor property. Only its text form is
 * written by hand.
 */
package app.sow

/**
 * Only keyPeoplenear must be given and is non-null. Every other property has a default (ID_V
 * starts at 1, the Long ones at 0L) but also accepts null. All properties are var, so changing one
 * after the entry is placed in a HashSet or used as a HashMap key changes its hashCode and can
 * make it impossible to find again.
 */
data class NearPeopleEntry(
    var keyPeoplenear: PersonKey,
    var ID_V: Int? = 1,
    var iplant: Long? = 0L,
    var gerstr: Long? = 0L,
    var gerend: Long? = 0L,
    var matstr: Long? = 0L,
    var matend: Long? = 0L,
    var JanH: Long? = 0L,
    var JanS: Long? = 0L,
    var JanT: Long? = 0L,
    var FebH: Long? = 0L,
    var FebS: Long? = 0L,
    var FebT: Long? = 0L,
    var MarH: Long? = 0L,
    var MarS: Long? = 0L,
    var MarT: Long? = 0L,
    var AprH: Long? = 0L,
    var AprS: Long? = 0L,
    var AprT: Long? = 0L,
    var MayH: Long? = 0L,
    var MayS: Long? = 0L,
    var MayT: Long? = 0L,
    var JunH: Long? = 0L,
    var JunS: Long? = 0L,
    var JunT: Long? = 0L,
    var JulH: Long? = 0L,
    var JulS: Long? = 0L,
    var JulT: Long? = 0L,
    var AugH: Long? = 0L,
    var AugS: Long? = 0L,
    var AugT: Long? = 0L,
    var SepH: Long? = 0L,
    var SepS: Long? = 0L,
    var SepT: Long? = 0L,
    var OctH: Long? = 0L,
    var OctS: Long? = 0L,
    var OctT: Long? = 0L,
    var NovH: Long? = 0L,
    var NovS: Long? = 0L,
    var NovT: Long? = 0L,
    var DecH: Long? = 0L,
    var DecS: Long? = 0L,
    var DecT: Long? = 0L,
    var tran: Long? = 0L,
    var direc: Long? = 0L,
    var under: Long? = 0L,
    var windo: Long? = 0L,
    var futtext1: String? = "",
    var futtext2: String? = "",
    var futtext3: String? = "",
    var futtext4: String? = "",
    var futtext5: String? = "",
    var futnum1: Long? = 0L,
    var futnum2: Long? = 0L,
    var futnum3: Long? = 0L,
    var futnum4: Long? = 0L,
    var futnum5: Long? = 0L
) {
    // The text form is labelled "peoplenear".
    override fun toString(): String {
        // Lists every constructor property as name=value in declaration order. A null property
        // prints as null rather than throwing, and keyPeoplenear prints through PersonKey's own
        // toString.
        return "peoplenear(keyPeoplenear=" + keyPeoplenear + ", ID_V=" + ID_V + ", iplant=" + iplant + ", gerstr=" +
            gerstr + ", gerend=" + gerend + ", matstr=" + matstr + ", matend=" + matend + ", JanH=" + JanH +
            ", JanS=" + JanS + ", JanT=" + JanT + ", FebH=" + FebH + ", FebS=" + FebS + ", FebT=" + FebT +
            ", MarH=" + MarH + ", MarS=" + MarS + ", MarT=" + MarT + ", AprH=" + AprH + ", AprS=" + AprS +
            ", AprT=" + AprT + ", MayH=" + MayH + ", MayS=" + MayS + ", MayT=" + MayT + ", JunH=" + JunH +
            ", JunS=" + JunS + ", JunT=" + JunT + ", JulH=" + JulH + ", JulS=" + JulS + ", JulT=" + JulT +
            ", AugH=" + AugH + ", AugS=" + AugS + ", AugT=" + AugT + ", SepH=" + SepH + ", SepS=" + SepS +
            ", SepT=" + SepT + ", OctH=" + OctH + ", OctS=" + OctS + ", OctT=" + OctT + ", NovH=" + NovH +
            ", NovS=" + NovS + ", NovT=" + NovT + ", DecH=" + DecH + ", DecS=" + DecS + ", DecT=" + DecT +
            ", tran=" + tran + ", direc=" + direc + ", under=" + under + ", windo=" + windo + ", futtext1=" +
            futtext1 + ", futtext2=" + futtext2 + ", futtext3=" + futtext3 + ", futtext4=" + futtext4 +
            ", futtext5=" + futtext5 + ", futnum1=" + futnum1 + ", futnum2=" + futnum2 + ", futnum3=" + futnum3 +
            ", futnum4=" + futnum4 + ", futnum5=" + futnum5 + ")"
    }
}
