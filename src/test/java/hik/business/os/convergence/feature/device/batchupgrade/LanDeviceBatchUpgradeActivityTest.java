package hik.business.os.convergence.feature.device.batchupgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.lanbatchupgrade.JsBridge;

/**
 * The LAN batch upgrade page exposes one bridge under "app", "sadp", "hcnetsdk" and
 * "deviceupdate"; the page's back call closes the screen, and a link to another site opens outside
 * the app. The screen is not created (it needs a login): its web view setup runs on the attached
 * screen as BaseWebActivity.initView runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class LanDeviceBatchUpgradeActivityTest {

    @Test
    public void thePagesBackCallClosesTheScreen() {
        // As SecurityToolTask / ToolWebTask start it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanDeviceBatchUpgradeActivity.class);
        LanDeviceBatchUpgradeActivity activity = Robolectric.buildActivity(LanDeviceBatchUpgradeActivity.class, intent).get();
        activity.webView = new WebView(activity);
        activity.setupWebView(activity.webView);

        Object app = shadowOf(activity.webView).getJavascriptInterface("app");
        for (String name : new String[] {"sadp", "hcnetsdk", "deviceupdate"}) {
            assertSame(app, shadowOf(activity.webView).getJavascriptInterface(name));
        }
        assertSame(activity, ((JsBridge) app).getActivity());

        ((JsBridge) app).onJsBackPressed();
        assertTrue(activity.isFinishing());

        // back with page history goes back in the page
        LanDeviceBatchUpgradeActivity withHistory = Robolectric.buildActivity(LanDeviceBatchUpgradeActivity.class, intent).get();
        withHistory.webView = new WebView(withHistory);
        shadowOf(withHistory.webView).setCanGoBack(true);
        withHistory.onBackPressed();
        assertEquals(1, shadowOf(withHistory.webView).getGoBackInvocations());
        assertFalse(withHistory.isFinishing());

        // a link within the page's site loads in place; a link to another site opens outside the app
        withHistory.url = "https://cloud.example/webapp/App/index.html#/upgradeTools?lan=en";
        withHistory.onPageStarted(withHistory.webView, "https://cloud.example/webapp/App/index.html#/upgradeTools/list");
        assertEquals("https://cloud.example/webapp/App/index.html#/upgradeTools/list", shadowOf(withHistory.webView).getLastLoadedUrl());
        withHistory.onPageStarted(withHistory.webView, "https://other.example/help.html");
        assertEquals("https://cloud.example/webapp/App/index.html#/upgradeTools/list", shadowOf(withHistory.webView).getLastLoadedUrl());
        Intent opened = shadowOf(withHistory).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://other.example/help.html", opened.getDataString());
    }
}
