package hik.business.os.convergence.feature.site.invite;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.service.ServiceLocator;
import ezpm.util6.GsonUtils;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.entry.ICommonInfoEntry;

/**
 * The site share/handover flow, as the Dart site page opens it (HpcFlutterChannel's "updateSiteInfo" with
 * the site, then the route "/site/transfer" with its share params): its first step, the delivery page, shows.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteSiteGroupActivityTest {

    @Test
    public void theShareParamsOpenTheDeliveryStep() throws Exception {
        SavedLogin.logInAtStart();
        Map<String, Object> site = GsonUtils.GSON.fromJson(
                "{\"id\":\"site-1\",\"groupId\":\"g-1\",\"siteName\":\"Shop\"}", Map.class);
        ServiceLocator.getService(ICommonInfoEntry.class).putParams(site);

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
