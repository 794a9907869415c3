/*
 * Maps a region key string to an integer region id and gives 0 for any key not listed. Several
 * keys share an id: UNITEDKINGDOM, GERMANY, CENTRALEUROPE and SOWMONTHS all map to 0, while
 * USDA_810 and MEDITERRANEAN both map to 4.
 */
package app.text;

public final class RegionMapper {

    public final int getRegionId(String str) {
        // Stays 0 for unknown keys, so an unknown key cannot be told apart from the keys that map
        // to 0.
        int regionId = 0;
        // The switch on hashCode narrows the candidates and each equals check confirms the exact
        // key, so a different string with the same hash falls through as 0; a null str throws
        // NullPointerException here.
        switch (str.hashCode()) {
            case -1563550930:
                if (str.equals("SOWMONTHS")) {
                    regionId = 0;
                    break;
                }
                break;
            case -1350960441:
                if (str.equals("NORTHEUROPE")) {
                    regionId = 2;
                    break;
                }
                break;
            case -1247472728:
                if (str.equals("UNITEDKINGDOM")) {
                    regionId = 0;
                    break;
                }
                break;
            case -1225438491:
                if (str.equals("SOWMONTHSS")) {
                    regionId = 1;
                    break;
                }
                break;
            case 301469495:
                if (str.equals("CENTRALEUROPE")) {
                    regionId = 0;
                    break;
                }
                break;
            case 473081267:
                if (str.equals("USDA_810")) {
                    regionId = 4;
                    break;
                }
                break;
            case 569449830:
                if (str.equals("USDA_24")) {
                    regionId = 2;
                    break;
                }
                break;
            case 569449926:
                if (str.equals("USDA_57")) {
                    regionId = 3;
                    break;
                }
                break;
            case 641750931:
                if (str.equals("GERMANY")) {
                    regionId = 0;
                    break;
                }
                break;
            case 706781896:
                if (str.equals("AUSTRALIA_COOL")) {
                    regionId = 1;
                    break;
                }
                break;
            case 707364356:
                if (str.equals("AUSTRALIA_WARM")) {
                    // AUSTRALIA_WARM is the only key that maps to 5.
                    regionId = 5;
                    break;
                }
                break;
            case 763731607:
                if (str.equals("MEDITERRANEAN")) {
                    regionId = 4;
                    break;
                }
                break;
        }
        return regionId;
    }
}
