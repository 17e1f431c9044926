// Stand-in for the Flutter engine API (io.flutter), written for this project from its callers.
package io.flutter.plugin.platform;

/** Keeps no platform views: nothing here embeds native views into a Flutter page. */
public final class PlatformViewsController {
    /** The controller's deferred task; with no platform views there is nothing to do. */
    public static void b(PlatformViewsController controller) {
    }
}
