/*
 * Checks the ISAPI request path from the Flutter channel side. The service in ServiceLocator must
 * be IsapiServiceImpl. An Axiom2Plugin added to a fresh FlutterEngine, attached to a
 * FragmentActivity, must answer an isapiRequest call on the hc_axiom2_plugin channel. The Result
 * callbacks only record text in a list. The test polls that list while running the main looper,
 * then expects a single error answer with the network error code.
 */
package hik.business.os.convergence.feature.alarmhost.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ezpm.axiom2flutter.Axiom2Plugin;
import ezpm.service.ServiceLocator;
import hik.common.os.hc.ax2.api.IsapiFlutterService;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The ISAPI request service, reached through Axiom2Plugin as the Dart side's "isapiRequest" reaches it: logged out, with no network, the site lookup fails and the page gets the network error code. */
@RunWith(RobolectricTestRunner.class)
public class IsapiServiceImplTest {

    @Test
    public void isapiRequestAnswersAnErrorLoggedOut() throws Exception {
        // Axiom2Plugin.onMethodCall: ServiceLocator.getService(IsapiFlutterService::class.java)
        assertTrue(ServiceLocator.getService(IsapiFlutterService.class) instanceof IsapiServiceImpl);

        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new Axiom2Plugin());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class,
                new Intent().putExtra("isBeforeLogin", true)).setup().get();
        // Attaching ties the engine, and so the plugin, to this activity and its lifecycle before
        // the call is made.
        engine.attachToActivity(host, host.getLifecycle());

        // Method, path, serial and site id make up the request arguments; none of them are echoed
        // back or checked in the answer.
        Map<String, Object> args = new HashMap<>();
        args.put("method", "GET");
        args.put("url", "/device/status");
        args.put("deviceSerial", "E12345678");
        args.put("siteId", "site01");
        List<String> answers = new ArrayList<>();
        // Each of the three callbacks records a distinct prefix, so the final assertion tells
        // success, error and notImplemented apart.
        new MethodChannel(engine.getDartExecutor(), "hc_axiom2_plugin").invokeMethod("isapiRequest", args, new MethodChannel.Result() {
            @Override public void success(Object result) { answers.add("success " + result); }
            @Override public void error(String code, String message, Object details) { answers.add("error " + code); }
            @Override public void notImplemented() { answers.add("notImplemented"); }
        });
        // the answer comes back on the main thread once the background lookup has failed
        for (int i = 0; i < 300 && answers.isEmpty(); i++) {
            // Waits up to 300 times 100 ms, about 30 seconds, and stops as soon as one answer is
            // recorded.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one answer is allowed, so a second reply to the same call would fail here.
        assertEquals(1, answers.size());
        // Only the error code is recorded, so the message and details are not checked.
        assertEquals("error OSCVG000007", answers.get(0));
    }
}
