package hik.common.os.deviceconfigwebview;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import java.io.File;
import java.lang.reflect.Field;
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
        WebViewPreLoader.INSTANCE.release();
    }
}
