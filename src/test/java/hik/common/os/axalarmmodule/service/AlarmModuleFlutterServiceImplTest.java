/*
 * Checks the alarm module's Flutter service in two ways. First, a Dart-side "chooseDeviceLanguage"
 * call on the "hc_axiom2_plugin" channel must finish the hosting screen with an OK result that
 * carries the arguments as JSON. Second, sendAddSubDeviceNotification must hand a reply to its
 * callback. A FlutterEngine built on the test application supplies the channel's messenger, and
 * Axiom2Start.pluginScreen returns the FragmentActivity whose result is inspected.
 */
package hik.common.os.axalarmmodule.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.app.Axiom2Start;
import hik.common.os.hc.ax2.api.AlarmModuleFlutterService;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The alarm module's Flutter service, reached through Axiom2Plugin as the Dart side's "chooseDeviceLanguage" reaches it: the hosting screen closes with the chosen language. */
@RunWith(RobolectricTestRunner.class)
public class AlarmModuleFlutterServiceImplTest {

    @Test
    public void chooseDeviceLanguageClosesTheHostWithTheChoice() {
        // Axiom2Plugin.onMethodCall: ServiceLocator.getService(AlarmModuleFlutterService::class.java)
        assertTrue(ServiceLocator.getService(AlarmModuleFlutterService.class) instanceof AlarmModuleFlutterServiceImpl);

        // The engine's Dart executor is the binary messenger that the method channel below sends
        // through.
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        // This activity is the one the channel call is expected to finish.
        FragmentActivity host = Axiom2Start.pluginScreen(engine);

        // the Dart side's call on the plugin's channel
        new MethodChannel(engine.getDartExecutor(), "hc_axiom2_plugin")
                .invokeMethod("chooseDeviceLanguage", Collections.singletonMap("language", "English"));

        // No looper drain comes between the call and these checks, so the host must be finished
        // synchronously.
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        // The argument map {language: English} must come back serialized as {"language":"English"}
        // in the "result" extra.
        assertEquals("{\"language\":\"English\"}", shadowOf(host).getResultIntent().getStringExtra("result"));

        // Axiom2Plugin "sendAddSubDeviceNotification": the Dart side awaits this call's reply
        final Object[] reply = new Object[1];
        // The one-element array lets the lambda store the reply, because Java lambdas capture only
        // effectively final locals; returning Unit.INSTANCE satisfies the Kotlin function type.
        ServiceLocator.getService(AlarmModuleFlutterService.class).sendAddSubDeviceNotification(host,
                Collections.singletonMap("deviceSerial", "Q12345678"),
                result -> { reply[0] = result; return kotlin.Unit.INSTANCE; });
        // Passes only if the callback ran before the call returned and gave a non-null reply.
        assertNotNull(reply[0]);
    }
}
