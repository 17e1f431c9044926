// Stand-in for the Flutter engine API (io.flutter), written for this project from its callers.
// There is no native engine; the one entry point the code calls is its log sink.
package io.flutter.embedding.engine;

import android.util.Log;

public final class FlutterJNI {
    private FlutterJNI() {
    }

    /** Writes a message of the loader to the log. */
    public static void a(String message) {
        Log.i("flutter", String.valueOf(message));
    }
}
