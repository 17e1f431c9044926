package ezpm.channel;

import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import app.adapter2.TaggedDispatcher;
import app.flutter.bridge.PluginConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.ChannelAnswer;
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

        ChannelAnswer answer = new ChannelAnswer();
        new MethodChannel(engine.getDartExecutor(), "isapi_http_request_channel").invokeMethod("request", request, answer);
        // the answer comes from a background thread through the main thread
        answer.await();

        // no network: the site's cloud access cannot be prepared and the request fails
        assertTrue(String.valueOf(answer.get()), String.valueOf(answer.get()).startsWith("error "));
    }
}
