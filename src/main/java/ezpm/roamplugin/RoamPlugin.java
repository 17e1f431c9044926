/*
 * Flutter plugin that, on attach, registers the RoamTestImpl held in RoamTestHolder as a
 * process-lifecycle observer. It also opens a method channel and an event channel with their
 * handlers on the engine's messenger. On detach it undoes each step, calls onCancel on the stream
 * handler, and drops its channel references. Detach dereferences the channels without null checks,
 * so it needs a prior attach.
 */
package ezpm.roamplugin;

import androidx.lifecycle.ProcessLifecycleOwner;

import cloud.quaroro.roam.test.channel.RoamTestMethodHandler;
import cloud.quaroro.roam.test.impl.RoamTestImpl;

import ezpm.roam.RoamTestHolder;
import ezpm.roamtest.RoamTestStreamHandler;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

public final class RoamPlugin implements FlutterPlugin {
    /**
     * Read from the static RoamTestHolder field when the plugin is constructed; the same instance
     * is added and removed as observer.
     */
    public final RoamTestImpl lifecycleObserver = RoamTestHolder.roamTestImpl;
    public MethodChannel methodChannel;
    public EventChannel eventChannel;
    public RoamTestStreamHandler eventHandler;

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding binding) {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);

        methodChannel = new MethodChannel(binding.getBinaryMessenger(), "cloud.quaroro/roam_method");
        RoamTestMethodHandler methodHandler = new RoamTestMethodHandler(binding.getApplicationContext());
        methodChannel.setMethodCallHandler(methodHandler);
        eventChannel = new EventChannel(binding.getBinaryMessenger(), "cloud.quaroro/roam_event");
        eventHandler = new RoamTestStreamHandler();
        eventChannel.setStreamHandler(eventHandler);
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
        methodChannel.setMethodCallHandler(null);
        eventChannel.setStreamHandler(null);
        eventHandler.onCancel(null);
        methodChannel = null;
        eventChannel = null;
        eventHandler = null;
    }
}
