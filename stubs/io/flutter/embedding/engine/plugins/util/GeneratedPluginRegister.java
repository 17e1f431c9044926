// Stand-in for the Flutter engine API (io.flutter), written for this project from its callers.
package io.flutter.embedding.engine.plugins.util;

import android.util.Log;
import io.flutter.embedding.engine.FlutterEngine;
import java.lang.reflect.Method;

public final class GeneratedPluginRegister {
    private static final String TAG = "GeneratedPluginRegister";
    private static final String REGISTRANT = "io.flutter.plugins.GeneratedPluginRegistrant";

    private GeneratedPluginRegister() {
    }

    /**
     * Hands the engine to the app's plugin registrant class (its static registerWith(FlutterEngine)
     * adds the app's plugins); without such a class no plugin is added.
     */
    public static void registerGeneratedPlugins(FlutterEngine flutterEngine) {
        Method registerWith;
        try {
            registerWith = Class.forName(REGISTRANT).getDeclaredMethod("registerWith", FlutterEngine.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            Log.w(TAG, "No " + REGISTRANT + ".registerWith(FlutterEngine); no plugins registered");
            return;
        }
        try {
            registerWith.invoke(null, flutterEngine);
        } catch (Exception e) {
            Log.e(TAG, "Registering the app's plugins failed", e);
        }
    }
}
