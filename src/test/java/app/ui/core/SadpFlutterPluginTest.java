package app.ui.core;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The SADP plugin added to an engine; Dart asks for the devices found on the LAN. */
@RunWith(RobolectricTestRunner.class)
public class SadpFlutterPluginTest {

    @Test
    public void getAllSadpDevicesAnswersTheFoundDevicesAsJson() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        // as a plugin registrant adds it (no file registers it: see the report)
        engine.getPlugins().add(new SadpFlutterPlugin());

        AtomicReference<Object> answer = new AtomicReference<>();
        new MethodChannel(engine.getDartExecutor(), "c_os_sadpplugin").invokeMethod("getAllSadpDevices", null,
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

        // no SADP search has run on the JVM: no device found
        assertEquals("[]", answer.get());
    }
}
