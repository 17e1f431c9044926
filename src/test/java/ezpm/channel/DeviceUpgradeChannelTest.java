/*
 * Sets up a bare engine's channels as a Flutter host does, asks the upgrade channel for the state
 * of serial SN0001 and records which callback ran. The answer is read right after invokeMethod
 * with no wait, so the test passes only if the reply has arrived by then.
 */
package ezpm.channel;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import app.adapter2.TaggedDispatcher;
import app.flutter.bridge.PluginConfig;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The remote upgrade channel of a Flutter host; Dart asks for the upgrade state of a device. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUpgradeChannelTest {

    @Test
    public void currentUpgradeStatusAnswersNullForADeviceWithNoUpgradeStarted() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        // BaseFlutterActivity.configureFlutterEngine
        TaggedDispatcher.setUpChannels(PluginConfig.getPlugins(), engine.getDartExecutor());

        // Stays null when no callback has run.
        AtomicReference<Object> answer = new AtomicReference<>();
        // The serial is passed as the bare argument, not inside a map.
        new MethodChannel(engine.getDartExecutor(), "device_remote_upgrade_channel").invokeMethod("currentUpgradeStatus", "SN0001",
                new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        answer.set(Collections.singletonList(result)); // tells a null answer from none
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        // Error and notImplemented write strings, so either one fails the equality
                        // check with a readable message.
                        answer.set("error " + errorCode + ": " + errorMessage);
                    }

                    @Override
                    public void notImplemented() {
                        answer.set("notImplemented");
                    }
                });

        // no upgradeDevice call has started an upgrade for this serial
        assertEquals(Collections.singletonList(null), answer.get());
    }
}
