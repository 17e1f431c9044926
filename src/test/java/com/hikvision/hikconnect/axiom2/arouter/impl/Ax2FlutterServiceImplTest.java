/*
 * Looks up the Axiom2 Flutter service through ServiceLocator to confirm the Ax2FlutterServiceImpl
 * binding. It then builds a Flutter engine with a plugin screen and sends "closePage" on the
 * "hc_axiom2_plugin" channel with a one-entry map. The host must finish with RESULT_OK and a
 * "result" extra holding the call's arguments as JSON.
 */
package com.hikvision.hikconnect.axiom2.arouter.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.app.Axiom2Start;
import hik.common.os.hc.ax2.api.Ax2FlutterService;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The Axiom2 Flutter service, reached through Axiom2Plugin as the Dart side's "closePage" reaches it: the hosting screen closes with the page's result. */
@RunWith(RobolectricTestRunner.class)
public class Ax2FlutterServiceImplTest {

    @Test
    public void closePageFinishesTheHostWithThePageResult() {
        // Axiom2Plugin.onMethodCall: ServiceLocator.getService(Ax2FlutterService::class.java)
        assertTrue(ServiceLocator.getService(Ax2FlutterService.class) instanceof Ax2FlutterServiceImpl);

        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        // The host whose result is checked below comes from the same engine the channel is built
        // on, so the call reaches that host.
        FragmentActivity host = Axiom2Start.pluginScreen(engine);

        // the Dart side's call on the plugin's channel
        new MethodChannel(engine.getDartExecutor(), "hc_axiom2_plugin")
                .invokeMethod("closePage", Collections.singletonMap("channelId", 3));

        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        // The map {channelId=3} must come back serialized as the exact string {"channelId":3}; any
        // extra whitespace or key change fails the check.
        assertEquals("{\"channelId\":3}", shadowOf(host).getResultIntent().getStringExtra("result"));
    }
}
