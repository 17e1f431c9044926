package hik.business.os.ep2.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adapter2.TaggedDispatcher;
import app.flutter.bridge.PluginConfig;
import app.navigation.EntryProvider;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The native-to-Flutter entry, as OnSiteServiceImpl tells it that a device's security setup succeeded: the Flutter side gets "deviceSecuritySetSuccess" with the serial. */
@RunWith(RobolectricTestRunner.class)
public class HPPNativeToFlutterImplTest {

    @Test
    public void aDeviceSecuritySetupReachesTheFlutterSide() {
        // the Flutter host attaches the app's channels to its engine (BaseFlutterActivity)
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        TaggedDispatcher.setUpChannels(PluginConfig.getPlugins(), engine.getDartExecutor());
        List<String> received = new ArrayList<>();
        new MethodChannel(engine.getDartExecutor(), "hpc_method_channel_native_2_flutter").setMethodCallHandler(
                (call, result) -> received.add(call.method + " " + call.arguments));

        EntryProvider.getNativeToFlutterEntry().deviceSecuritySetSuccess("Q12345678");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals("deviceSecuritySetSuccess Q12345678", received.get(0));
    }
}
