// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
package io.flutter.plugins.webviewflutter;

/** The plugin's table of web view objects; this stand-in keeps none. */
public final class InstanceManager {
    private InstanceManager() {
    }

    public interface FinalizationListener {
        void onFinalize(long identifier);
    }

    /** The manager's periodic release of finalized objects; there are none here. */
    public static void a(InstanceManager manager) {
    }
}
