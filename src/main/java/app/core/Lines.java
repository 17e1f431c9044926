/*
 * Reads the platform line separator once, at class load, into a constant.
 */
package app.core;

public abstract class Lines {

    public static final String LINE_SEPARATOR;

    static {
        LINE_SEPARATOR = System.getProperty("line.separator");
    }
}
