package hik.common.os.deviceconfigwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.common.os.commonresourceupdate.CommonResourceUpdateManager;
import hik.common.os.deviceconfigwebview.model.DeviceInfo;
import hik.common.os.deviceconfigwebview.model.DeviceType;
import hik.common.os.deviceconfigwebview.model.DeviceWebResourceType;
import hik.common.os.deviceconfigwebview.model.Platform;
import hik.common.os.deviceconfigwebview.webview.DeviceConfigWebViewClient;
import hik.common.os.web.utils.MD5Utils;

/**
 * The AX hybrid pro configuration page is preloaded as the alarm main screen asks: with no
 * network the update check fails, and the web package unpacked earlier is served from the local
 * server in a web view whose "app" object is the preloaded bridge; once the page reports
 * preLoadFinished through it, the preloaded view is ready to attach.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewPreLoaderTest {

    @Test
    public void thePreloadedPageBecomesReadyToAttach() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As the start's init thread sets the helper up (ezpm.startup.TaskRunnable); a repeated call does nothing.
        DeviceConfigHelper.getInstance().init(app, new File(app.getExternalFilesDir(null), "deviceConfig").getAbsolutePath(), false, true);
        DeviceWebResourceType type = new DeviceWebResourceType(DeviceType.AX_HYBRID_PRO_OTAP, Platform.Mobile, null);
        // A package unpacked on an earlier update.
        File packageDir = new File(CommonResourceUpdateManager.INSTANCE.getUnZipFilePath(type.convertResourceType()));
        packageDir.mkdirs();
        Files.write(new File(packageDir, "index.html").toPath(), "<html></html>".getBytes(StandardCharsets.UTF_8));

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceSerial("Q12345678");
        deviceInfo.setDeviceType(DeviceType.AX_HYBRID_PRO_OTAP);
        DeviceConfigHelper.getInstance().preloadWeb(type, "/blankPage?userType=installer&userName=", false, deviceInfo);
        for (int i = 0; i < 300 && WebViewPreLoader.INSTANCE.getPreloadedClient() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(WebViewPreLoader.INSTANCE.getPreloadedClient());

        Field field = WebViewPreLoader.class.getDeclaredField("preloadedWebView");
        field.setAccessible(true);
        WebView webView = (WebView) field.get(null);
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().contains(":" + WebViewPreLoader.INSTANCE.getPreloadedPort()));
        WebViewPreLoader.PreloadedAppBridge bridge = (WebViewPreLoader.PreloadedAppBridge) shadowOf(webView).getJavascriptInterface("app");

        bridge.webPushNative("{\"data\":{\"funcModule\":\"preLoadFinished\"}}");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(WebViewPreLoader.INSTANCE.isReady());
        assertSame(webView, WebViewPreLoader.INSTANCE.attach(app, null));
        aFileAskedWithAQueryIsServedOnItsDigest();
        theViewsCredentialsAnswerOnlyTheLocalServer(WebViewPreLoader.INSTANCE.getPreloadedClient(), webView);
        WebViewPreLoader.INSTANCE.release();
    }

    // The view's user name answers the local server's challenge; another host asking with the same realm gets none.
    private static void theViewsCredentialsAnswerOnlyTheLocalServer(DeviceConfigWebViewClient client, WebView webView) {
        String[] answered = new String[1];
        HttpAuthHandler handler = new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                answered[0] = username;
            }

            @Override
            public void cancel() {
            }
        };
        client.onReceivedHttpAuthRequest(webView, handler, "cloud.example", "ipsc@host.com");
        assertNull(answered[0]);
        client.onReceivedHttpAuthRequest(webView, handler, "127.0.0.1", "ipsc@host.com");
        assertNotNull(answered[0]);
    }

    // A page file asked with a query ("index.html?v=1"): the local server asks for the digest, and the answer naming that uri gets the file.
    private static void aFileAskedWithAQueryIsServedOnItsDigest() throws Exception {
        String uri = "/index.html?v=1";
        URL url = new URL("http://127.0.0.1:" + WebViewPreLoader.INSTANCE.getPreloadedPort() + uri);
        HttpURLConnection challenge = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        assertEquals(401, challenge.getResponseCode());
        String nonce = challenge.getHeaderField("WWW-Authenticate").replaceAll(".*nonce=\"([^\"]+)\".*", "$1");
        challenge.disconnect();
        Field userField = WebViewPreLoader.class.getDeclaredField("userName");
        Field passwordField = WebViewPreLoader.class.getDeclaredField("password");
        userField.setAccessible(true);
        passwordField.setAccessible(true);
        String user = (String) userField.get(null);
        String ha1 = MD5Utils.toMD5String(user + ":ipsc@host.com:" + passwordField.get(null));
        String response = MD5Utils.toMD5String(ha1 + ":" + nonce + ":00000001:0a4f113b:auth:" + MD5Utils.toMD5String("GET:" + uri));
        HttpURLConnection answer = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        answer.setRequestProperty("Authorization", "Digest username=\"" + user + "\", realm=\"ipsc@host.com\", nonce=\"" + nonce
                + "\", uri=\"" + uri + "\", qop=auth, nc=00000001, cnonce=\"0a4f113b\", response=\"" + response + "\"");
        assertEquals(200, answer.getResponseCode());
        answer.disconnect();
    }
}
