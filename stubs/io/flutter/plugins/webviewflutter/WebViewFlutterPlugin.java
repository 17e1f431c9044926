// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
package io.flutter.plugins.webviewflutter;

import io.flutter.plugin.common.BinaryMessenger;

/** The web view plugin. This stand-in keeps no web view instances and has no Dart side to tell. */
public final class WebViewFlutterPlugin {
    private WebViewFlutterPlugin() {
    }

    /** Clears the plugin's instances; there are none here. */
    public static void a(WebViewFlutterPlugin plugin) {
    }

    /** End of a call to the Dart side; it carries no value. */
    public static void b(Void reply) {
    }

    /** Tells the Dart side that an instance was finalized; there is no Dart side here. */
    public static void c(BinaryMessenger messenger, long identifier) {
    }
}
