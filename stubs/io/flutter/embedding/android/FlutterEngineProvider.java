// Stand-in for the Flutter engine API (io.flutter), written for this project from its callers.
package io.flutter.embedding.android;

import android.content.Context;
import io.flutter.embedding.engine.FlutterEngine;

/** A host that may supply the engine to show; null lets the host create its own. */
public interface FlutterEngineProvider {
    FlutterEngine provideFlutterEngine(Context context);
}
