/*
 * Provides a shared instance with no state through the static field instance.
 */
package app.holder;

public final class Sentinel {

    public static final Sentinel instance = new Sentinel();
}
