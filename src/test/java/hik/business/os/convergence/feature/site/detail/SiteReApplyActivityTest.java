package hik.business.os.convergence.feature.site.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;

/**
 * The re-apply page of a site whose hosting was cancelled, as the universal router opens it
 * ("/site/reapply" with the site): it tells the state, and its button asks to request hosting again.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteReApplyActivityTest {

    @Test
    public void showsTheCancelledHostingAndAsksBeforeRequestingAgain() throws Exception {
        SavedLogin.logInAtStart();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiteReApplyActivity.class)
                .putExtra("UNIVERSAL_EXTRA_PARAMS_STR",
                        "{\"site\":\"{\\\"id\\\":\\\"site-1\\\",\\\"siteName\\\":\\\"Shop\\\",\\\"delegateState\\\":3}\"}");
        SiteReApplyActivity activity = Robolectric.buildActivity(SiteReApplyActivity.class, intent).setup().get();

        assertEquals("Shop", ((TextView) activity.findViewById(R.id.site_name_tv)).getText().toString());
        String state = ((TextView) activity.findViewById(R.id.site_re_apply_host_permission_tv)).getText().toString();
        assertTrue(state, state.endsWith(activity.getString(R.string.kOSCVGHostCancelledAndRequest)));

        // LoadingButton listens on its inner button
        activity.findViewById(R.id.site_re_apply_again_btn).findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }
}
