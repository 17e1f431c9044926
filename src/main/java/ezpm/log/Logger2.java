/*
 * Gives callers static logging overloads, short names d, e, i, v, w and long names debug, info,
 * warn, error, taking a message, two strings, or a string with a Throwable; no body reads its
 * arguments, so nulls pass through without effect.
 */
package ezpm.log;

// All log methods are no-ops.
public abstract class Logger2 {

    public static void d(final String s) {
    }

    public static void d(final String s, final String s2) {
    }

    public static void e(final String s) {
    }

    public static void e(final String s, final String s2) {
    }

    public static void i(final String s) {
    }

    public static void i(final String s, final String s2) {
    }

    public static void v(final String s) {
    }

    public static void v(final String s, final String s2) {
    }

    public static void w(final String s) {
    }

    public static void w(final String s, final String s2) {
    }

    /**
     * Throwable forms exist only for w, e and error, and the throwable is neither read nor
     * rethrown.
     */
    public static void w(final String s, final Throwable t) {
    }

    public static void e(final String s, final Throwable t) {
    }

    public static void debug(final String s, final String s2) {
    }

    public static void info(final String s, final String s2) {
    }

    public static void warn(final String s, final String s2) {
    }

    public static void error(final String s, final String s2) {
    }

    public static void error(final String s, final Throwable t) {
    }
}
