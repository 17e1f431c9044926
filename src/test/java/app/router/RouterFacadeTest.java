package app.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import hik.business.os.convergence.feature.account.login.DemoActivity;
import hik.hpc.webview.HPCWebViewActivity;

/** The router's web entry as RouteDelegate hands it a page: the web screen is started for a result with the page's address and the caller's extras. */
@RunWith(RobolectricTestRunner.class)
public class RouterFacadeTest {

    @Test
    public void aWebPageOpensInTheWebScreenForAResult() {
        DemoActivity host = Robolectric.buildActivity(DemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)).setup().get();
        Bundle extras = new Bundle();
        extras.putString("result_extra_data_external", "{\"siteId\":\"s1\"}");

        RouterFacade.openWebView(host, "https://page.example.invalid/tools/index.html", extras, 11, null);

        // The web screen needs a login: its intent is checked, the screen not created.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(11, started.requestCode);
        assertEquals(HPCWebViewActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getStringExtra("url").startsWith("https://page.example.invalid/tools/index.html"));
        assertEquals("{\"siteId\":\"s1\"}", started.intent.getStringExtra("result_extra_data_external"));
    }
}
