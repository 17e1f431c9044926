// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
package io.flutter.plugins.webviewflutter;

/** A channel through which page scripts post messages to the Dart side. */
public final class JavaScriptChannel {
    private JavaScriptChannel() {
    }

    /** A page script posted a message; there is no Dart side here to receive it. */
    public static void a(JavaScriptChannel channel, String message) {
    }
}
