/*
 * Builds a JsInvoker that records everything sent to it in a list and passes it, wrapped in a
 * ResponseCallback, to fetchSiteModel. It expects exactly one recorded item, an empty map, and no
 * command, script or error.
 */
package hik.business.os.convergence.feature.web.service;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.jsbridge.ResponseCallback;
import hik.common.os.webview.JsInvoker;
import hik.hpc.webview.arouter.SiteFunctionService;

/** The page's "alarm_getCurSiteInfo", as SiteJsBridge hands it to the provider: with no site loaded (logged out) the page gets an empty site model. */
@RunWith(RobolectricTestRunner.class)
public class SiteFunctionServicelmplTest {

    @Test
    public void withNoSiteLoadedThePageGetsAnEmptyModel() {
        List<Object> sent = new ArrayList<>();
        // Each invoke method records only its command or script, and receiveError records a
        // prefixed text. receiveMessage records the data object itself, so the list's content
        // shows which path the answer took.
        JsInvoker page = new JsInvoker() {
            @Override public String getCmd() { return "alarm_getCurSiteInfo"; }
            @Override public String getSequence() { return "1"; }
            @Override public void invokeAction(String javascript) { sent.add(javascript); }
            @Override public void invokeAction(String command, Object data) { sent.add(command); }
            @Override public void invokeActionWithoutWrap(String command, Object data) { sent.add(command); }
            @Override public void receiveError(String error) { sent.add("error " + error); }
            @Override public void receiveMessage(Object message) { sent.add(message); }
        };

        SiteFunctionService service = ARouter.getInstance().navigation(SiteFunctionService.class);
        service.fetchSiteModel("site-1", new ResponseCallback(page, 1));

        // The expected list holds one empty map. Only receiveMessage can add that, since every
        // other method adds a string.
        assertEquals(Collections.singletonList(Collections.emptyMap()), sent);
    }
}
