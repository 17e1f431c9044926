package hik.business.os.convergence.feature.site.invite;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;

/** The site share/handover flow, as the universal router opens it ("/site/transfer" with the site and its share params): its first step shows. */
@RunWith(RobolectricTestRunner.class)
public class InviteSiteGroupActivityTest {

    @Test
    public void theShareParamsOpenTheFirstStep() throws Exception {
        SavedLogin.logInAtStart();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteSiteGroupActivity.class)
                .putExtra("UNIVERSAL_EXTRA_PARAMS_STR",
                        "{\"siteId\":\"site-1\",\"viewEntrance\":1,\"shareFromType\":0,"
                                + "\"shareParam\":{\"siteModel\":2,\"shareModel\":1}}");
        InviteSiteGroupActivity activity = Robolectric.buildActivity(InviteSiteGroupActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.invite_site_root)
                instanceof hik.business.os.convergence.feature.site.delivery.DeliveryFragment);
    }
}
