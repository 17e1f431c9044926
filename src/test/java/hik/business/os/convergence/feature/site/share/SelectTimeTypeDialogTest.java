/*
 * Starts from a hosted site on the home screen and seeds the repository with one IPC camera for
 * site-1. It opens the share page through the common service and builds it from the started
 * intent. It then feeds the view model the device rows of a site that is not shared yet and taps
 * the permission's validity label. Last, it finds the period sheet and checks that it offers every
 * period with "forever" current.
 */
package hik.business.os.convergence.feature.site.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.velravio.VelraVioHelper;
import ezpm.service.ServiceLocator;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SiteShareStart;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.business.os.convergence.pro_flutter.arouter.CommonService;
import hik.business.os.ep2.activity.MainFlutterActivity;

/** The validity-period sheet of the share page: tapping a handed-over device's config-permission period opens it with every period offered and "forever" current. */
@RunWith(RobolectricTestRunner.class)
public class SelectTimeTypeDialogTest {

    @Test
    public void thePeriodLabelOpensTheSheet() throws Exception {
        MainFlutterActivity home = SiteShareStart.hostedSite();
        // the site's device as the site page leaves it in the repository
        SiteDeviceModel device = new SiteDeviceModel();
        device.setSiteId("site-1");
        device.setDeviceSerial("Q12345678");
        device.setDeviceName("Door camera");
        device.setDeviceCategory(SiteDeviceCategory.IPC);
        // The repository holds the site's devices as the site page leaves them, so the share page
        // has one camera to list.
        RepositoryManager.getInstance().updateSiteDeviceInfo("site-1", device);
        // The share page is reached through the common service's route with the site id; the
        // started intent is then built by hand below.
        ServiceLocator.getService(CommonService.class).go2SiteShare(Collections.singletonMap("id", "site-1"));
        SiteShareActivity activity = Robolectric.buildActivity(SiteShareActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the rows the share-detail load builds when the site is not shared yet
        activity.getViewModel().getDeviceVos().setValue(VelraVioHelper.INSTANCE.buildDeviceItemsFull(
                Collections.emptyList(), RepositoryManager.getInstance().getSiteDeviceListInfo("site-1"), 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The validity label inside the permissions row is what opens the period sheet.
        activity.getBinding().permissionsItem.findViewById(R.id.validity_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectTimeTypeDialog sheet = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SelectTimeTypeDialog) sheet = (SelectTimeTypeDialog) f;
        }
        assertTrue(sheet.isAdded());
        // Every PermissionValidityType value is offered, in declared order.
        assertEquals(Arrays.asList(PermissionValidityType.values()), sheet.getRange());
        // For a device that has no share yet, the current period is FOR_EVER.
        assertEquals(PermissionValidityType.FOR_EVER, sheet.getCurrent());
    }
}
