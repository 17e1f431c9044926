/*
 * Builds an engine messenger from two DartExecutors: handlers registered on it land on one, and
 * messages the platform sends go to the other. The plugin is attached, the host's channels are set
 * up on the same messenger, and a "query" call goes in on the first executor. The plugin's reply
 * comes back later as an "updateModels" call on the second, which the test waits for while
 * draining the main looper.
 */
package ezpm.firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adapter2.TaggedDispatcher;
import app.flutter.bridge.PluginConfig;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * The firmware query plugin with the host's channels (as a Flutter page configures its engine): logged out, a query
 * for the latest firmware of a device answers Flutter's model list with "no upgrade" for that device.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFirmwarePluginTest {

    @Test
    public void aLoggedOutQueryAnswersNoUpgrade() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        DartExecutor fromFlutter = new DartExecutor();
        DartExecutor toFlutter = new DartExecutor();
        // The engine's messenger: Flutter's calls reach the platform handlers, the platform's calls reach Flutter.
        BinaryMessenger platform = new BinaryMessenger() {
            // Platform-to-Flutter calls, such as "updateModels", go to toFlutter, where the
            // handler set below receives them.
            @Override public void send(String channel, ByteBuffer message, BinaryReply callback) { toFlutter.send(channel, message, callback); }
            // Handlers that the plugin and dispatcher register land on fromFlutter, so calls
            // invoked on fromFlutter reach them.
            @Override public void setMessageHandler(String channel, BinaryMessageHandler handler) { fromFlutter.setMessageHandler(channel, handler); }
        };
        new DeviceFirmwarePlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(application, platform));
        TaggedDispatcher.setUpChannels(PluginConfig.getPlugins(), platform);
        AtomicReference<Object> models = new AtomicReference<>();
        // Only "updateModels" is recorded; any other method on this channel is ignored.
        new MethodChannel(toFlutter, "component_b_devicefirmwarequeryplugin").setMethodCallHandler((call, result) -> {
            if ("updateModels".equals(call.method)) {
                models.set(call.arguments);
            }
        });

        Map<String, Object> query = new HashMap<>();
        query.put("deviceSerial", "Q12345678");
        // One option, 2, is sent; it must come back as the model's "option".
        query.put("options", Arrays.asList(2));
        new MethodChannel(fromFlutter, "component_b_devicefirmwarequeryplugin").invokeMethod("query", query);
        // The reply is asynchronous: up to 200 rounds of 50 ms (about 10 s), each idling the main
        // looper so posted work runs, stopping as soon as models is set.
        for (int i = 0; i < 200 && models.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(models.get());
        // The models arrive as a JSON array string; its first entry must carry the queried serial
        // and option back.
        JSONObject model = new JSONArray((String) models.get()).getJSONObject(0);
        assertEquals("Q12345678", model.getString("deviceSerial"));
        assertEquals(0, model.getInt("upgradeType"));
        assertEquals(2, model.getInt("option"));
    }
}
