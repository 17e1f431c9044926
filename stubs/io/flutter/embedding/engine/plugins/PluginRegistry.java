// Stand-in for the Flutter engine API (io.flutter), written for this project from its callers.
package io.flutter.embedding.engine.plugins;

/** The plugins of one engine, at most one per class. */
public interface PluginRegistry {
    /** Attaches the plugin to the engine (and to its activity, if one is attached). */
    void add(FlutterPlugin plugin);

    boolean has(Class<? extends FlutterPlugin> pluginClass);

    FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass);
}
