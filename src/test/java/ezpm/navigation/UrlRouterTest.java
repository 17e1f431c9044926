package ezpm.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.feature.account.login.DemoActivity;

/** The page router as a web page's universal-router link reaches it: the page opens without the language parameter, and appclosepage=1 closes the sender. */
@RunWith(RobolectricTestRunner.class)
public class UrlRouterTest {

    @Test
    public void aUniversalRouterLinkOpensItsPageAndClosesTheSender() {
        DemoActivity host = Robolectric.buildActivity(DemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)).setup().get();

        UrlRouter.INSTANCE.routeUrl(host, "universalRouter://regular_report_page?from=home&lan=en&appclosepage=1");
        shadowOf(Looper.getMainLooper()).idle();

        // A page that the route table doesn't name is a Flutter page: its intent is checked, the screen not created.
        Intent next = shadowOf(host).getNextStartedActivity();
        String route = next.getStringExtra("route");
        assertEquals("regular_report_page?from=home&appclosepage=1", route);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(host.isFinishing());
    }
}
