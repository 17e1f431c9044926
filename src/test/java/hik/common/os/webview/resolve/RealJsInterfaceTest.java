package hik.common.os.webview.resolve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.common.os.webview.WebViewPool;
import hik.common.os.webview.WrapperWebView;
import hik.hpc.webview.HPCPresentWebViewActivity;

/**
 * The web container's "App" object: a page at a trusted address asks for the app's info and gets
 * it back as App.receiveMessage(...). The container is installed by its host's installWebView on
 * a pooled web view; the host is attached, not created (it needs a login).
 */
@RunWith(RobolectricTestRunner.class)
public class RealJsInterfaceTest {

    @Test
    public void aTrustedPageGetsTheAppInfoBack() throws Exception {
        // A page of the Europe cloud, one of the trusted addresses.
        HPCPresentWebViewActivity.Companion.setPushUrl(CloudRetrofitClient.URL_AREA_EU + "webapp/App/index.html");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HPCPresentWebViewActivity.class);
        HPCPresentWebViewActivity activity = Robolectric.buildActivity(HPCPresentWebViewActivity.class, intent).get();
        WrapperWebView view = activity.installWebView(WebViewPool.INSTANCE.getWebView(activity));

        RealJsInterface bridge = (RealJsInterface) shadowOf(view.getWebView()).getJavascriptInterface(RealJsInterface.JS_MODULE_NAME);
        bridge.postMessage("{\"cmd\":\"appInfo_getInfo\",\"sequence\":\"3\"}");
        shadowOf(Looper.getMainLooper()).idle();

        String script = shadowOf(view.getWebView()).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("App.receiveMessage("));
        JSONObject reply = new JSONObject(script.substring("App.receiveMessage(".length(), script.length() - 1));
        assertEquals("appInfo_getInfo", reply.getString("cmd"));
        assertEquals("3", reply.getString("sequence"));
        assertTrue(reply.getJSONObject("data").has("appVersion"));
    }
}
