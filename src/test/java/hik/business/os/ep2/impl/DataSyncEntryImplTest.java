package hik.business.os.ep2.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.repository.SiteDataManager;
import hik.business.os.ep2.activity.MainFlutterActivity;
import io.flutter.plugin.common.MethodChannel;

/** The data-sync entry, bound by the main page's login (SiteDataManager.onLogin -> setDataManager): a site that Flutter sends on the site channel lands in the native site store. */
@RunWith(RobolectricTestRunner.class)
public class DataSyncEntryImplTest {

    @Test
    public void aSiteSentByFlutterReachesTheSiteStore() throws Exception {
        MainFlutterActivity home = SavedLogin.mainScreen();

        new MethodChannel(home.getFlutterEngine().getDartExecutor(), "SiteManagerChannel").invokeMethod(
                "insertOrUpdateData", "{\"id\":\"site-9\",\"groupId\":\"group-9\",\"siteName\":\"Depot\"}");
        shadowOf(Looper.getMainLooper()).idle();

        SiteModel site = SiteDataManager.INSTANCE.get("site-9");
        assertNotNull(site);
        assertEquals("Depot", site.getSiteName());
    }
}
