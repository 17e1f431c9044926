package hik.business.os.convergence.feature.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.home.web.SecurityToolJsInterface;
import hik.business.os.convergence.feature.device.batchupgrade.LanDeviceBatchUpgradeActivity;

/**
 * The security tools page exposes one bridge under "statistics" and "app"; its batch-upgrade
 * call opens the LAN batch upgrade. The screen is not created (it needs a login): its web view
 * setup runs on the attached screen as BaseWebActivity.initView runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityToolWebActivityTest {

    @Test
    public void thePagesBridgeOpensTheBatchUpgrade() {
        SecurityToolWebActivity activity = Robolectric.buildActivity(SecurityToolWebActivity.class, new Intent()).get();
        activity.webView = new WebView(activity);
        activity.setupWebView(activity.webView);

        Object statistics = shadowOf(activity.webView).getJavascriptInterface("statistics");
        assertSame(statistics, shadowOf(activity.webView).getJavascriptInterface("app"));
        assertSame(activity, ((SecurityToolJsInterface) statistics).activity);

        ((SecurityToolJsInterface) statistics).jumpOnSiteBatchUpgrade();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LanDeviceBatchUpgradeActivity.class.getName(), next.getComponent().getClassName());
    }
}
