package hik.hpc.webview.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.feature.account.login.DemoActivity;
import hik.common.os.webview.router.Present;
import hik.common.os.webview.router.RouterInfo;
import hik.hpc.webview.HPCWebViewActivity;

/** The H5 pages' router as a message page pushes a full link: the link opens in a new web screen with the page's params. */
@RunWith(RobolectricTestRunner.class)
public class HPCCommonWebRouterTest {

    @Test
    public void aPushedFullLinkOpensInANewWebScreen() {
        // MessageActivity builds the router with itself as host; that screen needs a login, so an account screen hosts it here.
        DemoActivity host = Robolectric.buildActivity(DemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)).setup().get();
        ViewModelObserver observer = new ViewModelObserver() {
            @Override public void onPresent(Present info, HPCCommonWebRouter router) { }
            @Override public void onRoute(RouterInfo info, HPCCommonWebRouter router) { }
        };
        HPCCommonWebRouter router = new HPCCommonWebRouter(host, "https://h5.example.invalid/message/index.html", null, observer, null);

        // The page's push call: a full link with its params, not in the browser.
        router.push(new RouterInfo("https://h5.example.invalid/message/detail.html", "{\"id\":\"7\"}", false));

        // The web screen needs a login: its intent is checked, the screen not created.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(HPCWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").startsWith("https://h5.example.invalid/message/detail.html"));
        assertEquals("{\"id\":\"7\"}", next.getStringExtra("params"));
        assertFalse(host.isFinishing());
    }
}
