package geocoding

/**
 * The reverse-geocoding answer: one result per location asked for, each with the places found
 * there. adminArea1 is the country code, adminArea3 the state and adminArea4 the county.
 */
class MapSearch(val results: List<Result>?) {

    class Result(val locations: List<Location>)

    class Location(val adminArea1: String, val adminArea3: String, val adminArea4: String)
}
