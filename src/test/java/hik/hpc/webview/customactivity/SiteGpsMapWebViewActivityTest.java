package hik.hpc.webview.customactivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.AppHelpers;
import hik.business.os.convergence.app.SavedLogin;
import kotlin.Unit;

/** The site map, opened as the Flutter site service opens it (SiteHelper.openGpsMap), loads the map page with the site's location. */
@RunWith(RobolectricTestRunner.class)
public class SiteGpsMapWebViewActivityTest {

    @Test
    public void theMapScreenLoadsTheMapPageWithTheLocation() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // SiteServiceImpl: url = AppHelpers.INSTANCE.getSiteMapUrl() + "?lat=..&lng=..&lan=.." ; SiteHelper.openGpsMap sets the callback, then "url"
        String url = AppHelpers.INSTANCE.getSiteMapUrl() + "?lat=30.1&lng=120.2&lan=en&street=&address=&city=&province=";
        SiteGpsMapWebViewActivity.Companion.setOnLocationReadyCallback(location -> Unit.INSTANCE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiteGpsMapWebViewActivity.class).putExtra("url", url);

        SiteGpsMapWebViewActivity map = Robolectric.buildActivity(SiteGpsMapWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        String loaded = shadowOf(map.actualWebView.getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(url));
    }
}
