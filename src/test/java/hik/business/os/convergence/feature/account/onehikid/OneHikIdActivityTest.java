package hik.business.os.convergence.feature.account.onehikid;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.onehikid.OneHikIdWebClient;

/** The One Hik ID login page, as LoginV2Activity opens it: its web view is driven by OneHikIdWebClient and the page stands ready for the ticket. */
@RunWith(RobolectricTestRunner.class)
public class OneHikIdActivityTest {

    @Test
    public void theLoginPageDrivesItsWebViewAndWaitsForTheTicket() {
        // As OneHikIdActivity.start(this, "", "") builds it (LoginV2Activity).
        OneHikIdActivity.Companion.setPageType(OneHikIdPageType.LOGIN);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneHikIdActivity.class)
                .putExtra("account", "")
                .putExtra("phone", "");

        OneHikIdActivity activity = Robolectric.buildActivity(OneHikIdActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(activity, OneHikIdActivity.Companion.getActiveInstance());
        assertTrue(shadowOf(activity.getBinding().onehikidWebview).getWebViewClient() instanceof OneHikIdWebClient);
    }
}
