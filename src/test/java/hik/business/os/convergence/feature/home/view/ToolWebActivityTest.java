package hik.business.os.convergence.feature.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.home.web.ToolWebJsInterface;
import hik.common.os.scanqrcode.view.QrScanActivity;

/**
 * The tools page exposes one bridge under "statistics" and "app"; its scan call opens the scanner
 * and takes the page off the back stack. The screen is not created (it needs a login): its web
 * view setup runs on the attached screen as BaseWebActivity.initView runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolWebActivityTest {

    @Test
    public void thePagesScanCallOpensTheScanner() {
        ToolWebActivity activity = Robolectric.buildActivity(ToolWebActivity.class, new Intent()).get();
        activity.webView = new WebView(activity);
        activity.setupWebView(activity.webView);

        Object app = shadowOf(activity.webView).getJavascriptInterface("app");
        assertSame(app, shadowOf(activity.webView).getJavascriptInterface("statistics"));
        assertSame(activity, ((ToolWebJsInterface) app).activity);

        ((ToolWebJsInterface) app).jumpToScan("{}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrScanActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // without a title the given url is kept
        Intent intent = new Intent().putExtra("INTENT_URL", "https://example.com/page");
        ToolWebActivity untitled = Robolectric.buildActivity(ToolWebActivity.class, intent).get();
        untitled.initData();
        assertEquals("https://example.com/page", untitled.getUrl());
    }
}
