/*
 * Holds three view identifiers as integer constants, inlined wherever they are read.
 */
package app.resources;

public final class ViewIds {

    public static final int firstViewId= 2131362224;

    public static final int secondViewId= 2131362676;

    public static final int thirdViewId= 2131362956;
}
