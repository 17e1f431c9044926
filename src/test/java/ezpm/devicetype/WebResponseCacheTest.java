package ezpm.devicetype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebResourceResponse;

import androidx.fragment.app.FragmentActivity;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.remoteconfig.RemoteConfigWebView;
import hik.business.os.remoteconfig.model.LocalCacheRequest;
import hik.business.os.remoteconfig.model.RemoteConfigDeviceModel;

/** The remote config page's capabilities cache, as its web view client takes it from the remote-config service: an answer kept for a device's serial and version is served again from the app's database. */
@RunWith(RobolectricTestRunner.class)
public class WebResponseCacheTest {

    @Test
    public void aCapabilitiesAnswerIsServedAgainForTheSameDeviceAndVersion() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class,
                new Intent().putExtra("isBeforeLogin", true)).setup().get();
        LocalCacheRequest cache = new RemoteConfigWebView(host).webViewClient.getLocalCacheRequest();
        String url = "/ISAPI/System/capabilities";
        assertTrue(cache.needCache(url));

        RemoteConfigDeviceModel device = new RemoteConfigDeviceModel();
        device.setDeviceSerial("Q12345678");
        device.setDeviceVersion("V5.7.0 build 230101");
        // The page's local server thread stores and reads the answers (Room refuses the main thread).
        ExecutorService server = Executors.newSingleThreadExecutor();
        WebResourceResponse kept = server.submit(() -> {
            cache.cacheResponseData(device, url, "<DeviceCap/>", "utf-8", "application/xml");
            return cache.getResponseDataCache(device, url);
        }).get();
        assertEquals(200, kept.getStatusCode());
        assertEquals("application/xml", kept.getMimeType());
        assertEquals("<DeviceCap/>", new String(kept.getData().readAllBytes(), StandardCharsets.UTF_8));

        device.setDeviceVersion("V5.8.0 build 240101");
        assertNull(server.submit(() -> cache.getResponseDataCache(device, url)).get());
    }
}
