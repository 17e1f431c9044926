package hik.business.os.convergence.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import hik.business.os.convergence.feature.account.login.DemoActivity;
import hik.common.os.universalrouter.UniversalRouter;
import hik.hpc.webview.HPCPresentWebViewActivity;
import hik.hpc.webview.module.OnSiteActivity;

/** The universal router's local-H5 handler as a page pushes "localh5/onsite": the on-site module is checked for, then the on-site page opens. */
@RunWith(RobolectricTestRunner.class)
public class UniversalRouterHandlerTest {

    @Test
    public void theOnSiteRouteChecksItsModuleThenOpensTheOnSitePage() throws InterruptedException {
        DemoActivity host = Robolectric.buildActivity(DemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)).setup().get();

        // App.onCreate adds RouteInterceptor to the universal router; it hands local H5 routes to UniversalRouterHandler.
        UniversalRouter.INSTANCE.push(host, "universalRouter://localh5/onsite", null, null);
        shadowOf(Looper.getMainLooper()).idle();

        // The module check asks the server (none here: its error path); the loading shows until the answer.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        // On the error the page opens with the module on disk or none: its intent is checked, the screen not created.
        Intent next = null;
        for (int i = 0; i < 150 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(host).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(OnSiteActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(loading.isShowing());

        // The licence route with a numeric service type opens the service key page for that type.
        UniversalRouter.INSTANCE.push(host, "universalRouter://service/license?{\"type\":12}", null, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent licence = shadowOf(host).getNextStartedActivity();
        assertNotNull(licence);
        assertEquals(HPCPresentWebViewActivity.class.getName(), licence.getComponent().getClassName());
        String licenceUrl = HPCPresentWebViewActivity.Companion.getPushUrl();
        assertTrue(licenceUrl, licenceUrl.contains("service-key?service=12"));
    }
}
