/*
 * Sends a QR text to "platform_scanqrcode_channel" with getP2PDeviceInfo and checks the returned
 * map, then sends five scan page calls on the same channel and records how each is answered. The
 * device fields are read right after the call; the page calls' answers are collected in invocation
 * order and compared once the main looper is idled.
 */
package ezpm.scanqr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.ChannelAnswer;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The scan plugin, added to an engine as a Flutter plugin, reads a device's QR text for Flutter: serial, verify code, type and address under the names Flutter reads. */
@RunWith(RobolectricTestRunner.class)
public class ScanQrCodePluginTest {

    @Test
    public void aDeviceQrTextComesBackAsTheDeviceInfo() {
        Application application = RuntimeEnvironment.getApplication();
        FlutterEngine engine = new FlutterEngine(application);
        engine.getPlugins().add(new ScanQrCodePlugin());

        ChannelAnswer answer = new ChannelAnswer();
        // Fields are separated by \r, with a trailing one; here the first, "device.example", comes
        // back as url, then "Q12345678" as serialNO, "ABCDEF" as verifyCode and "CAM-1" as
        // deviceType.
        new MethodChannel(engine.getDartExecutor(), "platform_scanqrcode_channel").invokeMethod("getP2PDeviceInfo",
                Collections.singletonMap("qrString", "device.example\rQ12345678\rABCDEF\rCAM-1\r"), answer);

        // An answer that isn't a map fails here with a ClassCastException rather than an assertion
        // message.
        Map<?, ?> device = (Map<?, ?>) answer.get();
        assertEquals("Q12345678", device.get("serialNO"));
        assertEquals("ABCDEF", device.get("verifyCode"));
        assertEquals("CAM-1", device.get("deviceType"));
        assertEquals("device.example", device.get("url"));

        // with no scan page open, Dart's scan page calls are still answered
        List<String> answered = new ArrayList<>();
        // Each call gets its own Result that records the bare method name on success and the name
        // plus the outcome otherwise, so a mismatch shows which call went wrong.
        for (String method : Arrays.asList("showLoading", "hideLoading", "pause", "continue", "stop")) {
            new MethodChannel(engine.getDartExecutor(), "platform_scanqrcode_channel").invokeMethod(method, null, new MethodChannel.Result() {
                @Override public void success(Object result) { answered.add(method); }
                @Override public void error(String code, String message, Object details) { answered.add(method + " error " + code); }
                @Override public void notImplemented() { answered.add(method + " notImplemented"); }
            });
        }
        // Answers that are posted to the main looper only arrive once it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // Comparing with the full list checks that all five were answered with success, once each
        // and in call order.
        assertEquals(Arrays.asList("showLoading", "hideLoading", "pause", "continue", "stop"), answered);
    }
}
