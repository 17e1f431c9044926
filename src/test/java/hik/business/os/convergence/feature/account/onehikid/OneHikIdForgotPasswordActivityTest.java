package hik.business.os.convergence.feature.account.onehikid;

import static org.junit.Assert.assertEquals;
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

/** The forgot-password page takes the address HPCEntryImpl.openHpcReport hands over and closes when the page returns to the login. */
@RunWith(RobolectricTestRunner.class)
public class OneHikIdForgotPasswordActivityTest {

    @Test
    public void theForgotPasswordPageClosesWhenThePageReturnsToTheLogin() {
        String service = OneHikIdActivity.getServiceUrl();
        String url = "https://sso.example/forgotPassword?email=a%40b.c&plateFormType=9&service=" + Uri.encode(service);
        // As HPCEntryImpl.openHpcReport builds it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneHikIdForgotPasswordActivity.class)
                .putExtra("extra_url", url)
                .putExtra("extra_title", (String) null);

        OneHikIdForgotPasswordActivity activity =
                Robolectric.buildActivity(OneHikIdForgotPasswordActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, activity.getUrl());

        // The reset ends on the login page with the same service: the screen closes, back to the login.
        activity.onPageStarted(activity.webView, "https://sso.example/login?service=" + Uri.encode(service));
        assertTrue(activity.isFinishing());
    }
}
