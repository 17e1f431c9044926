// Stand-in for the Flutter engine API (io.flutter), written for this project from its callers.
package io.flutter.embedding.engine.plugins.activity;

/** A plugin that wants the activity its engine is shown in. */
public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
