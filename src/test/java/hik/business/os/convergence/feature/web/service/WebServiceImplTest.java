package hik.business.os.convergence.feature.web.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.feature.account.login.DemoActivity;
import hik.common.os.webview.arouter.WebViewService;

/** The web view's URL router, as WebViewClientImpl hands it a URL: an in-app router link is taken (and closes the page when it asks to), a plain web link is left to the web view. */
@RunWith(RobolectricTestRunner.class)
public class WebServiceImplTest {

    @Test
    public void anAppRouterLinkIsTakenAndAWebLinkIsNot() {
        // the web page's host screen: here one that the app allows before login
        DemoActivity page = Robolectric.buildActivity(DemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebViewService service = ARouter.getInstance().navigation(WebViewService.class);

        assertFalse(service.handleUniversalRouter(page, "https://www.example.org/help"));
        assertFalse(page.isFinishing());

        assertTrue(service.handleUniversalRouter(page, "universalRouter://example/page?appclosepage=1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(page.isFinishing());
    }
}
