package weatherapi;

import com.google.gson.annotations.SerializedName;

/**
 * The current-weather answer: the name of the place and its main readings.
 */
public final class CurrentWeather {

    @SerializedName("name")
    private String locationName;

    @SerializedName("main")
    private Current current;

    public String getLocationName() {
        return locationName;
    }

    public Current getCurrent() {
        return current;
    }

    public static final class Current {

        @SerializedName("temp")
        private double temperature;

        public double getTemperature() {
            return temperature;
        }
    }
}
