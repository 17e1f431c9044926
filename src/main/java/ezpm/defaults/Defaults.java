/*
 * Holds a single shared instance that has no state or behaviour.
 */
package ezpm.defaults;

public final class Defaults {
    public static final Defaults instance = new Defaults();
}
