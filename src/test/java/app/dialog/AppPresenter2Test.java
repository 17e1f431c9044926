/*
 * Checks both ways a points link reaches the web screen. In the first, openPageAfterLogin is
 * called directly while logged in. In the second, after an e-partner login, NavigationCallback2
 * picks up a product id and method stored on App. Each path is judged by the next activity the
 * host started: an HPCWebViewActivity whose url extra contains the product detail path with the
 * given id.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callback6.AccountPrefs;
import app.flutter.callbacks.NavigationCallback2;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode;
import hik.business.os.convergence.feature.account.login.DemoActivity;
import hik.hpc.webview.HPCWebViewActivity;

/** A points link opened once logged in, or pending after an e-partner login: the web screen shows the product that the link names. */
@RunWith(RobolectricTestRunner.class)
public class AppPresenter2Test {

    @Test
    public void aPointsLinkOpensTheProductItNames() throws Exception {
        SavedLogin.logInAtStart();
        DemoActivity host = Robolectric.buildActivity(DemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)).setup().get();
        // Drains the activities started while the host was set up, so the next
        // getNextStartedActivity returns only what openPageAfterLogin starts.
        while (shadowOf(host).getNextStartedActivity() != null) { }

        new AppPresenter2().openPageAfterLogin("points", "p-42", null, null);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(HPCWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("url").contains("pointsMall/productDetail/p-42"));

        // The Epartner login mode, product p-7 and the points method together form the pending
        // link that NavigationCallback2(8).onActivity then opens on host.
        AccountPrefs.getInstance().setLoginMode(LoginMode.Epartner);
        App.Companion.setProductId("p-7");
        App.Companion.setEpartnerMethod("points");
        new NavigationCallback2(8).onActivity(host);
        started = shadowOf(host).getNextStartedActivity();
        assertEquals(HPCWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("url").contains("pointsMall/productDetail/p-7"));
    }
}
