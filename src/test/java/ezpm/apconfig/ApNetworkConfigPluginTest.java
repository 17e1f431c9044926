package ezpm.apconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import com.dalsabex.b_os_apnetworkconfigplugin.tool.wifi.WiFiConnecter;
import hik.business.os.convergence.app.ChannelAnswer;

import ezpm.utils.AppUtils2;
import hik.business.os.ep2.activity.CommonFlutterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The AP network-config plugin on a Flutter page; Dart opens the system Wi-Fi picker. */
@RunWith(RobolectricTestRunner.class)
public class ApNetworkConfigPluginTest {

    @Test
    public void jumpToSystemWifiOpensTheSystemWifiPicker() {
        // as MainPageManager.openFlutterPage starts a page opened before login
        Intent intent = AppUtils2.Companion.createFlutterIntent(RuntimeEnvironment.getApplication(),
                "account_unfreeze_page", Collections.singletonMap("isBeforeLogin", true)).putExtra("isBeforeLogin", true);
        CommonFlutterActivity page = Robolectric.buildActivity(CommonFlutterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FlutterEngine engine = page.getFlutterEngine();
        // as a plugin registrant adds it to the page's engine (no file registers it: see the report)
        engine.getPlugins().add(new ApNetworkConfigPlugin());

        // a call that Dart makes without waiting for a reply
        new MethodChannel(engine.getDartExecutor(), "b_os_apnetworkconfigplugin").invokeMethod("jumpToSystemWifi", null);

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WifiManager.ACTION_PICK_WIFI_NETWORK, next.getAction());

        // a Huawei phone below Android 10, on its usual Wi-Fi, joins the device's AP: the join is
        // tried, and with no such network in the scans it answers false once its retries are over
        String maker = Build.MANUFACTURER;
        int sdk = Build.VERSION.SDK_INT;
        ShadowBuild.setManufacturer("HUAWEI");
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        Map<String, Object> join = new HashMap<>();
        join.put("ssid", "HAP_Q12345678");
        join.put("password", "AP-password");
        ChannelAnswer answer = new ChannelAnswer();
        new MethodChannel(engine.getDartExecutor(), "b_os_apnetworkconfigplugin").invokeMethod("connectToWifi", join, answer);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        ShadowBuild.setManufacturer(maker);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(Boolean.FALSE, answer.get());
        assertFalse(WiFiConnecter.isConnecting);
    }
}
