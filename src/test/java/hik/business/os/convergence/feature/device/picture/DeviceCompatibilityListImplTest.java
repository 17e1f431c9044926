/*
 * Checks the compatibility-list provider as its Flutter plugin reaches it. RouterFacade must
 * resolve the provider interface to DeviceCompatibilityListImpl. A method call on the plugin's
 * channel for a device type without a cached picture must answer success with an empty string.
 */
package hik.business.os.convergence.feature.device.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.router.RouterFacade;
import device.compatibility.DeviceCompatibilityListPlugin;
import device.compatibility.list.plugin.api.IDeviceCompatibilityListProvider;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

/** The compatibility-list provider, reached as its plugin reaches it: a device type with no cached picture answers the empty path. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCompatibilityListImplTest {

    @Test
    public void aTypeWithNoCachedPictureAnswersAnEmptyPath() {
        // DeviceCompatibilityListPlugin.onMethodCall: RouterFacade.findProvider(IDeviceCompatibilityListProvider::class.java)
        assertTrue(RouterFacade.findProvider(IDeviceCompatibilityListProvider.class) instanceof DeviceCompatibilityListImpl);

        // The plugin registers on this DartExecutor and the test calls through it, so the channel
        // call reaches the plugin's handler.
        DartExecutor messenger = new DartExecutor();
        new DeviceCompatibilityListPlugin().onAttachedToEngine(
                new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger));
        // Each Result callback appends to answers, so a single entry shows the plugin answered
        // once. The form of the entry tells success apart from error or notImplemented.
        List<Object> answers = new ArrayList<>();
        // the Dart side's call on the plugin's channel
        new MethodChannel(messenger, "b_os_device_compatibility_list_plugin")
                .invokeMethod("fetchImageLocalPathWithDeviceType", "DS-2CD0000", new MethodChannel.Result() {
                    @Override public void success(Object result) { answers.add(result); }
                    @Override public void error(String code, String message, Object details) { answers.add("error " + code + " " + message); }
                    @Override public void notImplemented() { answers.add("notImplemented"); }
                });
        // The assertions run straight after invokeMethod, so the answer must come back
        // synchronously through this messenger.
        assertEquals(1, answers.size());
        // The answer is the empty string itself, not null and not an error text.
        assertEquals("", answers.get(0));
    }
}
