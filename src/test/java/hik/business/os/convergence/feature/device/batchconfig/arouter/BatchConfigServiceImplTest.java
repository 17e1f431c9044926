/*
 * Checks that the service locator resolves BatchConfigService to BatchConfigServiceImpl, then
 * builds a RemoteConfigWebView on a FragmentActivity and checks that its web view client holds the
 * same cookie jar instance as CloudRetrofitClient. It then asks the client for the device host of
 * a request whose HPCRequestType is "1" and checks that the result uses https and has no trailing
 * slash, so paths can be appended to it directly.
 */
package hik.business.os.convergence.feature.device.batchconfig.arouter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.remoteconfig.RemoteConfigWebView;
import hik.business.os.remoteconfig.arouter.BatchConfigService;

/** The batch-config service, as the config web view's client uses it: a cloud-typed request goes to the cloud's host, with the cloud's cookies. */
@RunWith(RobolectricTestRunner.class)
public class BatchConfigServiceImplTest {

    @Test
    public void theConfigPageTalksToTheCloudHostWithTheCloudCookies() {
        assertTrue(ServiceLocator.getService(BatchConfigService.class) instanceof BatchConfigServiceImpl);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class,
                new Intent().putExtra("isBeforeLogin", true)).setup().get();
        // RemoteConfigWebViewClient(view): cookieJar = ARouter.getInstance().navigation(BatchConfigService::class.java).getCookieJar()!!
        RemoteConfigWebView webView = new RemoteConfigWebView(host);
        // assertSame, not assertEquals: the client must share the cloud client's own jar, so
        // cookies stored through either side are visible to both.
        assertSame(CloudRetrofitClient.getInstance().getCookieJar(), webView.webViewClient.getCookieJar());

        // RemoteConfigWebViewClient.getDeviceHost: ServiceLocator.getService(BatchConfigService::class.java).getBaseUrl()!!
        String deviceHost = webView.webViewClient.getDeviceHost(Collections.singletonMap("HPCRequestType", "1"));
        assertTrue(deviceHost.startsWith("https://"));
        assertFalse(deviceHost.endsWith("/"));
    }
}
