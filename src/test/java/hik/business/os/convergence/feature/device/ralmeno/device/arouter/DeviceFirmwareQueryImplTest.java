/*
 * Sets up the app's Flutter channel plumbing on a bare DartExecutor, then registers a handler
 * under the plugin's channel name that takes the Dart side's place and records every call sent to
 * it. The provider is looked up through RouterFacade, the same way the plugin looks it up, and
 * asked for all firmware results with an empty device list and the Risk option. After the main
 * looper runs, exactly one call, updateModels, must have reached the channel, carrying the JSON
 * text of an empty list.
 */
package hik.business.os.convergence.feature.device.ralmeno.device.arouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapter2.TaggedDispatcher;
import app.flutter.bridge.PluginConfig;
import app.router.RouterFacade;
import hik.pm.business.devicefirmware.api.DeviceFirmwareOption;
import hik.pm.business.devicefirmware.api.IDeviceFirmwareQueryProvider;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** The firmware-query provider, called as its plugin calls it for the Dart side's "getAll": with no devices it sends the cached results to Flutter as "updateModels". */
@RunWith(RobolectricTestRunner.class)
public class DeviceFirmwareQueryImplTest {

    @Test
    public void getAllSendsTheCachedResultsToFlutter() {
        // The executor serves only as the messenger that the plugins and the test's handler share.
        DartExecutor messenger = new DartExecutor();
        // BaseFlutterActivity.configureFlutterEngine: TaggedDispatcher.setUpChannels(PluginConfig.plugins, flutterEngine.dartExecutor)
        TaggedDispatcher.setUpChannels(PluginConfig.getPlugins(), messenger);
        List<MethodCall> toDart = new ArrayList<>();
        new MethodChannel(messenger, "component_b_devicefirmwarequeryplugin").setMethodCallHandler((call, result) -> {
            toDart.add(call);
            // Answering success ends each call, so the sender is not left waiting for a reply.
            result.success(null);
        });

        // DeviceFirmwarePlugin.onMethodCall: RouterFacade.findProvider(IDeviceFirmwareQueryProvider::class.java)
        IDeviceFirmwareQueryProvider provider = RouterFacade.findProvider(IDeviceFirmwareQueryProvider.class);
        assertTrue(provider instanceof DeviceFirmwareQueryImpl);
        // No devices are given, so only cached results can be sent, and here there are none.
        provider.getAll(Collections.emptyList(), Collections.singletonList(DeviceFirmwareOption.Risk));
        // The send to Dart may be posted to the main looper, and idling runs it before the
        // recorded calls are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, toDart.size());
        assertEquals("updateModels", toDart.get(0).method);
        // The arguments arrive as a JSON string, and "[]" means zero cached results.
        assertEquals("[]", toDart.get(0).arguments);
    }
}
