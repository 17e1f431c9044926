package com.hikvision.component_c_foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.Collections;

import org.robolectric.Robolectric;

import ezpm.utils.AppUtils2;
import hik.business.os.convergence.app.ChannelAnswer;
import hik.business.os.ep2.activity.CommonFlutterActivity;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The foundation plugin on a Flutter page; Dart asks how the phone is connected. */
@RunWith(RobolectricTestRunner.class)
public class ComponentCFoundationPluginTest {

    @Test
    public void getNetWorkConnectivityInfoAnswersTheConnectionState() {
        // as MainPageManager.openFlutterPage starts a page opened before login
        Intent intent = AppUtils2.Companion.createFlutterIntent(RuntimeEnvironment.getApplication(),
                "account_unfreeze_page", Collections.singletonMap("isBeforeLogin", true)).putExtra("isBeforeLogin", true);
        CommonFlutterActivity page = Robolectric.buildActivity(CommonFlutterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FlutterEngine engine = page.getFlutterEngine();
        // as a plugin registrant adds it to the page's engine (no file registers it: see the report)
        engine.getPlugins().add(new ComponentCFoundationPlugin());

        ChannelAnswer answer = new ChannelAnswer();
        new MethodChannel(engine.getDartExecutor(), "component_c_foundation_method_channel").invokeMethod("getNetWorkConnectivityInfo", null,
                answer);

        assertTrue(String.valueOf(answer.get()), answer.get() instanceof Map);
        Map<?, ?> info = (Map<?, ?>) answer.get();
        // the device's Wi-Fi connection (ShadowDeviceStart) is the network in use
        assertEquals(1, info.get("usedType"));
    }
}
