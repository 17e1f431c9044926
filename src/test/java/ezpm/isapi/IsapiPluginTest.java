package ezpm.isapi;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.FlutterPageStart;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The device request plugin, added to an engine as a Flutter plugin: a request that Flutter creates for a device by address lives until Flutter releases it. */
@RunWith(RobolectricTestRunner.class)
public class IsapiPluginTest {

    @Test
    public void aCreatedRequestIsGoneOnceReleased() {
        FlutterEngine engine = FlutterPageStart.withPlugin(new IsapiPlugin());
        MethodChannel dart = new MethodChannel(engine.getDartExecutor(), "c_os_isapiplugin");
        List<Object> answers = new ArrayList<>();
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override public void success(Object value) { answers.add(value); }
            @Override public void error(String code, String message, Object details) { answers.add("error " + code); }
            @Override public void notImplemented() { answers.add("notImplemented"); }
        };

        Map<String, Object> params = new HashMap<>();
        params.put("address", "camera.local");
        params.put("port", "80");
        params.put("username", "admin");
        params.put("password", "abc12345");
        params.put("useHTTPS", false);
        params.put("useAuthCache", true);
        Map<String, Object> request = new HashMap<>();
        request.put("identifier", "req-1");
        request.put("isapiType", "0");
        request.put("params", params);
        dart.invokeMethod("ipsc_isapi_create_request", request, result);
        dart.invokeMethod("ipsc_isapi_request_release", request, result);
        dart.invokeMethod("ipsc_isapi_update_param", request, result);

        assertEquals(true, answers.get(0));
        assertEquals(true, answers.get(1));
        assertEquals("error object already disposed", answers.get(2));
    }
}
