package hik.common.os.webview.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.navigation.UrlRouter;
import hik.business.os.convergence.feature.account.login.DemoActivity;
import hik.hpc.webview.common.HPCCommonWebRouter;
import hik.hpc.webview.common.ViewModelObserver;

/** The web routers' shared step as the web screens' route handler (ActivityRouteHandler) uses it: an in-app page path joins the current page's address, before its hash route. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebRouterTest {

    @Test
    public void anInAppPathJoinsTheCurrentPagesAddress() {
        DemoActivity host = Robolectric.buildActivity(DemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)).setup().get();
        ViewModelObserver observer = new ViewModelObserver() {
            @Override public void onPresent(Present info, HPCCommonWebRouter router) { }
            @Override public void onRoute(RouterInfo info, HPCCommonWebRouter router) { }
        };
        CommonWebRouter router = new HPCCommonWebRouter(host, "https://h5.example.invalid/message/index.html#/list", null, observer, null);

        // ActivityRouteHandler: the base is the page's address without its fragment.
        String baseUrl = UrlRouter.INSTANCE.stripFragment("https://h5.example.invalid/message/index.html#/list");
        Bundle bundle = router.toNavBundle(new RouterInfo("/detail", "{\"id\":\"7\"}", false), baseUrl);

        String url = bundle.getString("url");
        assertTrue(url, url.startsWith("https://h5.example.invalid/message/index.html#/detail"));
        assertEquals("{\"id\":\"7\"}", bundle.getString("params"));
    }
}
