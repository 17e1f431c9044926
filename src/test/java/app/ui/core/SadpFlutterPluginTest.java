package app.ui.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import hik.business.os.convergence.app.ChannelAnswer;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The SADP plugin added to an engine; Dart asks for the devices found on the LAN and renames one. */
@RunWith(RobolectricTestRunner.class)
public class SadpFlutterPluginTest {

    @Test
    public void getAllSadpDevicesAnswersTheFoundDevicesAsJson() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        // as a plugin registrant adds it (no file registers it: see the report)
        engine.getPlugins().add(new SadpFlutterPlugin());

        ChannelAnswer answer = new ChannelAnswer();
        new MethodChannel(engine.getDartExecutor(), "c_os_sadpplugin").invokeMethod("getAllSadpDevices", null,
                answer);

        // no SADP search has run on the JVM: no device found
        assertEquals("[]", answer.get());

        // "updateDeviceName" for a device not found: Dart is answered false
        Map<String, Object> rename = new HashMap<>();
        rename.put("deviceName", "Front door");
        rename.put("deviceSerial", "DS0000000000");
        ChannelAnswer renamed = new ChannelAnswer();
        new MethodChannel(engine.getDartExecutor(), "c_os_sadpplugin").invokeMethod("updateDeviceName", rename,
                renamed);
        assertEquals(Boolean.FALSE, renamed.get());
    }
}
