package hik.business.os.ep2.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adapter2.TaggedDispatcher;
import app.flutter.bridge.PluginConfig;
import app.navigation.EntryProvider;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The frame entry, as MessageServiceImpl.setMessageCount hands it the unread count: the Flutter side gets "update_message_count" with the count. */
@RunWith(RobolectricTestRunner.class)
public class MainPageManagerTest {

    @Test
    public void theUnreadCountReachesTheFlutterSide() {
        // the Flutter host attaches the app's channels to its engine (BaseFlutterActivity)
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        TaggedDispatcher.setUpChannels(PluginConfig.getPlugins(), engine.getDartExecutor());
        List<String> received = new ArrayList<>();
        new MethodChannel(engine.getDartExecutor(), "ep2_public_method_channel_native_2_flutter").setMethodCallHandler(
                (call, result) -> received.add(call.method + " " + call.arguments));

        EntryProvider.getFrameEntry().setTabIndex(7);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals("update_message_count 7", received.get(0));
    }
}
