/*
 * Creates one ActivityLifecycleMonitor when this class initializes and exposes it.
 */
package app.lifecycle;

public abstract class LifecycleHolder {
    public static final ActivityLifecycleMonitor INSTANCE = new ActivityLifecycleMonitor();
}
