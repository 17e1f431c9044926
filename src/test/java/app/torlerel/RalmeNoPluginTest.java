package app.torlerel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Collections;

import hik.business.os.convergence.app.ChannelAnswer;
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper;
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The LAN upgrade plugin added to an engine; Dart resets the upgrade state of a device. */
@RunWith(RobolectricTestRunner.class)
public class RalmeNoPluginTest {

    @Test
    public void resetStatusIfNeedDropsTheDevicesUpgradeState() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        // as a plugin registrant adds it (no file registers it: see the report)
        engine.getPlugins().add(new RalmeNoPlugin());
        // the state that startUpgrade leaves for a device (RalmeNoProviderImpl)
        RalmeNoHelper.addBatchRalmeNoDeviceMap("SN0001", new DetectInfosViewModel("SN0001"));
        assertNotNull(RalmeNoHelper.getDetectInfosViewModel("SN0001"));

        ChannelAnswer answer = new ChannelAnswer();
        new MethodChannel(engine.getDartExecutor(), "component_b_lanupgradeplugin").invokeMethod("resetStatusIfNeed", Collections.singletonList("SN0001"),
                answer);

        assertNull(RalmeNoHelper.getDetectInfosViewModel("SN0001"));
    }
}
