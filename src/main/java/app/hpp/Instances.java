/*
 * Exposes process-wide singletons, including the shared holder of platform client state.
 */
package app.hpp;

public final class Instances {
    public static final Instances INSTANCE = new Instances();
    public static final PlatformClientHolder helper = new PlatformClientHolder();
}
