/*
 * Supplies one stateless Marker2 instance, created once at class initialization.
 */
package ezpm.logging;

public final class SentinelValue implements Marker2 {

    public static final SentinelValue INSTANCE;

    static {
        INSTANCE = new SentinelValue();
    }
}
