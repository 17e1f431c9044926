package ezpm.channel;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.adapter2.TaggedDispatcher;
import app.flutter.bridge.PluginConfig;
import hik.business.os.convergence.feature.site.detail.model.RefreshSiteDeviceListEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The SADP channel of a Flutter host; Dart goes back to the site after adding a device. */
@RunWith(RobolectricTestRunner.class)
public class SadpChannelHandlerTest {
    private final AtomicInteger refreshes = new AtomicInteger();

    @Subscribe
    public void onRefresh(RefreshSiteDeviceListEvent event) {
        refreshes.incrementAndGet();
    }

    @Test
    public void backToSiteAsksTheSitesDeviceListToRefresh() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        // BaseFlutterActivity.configureFlutterEngine
        TaggedDispatcher.setUpChannels(PluginConfig.getPlugins(), engine.getDartExecutor());
        // the site screens refresh their device list on this event
        EventBus.getDefault().register(this);

        // a call that Dart makes without waiting for a reply
        new MethodChannel(engine.getDartExecutor(), "sadp_method_channel").invokeMethod("backToSite", null);

        EventBus.getDefault().unregister(this);
        assertEquals(1, refreshes.get());
    }
}
