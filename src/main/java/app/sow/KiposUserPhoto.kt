package app.sow

/**
 * One row of KIPOS_USER_PHOTOS, a photo diary entry of the garden plant ID_K_KP. ID_KP 0 lets
 * the table give the next id.
 */
data class KiposUserPhoto(
    val ID_KP: Int,
    val ID_K_KP: Int?,
    val DATE_KP: Int?,
    val TIME_KP: Int?,
    val CACHE_IMAGE_KP: String?,
    val ORIG_IMAGE_KP: String?,
    val DESC_KP: String?,
    val HEIGHT_KP: Int?,
    val CM_IN_KP: String?,
    val WATERING_KP: Int?,
    val PRUNE_KP: Int?,
    val FERTILIZE_KP: Int?,
    val AERATION_KP: Int?,
    val FUTURE_TXT1_KP: String?,
    val FUTURE_TXT2_KP: String?,
    val FUTURE_TXT3_KP: String?,
    val FUTURE_INT1_KP: Int?,
    val FUTURE_INT2_KP: Int?,
    val FUTURE_INT3_KP: Int?
)
