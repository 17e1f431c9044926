package device.compatibility;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.ChannelAnswer;
import hik.business.os.convergence.app.FlutterPageStart;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The device compatibility plugin added to an engine; Dart asks for the local picture of a device type. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCompatibilityListPluginTest {

    @Test
    public void fetchImageLocalPathWithDeviceTypeAnswersForTheType() throws Exception {
        // no file registers it: see the report
        FlutterEngine engine = FlutterPageStart.withPlugin(new DeviceCompatibilityListPlugin());

        ChannelAnswer answer = new ChannelAnswer();
        new MethodChannel(engine.getDartExecutor(), "b_os_device_compatibility_list_plugin").invokeMethod("fetchImageLocalPathWithDeviceType", Collections.singletonMap("deviceType", "DS-TEST01"), answer);
        // the answer comes from a background thread or through the main thread
        answer.await();

        // no compatibility list has been fetched: no picture for the type, answered as ""
        assertEquals("", answer.get());
    }
}
