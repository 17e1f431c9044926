/*
 * Traces lifecycle events of three Flutter host activities and whether each one's renderer is
 * showing UI. On an early lifecycle event, logLifecycle finds the activity's FlutterView, stores a
 * RendererBinding in bindings and registers a RendererDisplayListener on the engine's renderer. On
 * destroy it unregisters that listener and drops the binding. Every line goes through log, which
 * stamps clocks and activity state and is gated on DEVICE_CONFIG_ADD_NAVIGATION.
 */
package ezpm.activitylog;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import hik.business.os.convergence.app.log.FeatureLogManager;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterRenderer;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

import app.torvarex.AppHelper;
import app.text2.Helpers;

/**
 * Logs lifecycle events of Flutter host activities and whether their Flutter renderer is displaying UI.
 */
public abstract class FlutterActivityLogger {

    public static final AtomicLong counter = new AtomicLong();

    /**
     * Keyed weakly by activity, so an entry for a collected activity can vanish without a
     * destroyed event. Each entry holds what is needed to detach the listener later.
     */
    public static final WeakHashMap<Activity, RendererBinding> bindings = new WeakHashMap<>();

    public static void logLifecycle(Activity activity, String eventName) {
        String activityName = activity.getClass().getSimpleName();
        // Matches on the simple class name only, so same-named classes from any package pass, and
        // every other activity is ignored.
        if (!activityName.equals("CommonFlutterActivity")
                && !activityName.equals("MainFlutterActivity")
                && !activityName.equals("WizardStepOneActivity")) {
            return;
        }
        RendererBinding binding = bindings.get(activity);
        // The renderer field reads unbound before attachment; otherwise it reads, for example,
        // engine#123 displaying=true.
        log(activity, "activity.".concat(eventName), "renderer=" + (binding == null ? "unbound" : binding.tag + " displaying=" + binding.renderer.isDisplayingFlutterUi()));
        if (eventName.equals("destroyed")) {
            if (binding != null) {
                binding.renderer.removeIsDisplayingFlutterUiListener(binding.listener);
                bindings.remove(activity);
            }
        } else if (binding == null && (eventName.equals("created") || eventName.equals("started") || eventName.equals("resumed"))&&FeatureLogGate.isEnabled(FeatureLogManager.LogFeature.DEVICE_CONFIG_ADD_NAVIGATION)) {
            FlutterView flutterView = findFlutterView(activity.getWindow().getDecorView());
            FlutterEngine engine = flutterView == null ? null : flutterView.getAttachedFlutterEngine();
            if (engine != null) {
                FlutterRenderer renderer = engine.getRenderer();
                String tag = "engine#" + System.identityHashCode(engine);
                RendererDisplayListener listener = new RendererDisplayListener(new WeakReference<>(activity), tag);
                // The binding is stored and the current displaying state is logged before the
                // listener is added, so the attach line records the state ahead of any callback
                // lines.
                bindings.put(activity, new RendererBinding(renderer, listener, tag));
                log(activity, "flutter.listenerAttached", tag + " displaying=" + renderer.isDisplayingFlutterUi());
                renderer.addIsDisplayingFlutterUiListener(listener);
            }
        }
    }

    public static void log(Activity activity, String eventName, String message) {
        if (!FeatureLogGate.isEnabled(FeatureLogManager.LogFeature.DEVICE_CONFIG_ADD_NAVIGATION)) return;
        StringBuilder builder = new StringBuilder();
        builder.append("sourceMs=").append(System.currentTimeMillis());
        builder.append(" elapsedMs=").append(SystemClock.elapsedRealtime());
        // A null activity prints as none, with false for its finishing, destroyed and focus flags.
        builder.append(" activity=").append(describeActivity(activity));
        builder.append(" top=").append(describeActivity(AppHelper.getInstance().getCurrentActivity()));
        builder.append(" finishing=").append(activity != null && activity.isFinishing());
        builder.append(" destroyed=").append(activity != null && activity.isDestroyed());
        builder.append(" focus=");
        Helpers.appendBoolean(" event=", eventName, " ", builder, activity != null && activity.hasWindowFocus());
        builder.append(message);
        FeatureLogGate.log(FeatureLogManager.LogFeature.DEVICE_CONFIG_ADD_NAVIGATION, "DeviceAddNavigation", builder.toString());
    }

    @NonNull
    public static String describeActivity(Activity activity) {
        if (activity == null) {
            return "none";
        }
        return activity.getClass().getSimpleName() + "#" + System.identityHashCode(activity);
    }

    /**
     * Depth-first, pre-order search that returns the first FlutterView found, or null when the
     * tree has none.
     */
    public static FlutterView findFlutterView(View view) {
        if (view instanceof FlutterView flutterView) {
            return flutterView;
        }
        if (view instanceof ViewGroup viewGroup) {
            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                FlutterView flutterView = findFlutterView(viewGroup.getChildAt(index));
                if (flutterView != null) {
                    return flutterView;
                }
            }
        }
        return null;
    }
}
