/*
 * A Gson model of the daily-forecast response. Gson fills the private fields through the
 * @SerializedName keys, so only the annotation strings need to match the JSON. Keys missing from
 * the JSON leave null lists and objects and zero numbers.
 */
package forecast;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The daily-forecast answer: one entry a day, with its time (seconds since the epoch), its lowest
 * and highest temperature and its conditions.
 */
public final class ForecastResponse {

    @SerializedName("list")
    private List<Day> days;

    public List<Day> getDays() {
        return days;
    }

    public static final class Day {

        /**
         * This value is in seconds, so multiply it by 1000 for Date or Calendar; for example,
         * 86400 becomes 86400000 ms.
         */
        @SerializedName("dt")
        private long timestamp;

        @SerializedName("temp")
        private Temperature temperature;

        @SerializedName("weather")
        private List<Condition> conditions;

        public long getTimestamp() {
            return timestamp;
        }

        public Temperature getTemperature() {
            return temperature;
        }

        public List<Condition> getConditions() {
            return conditions;
        }
    }

    public static final class Temperature {

        @SerializedName("min")
        private double min;

        @SerializedName("max")
        private double max;

        public double getMin() {
            return min;
        }

        public double getMax() {
            return max;
        }
    }

    public static final class Condition {

        @SerializedName("description")
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
