/*
 * Drives one request through create, release and update on the "c_os_isapiplugin" channel, every
 * call passing the same map and so the same identifier "req-1". Each reply goes to its own
 * ChannelAnswer and all three are checked only after the calls, so the order of the invokes is
 * what the test pins: the update comes after the release.
 */
package ezpm.isapi;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.ChannelAnswer;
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
        ChannelAnswer created = new ChannelAnswer(), released = new ChannelAnswer(), updated = new ChannelAnswer();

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
        // The same request map is passed to all three calls below, so each one names "req-1".
        request.put("params", params);
        dart.invokeMethod("ipsc_isapi_create_request", request, created);
        dart.invokeMethod("ipsc_isapi_request_release", request, released);
        // This update follows the release, so it targets a request that no longer exists.
        dart.invokeMethod("ipsc_isapi_update_param", request, updated);

        assertEquals(true, created.get());
        assertEquals(true, released.get());
        // The update's failure must be this exact text, so a change in the plugin's wording breaks
        // the test.
        assertEquals("error object already disposed: null", updated.get());
    }
}
