/*
 * Holds one record as an immutable value whose fields are all set through the constructor, with
 * toString overridden to print every field under the KIPOS_USER label.
 */
package app.sow

/**
 * As a data class, equals, hashCode, copy and componentN come from all nineteen constructor
 * properties; only ID_K is non-null, so any other field may be absent.
 */
data class KiposUser(
    val ID_K:Int,
    val NAME_K:String?,
    val DESC_K:String?,
    val ID_V_K:Int?,
    val PLOT_K:Int?,
    val PLOT_TXT_K:String?,
    val FIT_DATE_K:Int?,
    val FIT_TRAN_K:Int?,
    val PR_ANTH_DATE_K:Int?,
    val PR_SILOGI_DATE_K:Int?,
    val ENERGO_K:Int?,
    val FUTURE_INT1_K:Int?,
    val FUTURE_INT2_K:Int?,
    val FUTURE_INT3_K:Int?,
    val FUTURE_INT4_K:Int?,
    val FUTURE_TXT1_K:String?,
    val FUTURE_TXT2_K:String?,
    val FUTURE_TXT3_K:String?,
    val FUTURE_TXT4_K:String?,
) {
    override fun toString(): String {
        // A null field prints as the text null, for example NAME_K=null; because this string is
        // written by hand, a newly added property will not appear here unless it is added to the
        // template too.
        return "KIPOS_USER(ID_K=$ID_K, NAME_K=$NAME_K, DESC_K=$DESC_K, ID_V_K=$ID_V_K, PLOT_K=$PLOT_K, PLOT_TXT_K=$PLOT_TXT_K, FIT_DATE_K=$FIT_DATE_K, FIT_TRAN_K=$FIT_TRAN_K, PR_ANTH_DATE_K=$PR_ANTH_DATE_K, PR_SILOGI_DATE_K=$PR_SILOGI_DATE_K, ENERGO_K=$ENERGO_K, FUTURE_INT1_K=$FUTURE_INT1_K, FUTURE_INT2_K=$FUTURE_INT2_K, FUTURE_INT3_K=$FUTURE_INT3_K, FUTURE_INT4_K=$FUTURE_INT4_K, FUTURE_TXT1_K=$FUTURE_TXT1_K, FUTURE_TXT2_K=$FUTURE_TXT2_K, FUTURE_TXT3_K=$FUTURE_TXT3_K, FUTURE_TXT4_K=$FUTURE_TXT4_K)"
    }


}
