package ezpm.app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.feature.account.login.DemoActivity;

/** The app-launch link router as the splash hands it a link (UriRouteAction): a page it has no own route for is pushed through the universal router with its parameters. */
@RunWith(RobolectricTestRunner.class)
public class PageUrlRouterTest {

    @Test
    public void anAppLaunchLinkOpensItsPageWithItsParameters() {
        DemoActivity host = Robolectric.buildActivity(DemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)).setup().get();
        Uri link = Uri.parse("hik-proconnect://open/app/launch?page=regular_report_page&from=mail");
        assertTrue(PageUrlRouter.isAppLaunchUri(link));

        PageUrlRouter.routePageDefault(host, link);
        shadowOf(Looper.getMainLooper()).idle();

        // A page that the route table doesn't name is a Flutter page: its intent is checked, the screen not created.
        Intent next = shadowOf(host).getNextStartedActivity();
        String route = next.getStringExtra("route");
        assertTrue(route, route.startsWith("regular_report_page?"));
        assertTrue(route, route.contains("from=mail"));

        // A params value that is not Base64 is dropped: the page still opens with the link's other parameters.
        PageUrlRouter.routePageDefault(host,
                Uri.parse("hik-proconnect://open/app/launch?page=regular_report_page&params=daily&from=mail2"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent badParamsNext = shadowOf(host).getNextStartedActivity();
        assertNotNull(badParamsNext);
        String badParamsRoute = badParamsNext.getStringExtra("route");
        assertTrue(badParamsRoute, badParamsRoute.startsWith("regular_report_page?"));
        assertTrue(badParamsRoute, badParamsRoute.contains("from=mail2"));
    }
}
