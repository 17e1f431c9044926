package ezpm.serverplugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.ep2.activity.MainFlutterActivity;
import io.flutter.plugin.common.MethodChannel;

/** The server plugin on the main page's engine: Dart sends a GET; offline the platform client raises its network error (PlatformException OSCVG000007), which Dart gets as the call's error code. */
@RunWith(RobolectricTestRunner.class)
public class ServerPluginTest {

    @Test
    public void anOfflineRequestAnswersThePlatformsErrorCode() throws Exception {
        MainFlutterActivity home = SavedLogin.mainScreen();

        Map<String, Object> request = new HashMap<>();
        request.put("uri", "api/v1/sites");
        request.put("method", "GET");
        request.put("body", new HashMap<>());
        AtomicReference<String> answer = new AtomicReference<>();
        // the page's engine holds the plugin through GeneratedPluginRegistrant
        new MethodChannel(home.getFlutterEngine().getDartExecutor(), "c_os_serverplugin").invokeMethod("sendRequest", request,
                new MethodChannel.Result() {
                    @Override public void success(Object result) { answer.set("success " + result); }
                    @Override public void error(String code, String message, Object details) { answer.set("error " + code); }
                    @Override public void notImplemented() { answer.set("notImplemented"); }
                });
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("error OSCVG000007", answer.get());
    }
}
