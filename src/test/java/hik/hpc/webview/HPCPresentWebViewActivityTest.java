package hik.hpc.webview;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.common.os.webview.WrapperWebView;

/** A page presented from the bottom (WebViewLauncher.launch), logged in: the screen installs its web container and loads the pushed address. */
@RunWith(RobolectricTestRunner.class)
public class HPCPresentWebViewActivityTest {

    @Test
    public void thePresentedScreenLoadsThePushedPage() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        String page = CloudRetrofitClient.URL_AREA_EU + "webapp/App/index.html";
        // WebViewLauncher.launch(activity, bundle, baseUrl): the bundle's extras, pushUrl set before the start
        HPCPresentWebViewActivity.Companion.setPushUrl(page);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HPCPresentWebViewActivity.class).putExtras(new Bundle());

        HPCPresentWebViewActivity present = Robolectric.buildActivity(HPCPresentWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        String loaded = shadowOf(present.actualWebView.getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(page));

        // The page's renderer dies: the event is handled (the app lives on) and the screen swaps in a fresh web view on the same page.
        WrapperWebView gone = present.actualWebView;
        assertTrue(shadowOf(gone.getWebView()).getWebViewClient().onRenderProcessGone(gone.getWebView(), null));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(gone, present.actualWebView);
        assertTrue(shadowOf(present.actualWebView.getWebView()).getLastLoadedUrl().startsWith(page));
    }
}
