// Stand-in for the Flutter engine API (io.flutter), written for this project from its callers.
// No Dart VM and no rendering: an engine holds its message executor, its renderer state and its
// plugins, and passes the activity it is shown in to the plugins that are ActivityAware.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;
import androidx.lifecycle.Lifecycle;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final FlutterRenderer renderer = new FlutterRenderer();
    private final Plugins plugins = new Plugins();
    private final FlutterPlugin.FlutterPluginBinding pluginBinding;
    private ActivityBinding activityBinding;
    private boolean detachedForConfigChanges;

    public FlutterEngine(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Unlike Flutter, whose constructor by default registers the app's generated plugins
        // itself, this stub adds no plugin here; plugins arrive only through PluginRegistry.add,
        // for example from GeneratedPluginRegister.registerGeneratedPlugins.
        pluginBinding = new FlutterPlugin.FlutterPluginBinding(
                applicationContext != null ? applicationContext : context, dartExecutor);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public FlutterRenderer getRenderer() {
        return renderer;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    /** Detaches and removes every plugin and drops every channel handler. */
    public void destroy() {
        detachFromActivity(false);
        for (FlutterPlugin plugin : new ArrayList<>(plugins.byClass.values())) {
            // The plugin leaves the registry before its onDetachedFromEngine runs, so has()
            // already answers false inside that callback; Flutter removes it only after the
            // callback.
            plugins.byClass.remove(plugin.getClass());
            plugin.onDetachedFromEngine(pluginBinding);
        }
        dartExecutor.clearMessageHandlers();
    }

    /**
     * Called by the host screens of this stand-in when the engine is shown in an activity. After a
     * detach for configuration changes the plugins get onReattachedToActivityForConfigChanges.
     */
    public void attachToActivity(Activity activity, Lifecycle lifecycle) {
        if (activityBinding != null) {
            if (activityBinding.activity == activity) {
                return;
            }
            detachFromActivity(false);
        }
        activityBinding = new ActivityBinding(activity, new HiddenLifecycleReference(lifecycle));
        boolean reattach = detachedForConfigChanges;
        detachedForConfigChanges = false;
        for (ActivityAware aware : plugins.activityAware()) {
            if (reattach) {
                aware.onReattachedToActivityForConfigChanges(activityBinding);
            } else {
                aware.onAttachedToActivity(activityBinding);
            }
        }
    }

    /** Called by the host screens of this stand-in when the engine leaves its activity. */
    public void detachFromActivity(boolean forConfigChanges) {
        if (activityBinding == null) {
            return;
        }
        activityBinding = null;
        detachedForConfigChanges = forConfigChanges;
        for (ActivityAware aware : plugins.activityAware()) {
            if (forConfigChanges) {
                aware.onDetachedFromActivityForConfigChanges();
            } else {
                aware.onDetachedFromActivity();
            }
        }
    }

    private final class Plugins implements PluginRegistry {
        final Map<Class<? extends FlutterPlugin>, FlutterPlugin> byClass = new LinkedHashMap<>();

        @Override
        public void add(FlutterPlugin plugin) {
            if (byClass.containsKey(plugin.getClass())) {
                return;
            }
            byClass.put(plugin.getClass(), plugin);
            plugin.onAttachedToEngine(pluginBinding);
            if (plugin instanceof ActivityAware && activityBinding != null) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }

        @Override
        public boolean has(Class<? extends FlutterPlugin> pluginClass) {
            return byClass.containsKey(pluginClass);
        }

        @Override
        public FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass) {
            return byClass.get(pluginClass);
        }

        List<ActivityAware> activityAware() {
            List<ActivityAware> result = new ArrayList<>();
            for (FlutterPlugin plugin : byClass.values()) {
                if (plugin instanceof ActivityAware) {
                    result.add((ActivityAware) plugin);
                }
            }
            return result;
        }
    }

    private static final class ActivityBinding implements ActivityPluginBinding {
        final Activity activity;
        final HiddenLifecycleReference lifecycle;

        ActivityBinding(Activity activity, HiddenLifecycleReference lifecycle) {
            this.activity = activity;
            this.lifecycle = lifecycle;
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public Object getLifecycle() {
            return lifecycle;
        }
    }
}
