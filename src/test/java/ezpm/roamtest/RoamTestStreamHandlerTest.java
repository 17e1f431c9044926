/*
 * Attaches RoamPlugin to a messenger whose handlers live on a DartExecutor and whose outgoing
 * messages are recorded in a list. A "listen" call on "cloud.quaroro/roam_event" subscribes, an
 * event is dispatched through RoamTestHolder's shared roam test, and after idling the looper the
 * single recorded message is decoded as an event-channel envelope.
 */
package ezpm.roamtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloud.quaroro.roam.test.model.RoamTestEvent;
import ezpm.roam.RoamTestHolder;
import ezpm.roamplugin.RoamPlugin;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;

/** The roam event stream, set up by the roam plugin: once Flutter listens, a roam event of the running test reaches Flutter. */
@RunWith(RobolectricTestRunner.class)
public class RoamTestStreamHandlerTest {

    @Test
    public void aRoamEventReachesFlutterOnceItListens() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        DartExecutor dart = new DartExecutor();
        List<ByteBuffer> toFlutter = new ArrayList<>();
        // The platform side of the engine: what the plugin sends goes to Flutter (recorded here).
        BinaryMessenger platform = new BinaryMessenger() {
            // The channel name and reply callback are dropped, so every message the plugin sends
            // is counted, whatever its channel.
            @Override public void send(String channel, ByteBuffer message, BinaryReply callback) { toFlutter.add(message); }
            @Override public void setMessageHandler(String channel, BinaryMessageHandler handler) { dart.setMessageHandler(channel, handler); }
        };
        new RoamPlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(application, platform));

        // Listening comes before the dispatch, so the event is sent while Flutter is subscribed.
        new MethodChannel(dart, "cloud.quaroro/roam_event").invokeMethod("listen", null);
        RoamTestHolder.roamTestImpl.dispatchEvent(new RoamTestEvent("onRoamStart", "{\"time\":1}"));
        // Idling runs anything posted to the main looper, including a send posted there.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one message means the event went out once and nothing else was sent.
        assertEquals(1, toFlutter.size());
        // An event-channel success envelope is a status byte 0 followed by the value encoded by
        // StandardMessageCodec, which writes little-endian.
        ByteBuffer envelope = toFlutter.get(0).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(0, envelope.get());
        // slice() starts after the status byte just read, so decodeMessage sees only the payload,
        // a JSON string with "method" and "args".
        JSONObject event = new JSONObject((String) StandardMessageCodec.INSTANCE.decodeMessage(envelope.slice()));
        assertEquals("onRoamStart", event.getString("method"));
        // args is only checked to contain the event's field, so its exact formatting isn't fixed
        // by the test.
        assertTrue(event.getString("args").contains("\"time\":1"));
    }
}
