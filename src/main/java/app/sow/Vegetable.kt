/*
 * Holds one immutable record keyed by the non-null ID_V and NAME_V. Every other property is
 * nullable, so a missing value stays null instead of taking a default. As a data class, it gets
 * equals, hashCode, copy and componentN from the constructor properties; toString is overridden
 * only to change the printed prefix.
 */
package app.sow

/**
 * The nullable properties have no defaults, so every argument must be passed, even when it is
 * null.
 */
data class Vegetable(
        val ID_V: Int,
        val NAME_V: String,
        val VWhere: String?,
        val Depth: String?,
        val BlossomD: Int?,
        val BlossomD2: Int?,
        val Sun: Int?,
        val Soil: String?,
        val DtoMat: Int?,
        val DtoMat2: Int?,
        val DtoMatTran: Int?,
        val DtoMatTran2: Int?,
        val SeedpPack: String?,
        val Easy: Int?,
        val Tolerate: String?,
        val Spacing: String?,
        val SSpacing: String?,
        val RowSpacing: String?,
        val SoilPH: String?,
        val Water: String?,
        val Companion: String?,
        val Enemies: String?,
        val nutritional: String?,
        val SpecialNotes: String?,
        val SpecialNotes2: String?,
        val SpecialNotes3: String?,
        val SpecialNotes4: String?,
        val SpecialNotes5: String?,
        val SpecialNotes6: String?,
        val SpecialNotes7: String?,
        val SpecialNotes8: String?,
        val SpecialNotes9: String?,
        val NumSpecialNotes: Int?,
        val Order: Int?,
        val Epoxi: Int?) {
        override fun toString(): String {
                // Lists every property in declaration order under the upper-case prefix
                // VEGETABLES. A null field prints as the text null, for example Depth=null.
                return "VEGETABLES(ID_V=$ID_V, NAME_V=$NAME_V, VWhere=$VWhere, Depth=$Depth, BlossomD=$BlossomD, BlossomD2=$BlossomD2, Sun=$Sun, Soil=$Soil, DtoMat=$DtoMat, DtoMat2=$DtoMat2, DtoMatTran=$DtoMatTran, DtoMatTran2=$DtoMatTran2, SeedpPack=$SeedpPack, Easy=$Easy, Tolerate=$Tolerate, Spacing=$Spacing, SSpacing=$SSpacing, RowSpacing=$RowSpacing, SoilPH=$SoilPH, Water=$Water, Companion=$Companion, Enemies=$Enemies, nutritional=$nutritional, SpecialNotes=$SpecialNotes, SpecialNotes2=$SpecialNotes2, SpecialNotes3=$SpecialNotes3, SpecialNotes4=$SpecialNotes4, SpecialNotes5=$SpecialNotes5, SpecialNotes6=$SpecialNotes6, SpecialNotes7=$SpecialNotes7, SpecialNotes8=$SpecialNotes8, SpecialNotes9=$SpecialNotes9, NumSpecialNotes=$NumSpecialNotes, Order=$Order, Epoxi=$Epoxi)"
        }
}
