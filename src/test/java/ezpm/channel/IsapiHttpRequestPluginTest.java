package ezpm.channel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import app.adapter2.TaggedDispatcher;
import app.flutter.bridge.PluginConfig;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The ISAPI request channel of a Flutter host; Dart sends a device request through the cloud. */
@RunWith(RobolectricTestRunner.class)
public class IsapiHttpRequestPluginTest {

    @Test
    public void requestAnswersAnErrorWhenTheCloudCannotBeReached() throws Exception {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        // BaseFlutterActivity.configureFlutterEngine
        TaggedDispatcher.setUpChannels(PluginConfig.getPlugins(), engine.getDartExecutor());
        Map<String, Object> request = new HashMap<>();
        request.put("method", "GET");
        request.put("url", "/ISAPI/System/deviceInfo");
        request.put("isXML", true);
        request.put("serialNo", "SN0001");
        request.put("siteId", "site-1");

        AtomicReference<Object> answer = new AtomicReference<>();
        new MethodChannel(engine.getDartExecutor(), "isapi_http_request_channel").invokeMethod("request", request,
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
        // the answer comes from a background thread through the main thread
        for (int i = 0; i < 600 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // no network: the site's cloud access cannot be prepared and the request fails
        assertTrue(String.valueOf(answer.get()), String.valueOf(answer.get()).startsWith("error "));
    }
}
