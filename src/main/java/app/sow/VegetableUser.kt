/*
 * Holds one vegetable row as an immutable value, with every field except ID_V and NAME_V nullable
 * so absent values can be stored as null. The class carries no logic of its own beyond the
 * generated data-class members and a hand-written string form that prints each field. Readers get
 * values through the properties, and changed copies come from the generated copy function rather
 * than mutation.
 */
package app.sow

/**
 * As a data class, equals, hashCode, copy and the componentN functions are generated from all
 * constructor parameters in order, so two instances are equal only when every field matches, nulls
 * included. Adding, removing or reordering a parameter shifts the componentN numbering and changes
 * positional constructor calls. The overridden toString below is built by hand rather than
 * generated, so any parameter change must also be made there or the printed text will omit or
 * misname fields.
 */
data class VegetableUser(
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
    val Note: String?,
    val Jan: Int?,
    val Feb: Int?,
    val Mar: Int?,
    val Apr: Int?,
    val May: Int?,
    val Jun: Int?,
    val Jul: Int?,
    val Aug: Int?,
    val Sep: Int?,
    val Oct: Int?,
    val Nov: Int?,
    val Dec: Int?,
    val Notif: Int?,
    val UpdDate: Int?,
    val Direct: Int?,
    val Under: Int?,
    val Window: Int?,
    val Transplant: Int?,
    val image: String?,
    val link: String?,
    val future1: String?,
    val future2: String?,
    val future3: String?,
    val future4: String?,
    val future5: String?,
    val futureInt1: Int?,
    val futureInt2: Int?,
    val futureInt3: Int?,
    val Epoxi: Int?
) {
    // String form keeps the record name VEGETABLES_USER
    override fun toString(): String =
        "VEGETABLES_USER(ID_V=$ID_V, NAME_V=$NAME_V, VWhere=$VWhere, Depth=$Depth" +
            ", BlossomD=$BlossomD, BlossomD2=$BlossomD2, Sun=$Sun, Soil=$Soil" +
            ", DtoMat=$DtoMat, DtoMat2=$DtoMat2, DtoMatTran=$DtoMatTran, DtoMatTran2=" +
            "$DtoMatTran2, SeedpPack=$SeedpPack, Easy=$Easy, Tolerate=$Tolerate, Spacing=" +
            "$Spacing, SSpacing=$SSpacing, RowSpacing=$RowSpacing, SoilPH=$SoilPH, Water=" +
            "$Water, Companion=$Companion, Enemies=$Enemies, nutritional=$nutritional" +
            ", SpecialNotes=$SpecialNotes, SpecialNotes2=$SpecialNotes2, SpecialNotes3=" +
            "$SpecialNotes3, SpecialNotes4=$SpecialNotes4, SpecialNotes5=$SpecialNotes5" +
            ", SpecialNotes6=$SpecialNotes6, SpecialNotes7=$SpecialNotes7, SpecialNotes8=" +
            "$SpecialNotes8, SpecialNotes9=$SpecialNotes9, NumSpecialNotes=$NumSpecialNotes" +
            ", Order=$Order, Note=$Note, Jan=$Jan, Feb=$Feb, Mar=$Mar, Apr=" +
            "$Apr, May=$May, Jun=$Jun, Jul=$Jul, Aug=$Aug, Sep=$Sep, Oct=" +
            "$Oct, Nov=$Nov, Dec=$Dec, Notif=$Notif, UpdDate=$UpdDate, Direct=" +
            "$Direct, Under=$Under, Window=$Window, Transplant=$Transplant, image=$image" +
            ", link=$link, future1=$future1, future2=$future2, future3=$future3" +
            ", future4=$future4, future5=$future5, futureInt1=$futureInt1, futureInt2=" +
            "$futureInt2, futureInt3=$futureInt3, Epoxi=$Epoxi)"
}
