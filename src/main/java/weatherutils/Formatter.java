package weatherutils;

/**
 * Text forms of the weather values shown on the weather screen.
 */
public class Formatter {

    /**
     * One decimal and a degree sign, as the current temperature is shown: 21.36 gives "21.4°". The
     * unit is whatever the caller converted to.
     */
    public static String formatTemperature(double temperature) {
        return String.format("%.1f", temperature) + "\u00B0";
    }
}
