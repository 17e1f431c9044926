package app.webjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.feature.site.detail.SiteBaseInfoActivity;

/**
 * The site page asks the app for its info through postMessage and gets the answer back as
 * App.receiveMessage(...). The host is attached, not created (it needs a login); the bridge is
 * built as its onCreate builds it, with the page's web view.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteWebJsBridgeTest {

    @Test
    public void thePageGetsTheAppInfoBack() throws Exception {
        SiteBaseInfoActivity activity = Robolectric.buildActivity(SiteBaseInfoActivity.class, new Intent()).get();
        WebView webView = new WebView(activity);
        SiteWebJsBridge bridge = new SiteWebJsBridge(activity, webView);

        bridge.postMessage("{\"cmd\":\"appInfo_getInfo\",\"sequence\":\"7\",\"data\":{}}");
        shadowOf(Looper.getMainLooper()).idle();

        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("App.receiveMessage(") && script.endsWith(")"));
        JSONObject reply = new JSONObject(script.substring("App.receiveMessage(".length(), script.length() - 1));
        assertEquals("appInfo_getInfo", reply.getString("cmd"));
        assertEquals("7", reply.getString("sequence"));
        JSONObject data = reply.getJSONObject("data");
        assertEquals(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName, data.getString("appVersion"));
        assertEquals(0, data.getJSONObject("safeArea").getInt("left"));
    }
}
