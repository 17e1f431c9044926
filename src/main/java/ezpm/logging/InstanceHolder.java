/*
 * Provides one shared instance, created once at class initialization; the class holds no state.
 */
package ezpm.logging;

public final class InstanceHolder {

    public static final InstanceHolder INSTANCE;

    static {
        INSTANCE = new InstanceHolder();
    }
}
