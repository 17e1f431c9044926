/*
 * Creates request "otap-1" on the "c_os_otapplugin" channel, then changes the password in the same
 * params map and sends it as an update. Both calls must answer true.
 */
package ezpm.otap;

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

/** The OTAP plugin, added to an engine as a Flutter plugin: a request that Flutter creates for a device takes the new password that Flutter hands it. */
@RunWith(RobolectricTestRunner.class)
public class OtapPluginTest {

    @Test
    public void aCreatedRequestTakesANewPassword() {
        FlutterEngine engine = FlutterPageStart.withPlugin(new OtapPlugin());
        MethodChannel dart = new MethodChannel(engine.getDartExecutor(), "c_os_otapplugin");
        ChannelAnswer created = new ChannelAnswer(), updated = new ChannelAnswer();

        Map<String, Object> params = new HashMap<>();
        params.put("address", "panel.local");
        params.put("port", "80");
        params.put("username", "admin");
        params.put("password", "abc12345");
        params.put("deviceSerial", "Q12345678");
        Map<String, Object> request = new HashMap<>();
        request.put("identifier", "otap-1");
        request.put("otapType", "0");
        // params is put into request by reference, so the password change below alters what the
        // update call sends.
        request.put("params", params);
        dart.invokeMethod("ipsc_otap_create_request", request, created);
        // MethodChannel encodes arguments when invokeMethod is called, so create has already sent
        // "abc12345" and only the update carries "newPass678".
        params.put("password", "newPass678");
        dart.invokeMethod("ipsc_otap_update_param", request, updated);

        assertEquals(true, created.get());
        // The update answers true only after the create above, which takes the same identifier.
        assertEquals(true, updated.get());
    }
}
