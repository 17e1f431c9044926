package app.home.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.feature.device.batchupgrade.LanDeviceBatchUpgradeActivity;
import hik.business.os.convergence.feature.home.view.ToolWebActivity;

/**
 * The tools page's batch-upgrade call opens the LAN batch upgrade. The host is attached, not
 * created (it needs a login); the bridge is built as its setupWebView builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolWebJsInterfaceTest {

    @Test
    public void theBatchUpgradeCallOpensTheLanBatchUpgrade() {
        ToolWebActivity activity = Robolectric.buildActivity(ToolWebActivity.class, new Intent()).get();
        ToolWebJsInterface bridge = new ToolWebJsInterface(activity);

        bridge.jumpOnSiteBatchUpgrade();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LanDeviceBatchUpgradeActivity.class.getName(), next.getComponent().getClassName());
    }
}
