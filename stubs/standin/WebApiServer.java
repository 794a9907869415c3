// Stand-in server for the app's web APIs (not a library: the weather, reverse-geocoding and
// time-zone services the app reaches with Retrofit). It listens on 127.0.0.1:8089, the base URLs
// of res/values/config.xml, and answers with the fields the app reads, named and nested as in each
// API's JSON, with values COMPUTED from the request: weather from the coordinates, the date and
// the hour (a simple climate model), a place name and country from the coordinates, a time zone
// from the longitude.
//
//   GET /weather/weather?lat=&lon=&units=&appid=            current weather (OpenWeatherMap shape)
//   GET /weather/forecast/daily?lat=&lon=&units=&cnt=&appid= daily forecast (OpenWeatherMap shape)
//   GET /geocoding/reverse?key=&location=lat,lon             reverse geocoding (MapQuest shape)
//   GET /timezone/json?location=lat,lon&timestamp=&key=      time zone (Google Time Zone shape)
//
// From a test: WebApiServer server = WebApiServer.start(); ... server.stop();
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WebApiServer {

    private static final int DEFAULT_PORT = 8089;

    private static WebApiServer running;

    private final HttpServer server;
    private final ExecutorService executor;

    private WebApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "standin-web-api");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/weather/weather", exchange -> answer(exchange, this::currentWeather));
        server.createContext("/weather/forecast/daily", exchange -> answer(exchange, this::dailyForecast));
        server.createContext("/geocoding/reverse", exchange -> answer(exchange, this::reverseGeocode));
        server.createContext("/timezone/json", exchange -> answer(exchange, this::timeZone));
        server.start();
    }

    /** Starts the server on 127.0.0.1:8089, or returns the one already running in this process. */
    public static synchronized WebApiServer start() {
        if (running == null) {
            try {
                running = new WebApiServer(DEFAULT_PORT);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot listen on 127.0.0.1:" + DEFAULT_PORT, e);
            }
        }
        return running;
    }

    public void stop() {
        synchronized (WebApiServer.class) {
            server.stop(0);
            executor.shutdownNow();
            if (running == this) {
                running = null;
            }
        }
    }

    // --- HTTP plumbing ---

    /** A status code and a body. */
    private static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        static Reply json(int status, JsonObject body) {
            return new Reply(status, body.toString());
        }
    }

    private interface Handler {
        Reply handle(Map<String, String> query, long nowSeconds);
    }

    private static void answer(HttpExchange exchange, Handler handler) throws IOException {
        Reply reply;
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                reply = new Reply(405, "{\"message\":\"Method not allowed\"}");
            } else {
                reply = handler.handle(parseQuery(exchange.getRequestURI().getRawQuery()),
                        System.currentTimeMillis() / 1000L);
            }
        } catch (RuntimeException e) {
            reply = new Reply(500, "{\"message\":\"" + e.getClass().getSimpleName() + "\"}");
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(decode(key), decode(value));
        }
        return query;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static Double number(String text) {
        if (text == null) {
            return null;
        }
        try {
            double value = Double.parseDouble(text.trim());
            return Double.isNaN(value) || Double.isInfinite(value) ? null : value;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** "lat,lon" (spaces allowed) into {lat, lon}, or null when it is not a valid position. */
    private static double[] position(String location) {
        if (location == null) {
            return null;
        }
        String[] parts = location.split(",");
        if (parts.length != 2) {
            return null;
        }
        Double lat = number(parts[0]);
        Double lon = number(parts[1]);
        if (lat == null || lon == null || Math.abs(lat) > 90 || Math.abs(lon) > 180) {
            return null;
        }
        return new double[]{lat, lon};
    }

    // --- Weather (OpenWeatherMap shape) ---

    private static JsonObject owmError(Object code, String message) {
        JsonObject error = new JsonObject();
        if (code instanceof Number) {
            error.addProperty("cod", (Number) code);
        } else {
            error.addProperty("cod", String.valueOf(code));
        }
        error.addProperty("message", message);
        return error;
    }

    /** The checks the weather API makes before answering; null when the request is good. */
    private static Reply checkWeatherRequest(Map<String, String> query) {
        // Any non-blank appid passes here. OpenWeatherMap instead checks the key against real
        // accounts, so a made-up key that the real service would refuse with 401 still gets
        // weather from this server.
        if (blank(query.get("appid"))) {
            return Reply.json(401, owmError(401, "Invalid API key."));
        }
        Double lat = number(query.get("lat"));
        if (lat == null || Math.abs(lat) > 90) {
            return Reply.json(400, owmError("400", "wrong latitude"));
        }
        Double lon = number(query.get("lon"));
        if (lon == null || Math.abs(lon) > 180) {
            return Reply.json(400, owmError("400", "wrong longitude"));
        }
        return null;
    }

    private Reply currentWeather(Map<String, String> query, long now) {
        Reply error = checkWeatherRequest(query);
        if (error != null) {
            return error;
        }
        double lat = number(query.get("lat"));
        double lon = number(query.get("lon"));
        Units units = Units.of(query.get("units"));

        JsonObject body = new JsonObject();
        JsonObject main = new JsonObject();
        main.addProperty("temp", units.temperature(Climate.temperatureAt(lat, lon, now)));
        body.add("main", main);
        // The name is built from syllables picked by the 0.1-degree cell, not a real place.
        // OpenWeatherMap reports the name of an actual nearby location, so tests can only rely on
        // the name staying the same within one cell, not on it matching a real town.
        body.addProperty("name", Places.placeName(lat, lon));
        return Reply.json(200, body);
    }

    private Reply dailyForecast(Map<String, String> query, long now) {
        Reply error = checkWeatherRequest(query);
        if (error != null) {
            return error;
        }
        double lat = number(query.get("lat"));
        double lon = number(query.get("lon"));
        Units units = Units.of(query.get("units"));
        int count = 7;
        Double cnt = number(query.get("cnt"));
        if (cnt != null) {
            count = (int) Math.max(1, Math.min(16, Math.round(cnt)));
        }

        JsonArray list = new JsonArray();
        // Each day is stamped at local noon, as the daily API does.
        long localNoon = Math.floorDiv(now + Places.utcOffsetHours(lon) * 3600L, 86400L) * 86400L
                + 43200L - Places.utcOffsetHours(lon) * 3600L;
        for (int i = 0; i < count; i++) {
            long dt = localNoon + i * 86400L;
            Climate.Day day = Climate.day(lat, lon, dt);
            JsonObject entry = new JsonObject();
            entry.addProperty("dt", dt);
            JsonObject temp = new JsonObject();
            temp.addProperty("min", units.temperature(day.min));
            temp.addProperty("max", units.temperature(day.max));
            entry.add("temp", temp);
            entry.add("weather", day.condition.toJson());
            list.add(entry);
        }
        JsonObject body = new JsonObject();
        body.add("list", list);
        return Reply.json(200, body);
    }

    private enum Units {
        STANDARD, METRIC, IMPERIAL;

        static Units of(String name) {
            if ("metric".equalsIgnoreCase(name)) {
                return METRIC;
            }
            if ("imperial".equalsIgnoreCase(name)) {
                return IMPERIAL;
            }
            return STANDARD;
        }

        double temperature(double celsius) {
            switch (this) {
                case METRIC:
                    return round(celsius, 2);
                case IMPERIAL:
                    return round(celsius * 1.8 + 32, 2);
                default:
                    return round(celsius + 273.15, 2);
            }
        }
    }

    /**
     * A plain climate model. The yearly mean falls with the distance from the equator, the
     * seasons swing wider towards the poles (summer in July north of the equator, in January south
     * of it), each day varies a little by place and date, and the hours follow the sun (warmest at
     * 15:00 local solar time). How wet a day is follows the latitude band.
     */
    private static final class Climate {

        static final class Day {
            double mean;
            double range;
            double min;
            double max;
            Condition condition;
        }

        static int dayOfYear(long epochSeconds) {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.ROOT);
            calendar.setTimeInMillis(epochSeconds * 1000L);
            return calendar.get(Calendar.DAY_OF_YEAR);
        }

        /** A number in [0, 1) fixed by the place (to 0.1 degree), the day and a salt. */
        static double noise(double lat, double lon, long dayIndex, int salt) {
            long h = Math.round(lat * 10) * 73856093L ^ Math.round(lon * 10) * 19349663L
                    ^ dayIndex * 83492791L ^ salt * 2654435761L;
            h ^= (h >>> 33);
            h *= 0xff51afd7ed558ccdL;
            h ^= (h >>> 33);
            h *= 0xc4ceb9fe1a85ec53L;
            h ^= (h >>> 33);
            return (h >>> 11) / (double) (1L << 53);
        }

        static Day day(double lat, double lon, long epochSeconds) {
            double absLat = Math.abs(lat);
            int doy = dayOfYear(epochSeconds);
            long dayIndex = Math.floorDiv(epochSeconds, 86400L);
            double yearlyMean = 28.0 - 0.36 * absLat;
            double swing = 0.2 * absLat * Math.cos(2 * Math.PI * (doy - 201) / 365.25) * (lat >= 0 ? 1 : -1);
            Day day = new Day();
            day.mean = yearlyMean + swing + (noise(lat, lon, dayIndex, 1) - 0.5) * 6.0;
            double wetness = absLat < 10 ? 0.7 : absLat < 35 ? 0.25 : absLat < 60 ? 0.55 : 0.45;
            double sky = noise(lat, lon, dayIndex, 2);
            day.condition = Condition.of(sky, wetness, day.mean);
            // Cloudy days swing less between night and day.
            day.range = 12.0 - 7.0 * day.condition.cloudiness(noise(lat, lon, dayIndex, 5)) / 100.0;
            day.min = day.mean - day.range / 2;
            day.max = day.mean + day.range / 2;
            return day;
        }

        static double localSolarHour(double lon, long epochSeconds) {
            double utcHour = Math.floorMod(epochSeconds, 86400L) / 3600.0;
            return ((utcHour + lon / 15.0) % 24 + 24) % 24;
        }

        static double temperatureAt(double lat, double lon, long epochSeconds) {
            Day day = day(lat, lon, epochSeconds);
            double hour = localSolarHour(lon, epochSeconds);
            return day.mean + day.range / 2 * Math.cos(2 * Math.PI * (hour - 15) / 24);
        }
    }

    private enum Condition {
        CLEAR("clear sky", 0, 10),
        FEW_CLOUDS("few clouds", 11, 25),
        SCATTERED_CLOUDS("scattered clouds", 25, 50),
        BROKEN_CLOUDS("broken clouds", 51, 84),
        LIGHT_RAIN("light rain", 75, 100),
        MODERATE_RAIN("moderate rain", 85, 100),
        LIGHT_SNOW("light snow", 80, 100);

        final String description;
        final int leastClouds;
        final int mostClouds;

        Condition(String description, int leastClouds, int mostClouds) {
            this.description = description;
            this.leastClouds = leastClouds;
            this.mostClouds = mostClouds;
        }

        /** The cloud cover in percent, within this condition's range. */
        int cloudiness(double fraction) {
            return (int) Math.round(leastClouds + (mostClouds - leastClouds) * fraction);
        }

        static Condition of(double sky, double wetness, double meanCelsius) {
            if (sky < wetness * 0.5) {
                if (meanCelsius < 0) {
                    return LIGHT_SNOW;
                }
                return sky < wetness * 0.2 ? MODERATE_RAIN : LIGHT_RAIN;
            }
            if (sky < wetness) {
                return sky < wetness * 0.75 ? BROKEN_CLOUDS : SCATTERED_CLOUDS;
            }
            return sky < (1 + wetness) / 2 ? FEW_CLOUDS : CLEAR;
        }

        JsonArray toJson() {
            JsonObject item = new JsonObject();
            item.addProperty("description", description);
            JsonArray array = new JsonArray();
            array.add(item);
            return array;
        }
    }

    // --- Places: names, countries, time zones ---

    private static final class Country {
        final String code;
        final double south;
        final double north;
        final double west;
        final double east;

        Country(String code, double south, double north, double west, double east) {
            this.code = code;
            this.south = south;
            this.north = north;
            this.west = west;
            this.east = east;
        }

        boolean contains(double lat, double lon) {
            return lat >= south && lat <= north && lon >= west && lon <= east;
        }

        /** The part of the country the position is in, e.g. "North West" or "Central". */
        String sector(double lat, double lon) {
            double y = (lat - south) / (north - south);
            double x = (lon - west) / (east - west);
            String row = y > 2.0 / 3 ? "North" : y < 1.0 / 3 ? "South" : "";
            String column = x > 2.0 / 3 ? "East" : x < 1.0 / 3 ? "West" : "";
            if (row.isEmpty() && column.isEmpty()) {
                return "Central";
            }
            return (row + " " + column).trim();
        }
    }

    /** Rough bounding boxes, the small countries first so that they win where boxes overlap. */
    private static final Country[] COUNTRIES = {
            new Country("NL", 50.75, 53.6, 3.3, 7.2),
            new Country("BE", 49.5, 51.5, 2.5, 6.4),
            new Country("CH", 45.8, 47.8, 5.9, 10.5),
            new Country("AT", 46.4, 49.0, 9.5, 17.2),
            new Country("DK", 54.5, 57.8, 8.0, 12.7),
            new Country("IE", 51.4, 55.4, -10.5, -6.0),
            new Country("PT", 36.9, 42.2, -9.5, -6.2),
            new Country("GB", 49.9, 58.7, -8.2, 1.8),
            new Country("DE", 47.3, 55.1, 5.9, 15.0),
            new Country("FR", 42.3, 51.1, -4.8, 8.2),
            new Country("ES", 36.0, 43.8, -9.3, 3.3),
            new Country("IT", 36.6, 47.1, 6.6, 18.5),
            new Country("GR", 34.8, 41.8, 19.4, 28.3),
            new Country("PL", 49.0, 54.8, 14.1, 24.2),
            new Country("SE", 55.3, 69.1, 11.1, 24.2),
            new Country("NO", 57.9, 71.2, 4.6, 31.1),
            new Country("FI", 59.8, 70.1, 20.5, 31.6),
            new Country("US", 24.5, 49.4, -125.0, -66.9),
            new Country("CA", 41.7, 83.1, -141.0, -52.6),
            new Country("AU", -43.7, -10.7, 113.0, 153.7),
            new Country("NZ", -47.3, -34.4, 166.4, 178.6),
    };

    private static final Country NOWHERE = new Country("", 0, 0, 0, 0);

    private static final class Places {

        static Country country(double lat, double lon) {
            for (Country country : COUNTRIES) {
                if (country.contains(lat, lon)) {
                    return country;
                }
            }
            return NOWHERE;
        }

        private static final String[] STARTS = {"Ash", "Bel", "Cor", "Dun", "El", "Fen", "Glen", "Hol",
                "Kil", "Lan", "Mar", "Nor", "Oak", "Pen", "Ros", "Sel", "Tor", "Wes"};
        private static final String[] ENDS = {"bury", "by", "cott", "dale", "field", "ford", "ham",
                "holm", "ley", "mere", "mouth", "stead", "ton", "wick", "worth"};

        /** A name made from the position; every position within the same 0.1 degree cell shares it. */
        static String placeName(double lat, double lon) {
            return name(Math.round(lat * 10), Math.round(lon * 10));
        }

        static String name(long y, long x) {
            long h = y * 92821L + x * 68917L;
            h ^= (h >>> 17);
            h *= 0x9E3779B97F4A7C15L;
            h ^= (h >>> 29);
            int start = (int) Math.floorMod(h, (long) STARTS.length);
            int end = (int) Math.floorMod(h / STARTS.length, (long) ENDS.length);
            return STARTS[start] + ENDS[end];
        }

        static int utcOffsetHours(double lon) {
            return (int) Math.max(-12, Math.min(14, Math.round(lon / 15.0)));
        }
    }

    // --- Reverse geocoding (MapQuest shape) ---

    private Reply reverseGeocode(Map<String, String> query, long now) {
        // Like the weather check, any non-blank key is accepted, whereas MapQuest rejects keys it
        // does not know.
        if (blank(query.get("key"))) {
            return new Reply(401, "\"The AppKey submitted with this request is invalid.\"");
        }
        double[] position = position(query.get("location"));
        JsonObject body = new JsonObject();
        JsonObject info = new JsonObject();
        JsonArray messages = new JsonArray();
        JsonArray results = new JsonArray();
        if (position == null) {
            info.addProperty("statuscode", 400);
            messages.add("Illegal argument from request: Invalid location.");
        } else {
            info.addProperty("statuscode", 0);
            double lat = position[0];
            double lon = position[1];
            Country country = Places.country(lat, lon);
            JsonObject location = new JsonObject();
            // MapQuest fills these fields from real administrative boundaries. Here adminArea4 is
            // an invented county name per one-degree cell, and adminArea3 is a compass sector of a
            // rough bounding box rather than a state or province. Positions outside every listed
            // box, such as open sea or unlisted countries, come back with empty strings. Street,
            // city and postal fields are never sent.
            location.addProperty("adminArea4", country == NOWHERE ? ""
                    : Places.name(Math.round(lat), Math.round(lon)) + " County");
            location.addProperty("adminArea3", country == NOWHERE ? "" : country.sector(lat, lon));
            location.addProperty("adminArea1", country.code);
            JsonArray locations = new JsonArray();
            locations.add(location);
            JsonObject result = new JsonObject();
            result.add("locations", locations);
            results.add(result);
        }
        info.add("messages", messages);
        body.add("info", info);
        body.add("results", results);
        return Reply.json(position == null ? 400 : 200, body);
    }

    // --- Time zone (Google Time Zone shape) ---

    private Reply timeZone(Map<String, String> query, long now) {
        JsonObject body = new JsonObject();
        // Only the presence of a key is checked; Google validates it and refuses unknown keys with
        // the same REQUEST_DENIED status.
        if (blank(query.get("key"))) {
            body.addProperty("errorMessage", "You must use an API key to authenticate each request.");
            body.addProperty("status", "REQUEST_DENIED");
            return Reply.json(200, body);
        }
        double[] position = position(query.get("location"));
        // The timestamp is only checked for being a number and is never used afterwards. Google
        // uses it to decide whether summer time applies on that date, so replies here never change
        // with the date asked for.
        if (position == null || number(query.get("timestamp")) == null) {
            body.addProperty("errorMessage", "Invalid request. Invalid 'location' or 'timestamp' parameter.");
            body.addProperty("status", "INVALID_REQUEST");
            return Reply.json(200, body);
        }
        // The nautical time zone of the longitude: 15 degrees an hour, no summer time.
        int hours = Places.utcOffsetHours(position[1]);
        body.addProperty("dstOffset", 0);
        body.addProperty("rawOffset", hours * 3600);
        body.addProperty("status", "OK");
        // The Etc zones count the other way: Etc/GMT-1 is one hour ahead of UTC.
        body.addProperty("timeZoneId", hours == 0 ? "Etc/GMT" : "Etc/GMT" + (hours > 0 ? "-" : "+") + Math.abs(hours));
        // Google sends a descriptive, localized name such as Pacific Standard Time. Here it is
        // always an offset label, for example GMT-05:00 for longitude -75 (-75 / 15 = -5).
        body.addProperty("timeZoneName", String.format(Locale.ROOT, "GMT%s%02d:00", hours < 0 ? "-" : "+", Math.abs(hours)));
        return Reply.json(200, body);
    }

    private static double round(double value, int decimals) {
        double scale = Math.pow(10, decimals);
        return Math.round(value * scale) / scale;
    }
}
