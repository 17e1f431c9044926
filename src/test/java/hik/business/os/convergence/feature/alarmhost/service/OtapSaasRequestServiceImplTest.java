/*
 * Confirms that ARouter resolves IOtapSaasRequestService to OtapSaasRequestServiceImpl. It then
 * attaches an OtapPlugin to a bare DartExecutor and calls ipsc_otap_create_request on the
 * c_os_otapplugin channel, with an identifier, an OTAP type and nested params. The answers are
 * checked straight after the call, with no looper idle or wait. The plugin must therefore reply
 * before invokeMethod returns.
 */
package hik.business.os.convergence.feature.alarmhost.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ezpm.otap.OtapPlugin;
import hik.common.os.otapclientapi.IOtapSaasRequestService;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

/** The OTAP SaaS request service, found as OtapPlugin finds it on attach: the Dart side's SaaS-type request is built on it. */
@RunWith(RobolectricTestRunner.class)
public class OtapSaasRequestServiceImplTest {

    @Test
    public void aSaasRequestIsBuiltOnTheService() {
        // OtapPlugin.onAttachedToEngine: ARouter.getInstance().navigation(IOtapSaasRequestService::class.java)
        assertTrue(ARouter.getInstance().navigation(IOtapSaasRequestService.class) instanceof OtapSaasRequestServiceImpl);

        // The same executor serves as the plugin's messenger in its binding and as the messenger
        // of the channel the call goes through.
        DartExecutor messenger = new DartExecutor();
        new OtapPlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger));
        Map<String, Object> params = new HashMap<>();
        params.put("address", "https://cloud.example");
        params.put("deviceSerial", "E12345678");
        // The token is given as an empty string, and the request is still expected to be created.
        params.put("oblatixToken", "");
        Map<String, Object> args = new HashMap<>();
        args.put("identifier", "request-1");
        // otapType is passed as the string "3", not as a number.
        args.put("otapType", "3");
        args.put("params", params);
        List<Object> answers = new ArrayList<>();
        // the Dart side's call on the plugin's channel
        new MethodChannel(messenger, "c_os_otapplugin").invokeMethod("ipsc_otap_create_request", args, new MethodChannel.Result() {
            @Override public void success(Object result) { answers.add(result); }
            @Override public void error(String code, String message, Object details) { answers.add("error " + code); }
            @Override public void notImplemented() { answers.add("notImplemented"); }
        });
        // The size check runs with no wait, so a reply posted for later would leave the list
        // empty.
        assertEquals(1, answers.size());
        // Boolean.TRUE is the only passing value; an error or notImplemented is recorded as a
        // string and fails this equality.
        assertEquals(Boolean.TRUE, answers.get(0));
    }
}
