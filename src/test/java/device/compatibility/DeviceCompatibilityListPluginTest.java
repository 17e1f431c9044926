package device.compatibility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The device compatibility plugin added to an engine; Dart asks for the local picture of a device type. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCompatibilityListPluginTest {

    @Test
    public void fetchImageLocalPathWithDeviceTypeAnswersForTheType() throws Exception {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        // as a plugin registrant adds it (no file registers it: see the report)
        engine.getPlugins().add(new DeviceCompatibilityListPlugin());

        AtomicReference<Object> answer = new AtomicReference<>();
        new MethodChannel(engine.getDartExecutor(), "b_os_device_compatibility_list_plugin").invokeMethod("fetchImageLocalPathWithDeviceType", Collections.singletonMap("deviceType", "DS-TEST01"),
                new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        answer.set(result);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        answer.set("error " + errorCode + ": " + errorMessage);
                    }

                    @Override
                    public void notImplemented() {
                        answer.set("notImplemented");
                    }
                });
        // the answer comes from a background thread or through the main thread
        for (int i = 0; i < 600 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // no compatibility list has been fetched: no picture for the type, answered as ""
        assertEquals("", answer.get());
    }
}
