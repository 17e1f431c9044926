/*
 * Checks that, with no login, the device list's channel answers a syncData call with the string
 * "[]". The test builds a bare Flutter engine and registers the plugin channels on its Dart
 * executor. It then invokes syncData on the channel name taken from DeviceManagerChannel's
 * instance, and Recorder stores whichever outcome arrives.
 */
package app.channel;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adapter2.TaggedDispatcher;
import app.flutter.bridge.PluginConfig;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The device list's data channel, attached as the Flutter host does; Dart asks it for the list. */
@RunWith(RobolectricTestRunner.class)
public class DataChannelHandlerTest {

    @Test
    public void syncDataAnswersAnEmptyListWhileNoManagerIsBound() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        // BaseFlutterActivity.configureFlutterEngine
        TaggedDispatcher.setUpChannels(PluginConfig.getPlugins(), engine.getDartExecutor());

        AtomicReference<Object> answer = new AtomicReference<>();
        // The channel name is read from the handler's own instance rather than written out, so the
        // test follows the name the handler registers under.
        new MethodChannel(engine.getDartExecutor(), DeviceManagerChannel.Companion.getInstance().getChannelName())
                .invokeMethod("syncData", null, new Recorder(answer));

        // nobody is logged in: DeviceDataManager.onLogin has bound no manager
        assertEquals("[]", answer.get());
    }

    /** The Dart side's result callback. */
    static final class Recorder implements MethodChannel.Result {
        /**
         * Holds the last outcome. Each callback overwrites it, so after one call it holds that
         * call's result, or null if no callback has run.
         */
        private final AtomicReference<Object> answer;

        Recorder(AtomicReference<Object> answer) {
            this.answer = answer;
        }

        @Override
        public void success(Object result) {
            answer.set(result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            // Errors and notImplemented are turned into strings, so a failed call shows its code
            // and message in the assertion failure instead of leaving answer null.
            answer.set("error " + errorCode + ": " + errorMessage);
        }

        @Override
        public void notImplemented() {
            answer.set("notImplemented");
        }
    }
}
