package hik.business.os.ep2.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adapter2.TaggedDispatcher;
import app.flutter.bridge.PluginConfig;
import hik.pm.business.sadp.api.INative2FlutterSadp;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The SADP provider, as SadpServer hands it the found devices: the list reaches the Flutter side as "SADPDidChanged" on the host's channel. */
@RunWith(RobolectricTestRunner.class)
public class Native2FlutterSadpImplTest {

    @Test
    public void foundDevicesReachTheFlutterSide() {
        // the Flutter host attaches the app's channels to its engine (BaseFlutterActivity)
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        TaggedDispatcher.setUpChannels(PluginConfig.getPlugins(), engine.getDartExecutor());
        List<String> received = new ArrayList<>();
        new MethodChannel(engine.getDartExecutor(), "c_os_sadpplugin").setMethodCallHandler(
                (call, result) -> received.add(call.method + " " + call.arguments));

        String devices = "[{\"serialNo\":\"DS-1\"}]";
        INative2FlutterSadp sadp = ARouter.getInstance().navigation(INative2FlutterSadp.class);
        sadp.sendMessageToFlutter(devices);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals("SADPDidChanged " + devices, received.get(0));
    }
}
