/*
 * Runs a round trip between web screens: a router on a plain host pushes a page, which starts an
 * HPCWebViewActivity, and that screen is then created from the captured intent. Its JavaScript
 * bridge receives a navigator_pop command carrying a result. Both hand-back paths are checked: the
 * screen's activity result and the callback lambda given to the router.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.AppHelpers;
import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.webview.resolve.RealJsInterface;
import hik.common.os.webview.router.Present;
import hik.common.os.webview.router.RouterInfo;
import hik.hpc.webview.HPCWebViewActivity;
import hik.hpc.webview.common.HPCCommonWebRouter;
import hik.hpc.webview.common.ViewModelObserver;
import hik.hpc.webview.model.H5Result;
import kotlin.Unit;

/** A web screen's router (WebRouterImpl) as its page pops itself with a result: the screen closes and hands the result to the page that opened it. */
@RunWith(RobolectricTestRunner.class)
public class WebRouterImplTest {

    @Test
    public void thePagesPopHandsItsResultBack() throws Exception {
        // A saved login has to exist before the web screen is set up, so it comes first.
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Collects every result the router's callback receives; the last check expects exactly
        // one.
        List<H5Result> results = new ArrayList<>();
        // The observer's methods are left empty because only the push and the result callback
        // matter here.
        ViewModelObserver observer = new ViewModelObserver() {
            @Override public void onPresent(Present info, HPCCommonWebRouter router) { }
            @Override public void onRoute(RouterInfo info, HPCCommonWebRouter router) { }
        };
        // a web page's router pushes the support case list (a full link): HPCWebViewActivity.start with the result callback
        String url = AppHelpers.INSTANCE.getCaseListUrl();
        // The lambda returns Unit.INSTANCE because the callback is a Kotlin function type that
        // returns Unit.
        new HPCCommonWebRouter(host, url, null, observer, r -> { results.add(r); return Unit.INSTANCE; })
                .push(new RouterInfo(url, null, false));
        Intent intent = shadowOf(host).getNextStartedActivity();

        HPCWebViewActivity page = Robolectric.buildActivity(HPCWebViewActivity.class, intent).setup().get();
        // Runs tasks posted during creation before the bridge is read from the web view.
        shadowOf(Looper.getMainLooper()).idle();
        RealJsInterface bridge = (RealJsInterface) shadowOf(page.actualWebView.getWebView())
                .getJavascriptInterface(RealJsInterface.JS_MODULE_NAME);
        // The pop has an empty url and a JSON object as its result; that object comes back as a
        // string in both the result intent's extra and the H5Result.
        bridge.postMessage("{\"cmd\":\"navigator_pop\",\"sequence\":\"1\",\"data\":{\"url\":\"\",\"result\":{\"caseId\":\"7\"}}}");
        // Drains the main looper so any pop handling posted there runs before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("{\"caseId\":\"7\"}", shadowOf(page).getResultIntent().getStringExtra("result_extra_data"));
        assertEquals(1, results.size());
        assertEquals("{\"caseId\":\"7\"}", results.get(0).getResult());
    }
}
