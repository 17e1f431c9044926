/*
 * Checks that ARouter resolves IConnectNetworkService to AxEcoConnectServiceImpl. It then adds
 * ApNetworkConfigPlugin to a FlutterEngine, attaches the engine to a FragmentActivity and invokes
 * "backToNative" on the plugin's "b_os_apnetworkconfigplugin" channel. The host, not finishing
 * before the call, must be finishing after it.
 */
package hik.business.os.convergence.feature.device.config.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalsabex.b_os_apnetworkconfigplugin.IConnectNetworkService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ezpm.apconfig.ApNetworkConfigPlugin;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The network-config connect service, reached through its plugin as the Flutter page's "backToNative" reaches it: the hosting screen closes. */
@RunWith(RobolectricTestRunner.class)
public class AxEcoConnectServiceImplTest {

    @Test
    public void backToNativeClosesTheHostScreen() {
        // ApNetworkConfigPlugin.onAttachedToEngine: ARouter.getInstance().navigation(IConnectNetworkService::class.java)
        assertTrue(ARouter.getInstance().navigation(IConnectNetworkService.class) instanceof AxEcoConnectServiceImpl);

        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new ApNetworkConfigPlugin());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class,
                new Intent().putExtra("isBeforeLogin", true)).setup().get();
        // Attaching after the plugin is added hands the plugin the host activity; without this
        // step no screen is bound for the call to close.
        engine.attachToActivity(host, host.getLifecycle());
        assertFalse(host.isFinishing());

        // the Dart side's call on the plugin's channel
        new MethodChannel(engine.getDartExecutor(), "b_os_apnetworkconfigplugin").invokeMethod("backToNative", null);
        assertTrue(host.isFinishing());
    }
}
