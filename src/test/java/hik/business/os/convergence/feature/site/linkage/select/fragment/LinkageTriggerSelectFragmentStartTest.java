/*
 * Starts a linkage rule from a device's page and checks the trigger picker's automatic pick. The
 * site and its device go into the repository first, so the device page and the picker can find
 * them. The device page's intent comes from launch on a bare activity, and the editor's intent
 * comes from the device page's accessory button. Both are replayed into built activities. The pick
 * is posted with a 100 ms delay, so the main looper's clock has to be advanced before the
 * presenter's selectedDevice is set.
 */
package hik.business.os.convergence.feature.site.linkage.select.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.repository.RepositoryManager;

/** The trigger-device picker of a rule begun on a device's page: it lists the site's device and, 100 ms later, picks it for the presenter (TaskWrapper kind 23). */
@RunWith(RobolectricTestRunner.class)
public class LinkageTriggerSelectFragmentStartTest {

    @Test
    public void theListedDeviceIsPickedAfterAMoment() throws Exception {
        SavedLogin.logInAtStart();
        SiteModel site = new SiteModel();
        // The site and its device share the id site-1; updateSiteDeviceInfo files the device under
        // that id.
        site.setId("site-1");
        site.setGroupId("group-1");
        // the site and its device as the site list and the site page leave them in the repository
        RepositoryManager.getInstance().updateSiteData(site);
        SiteDeviceModel device = new SiteDeviceModel();
        device.setSiteId("site-1");
        device.setDeviceSerial("Q12345678");
        device.setDeviceName("Door camera");
        device.setDeviceCategory(SiteDeviceCategory.IPC);
        // Devops is set on, as a device listed for the site would carry it.
        device.setDevops(true);
        RepositoryManager.getInstance().updateSiteDeviceInfo("site-1", device);

        // A bare FragmentActivity acts as the launching screen; only the intent it starts is used.
        FragmentActivity siteList = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The launch flags are passed as they stand; the intent it starts is replayed into the
        // device page.
        DeviceDetailActivity.launch(siteList, device, true, false, null, false, false);
        DeviceDetailActivity page = Robolectric.buildActivity(DeviceDetailActivity.class,
                shadowOf(siteList).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The accessory button on the device page starts the rule editor for this device.
        page.ivAccessory.performClick();
        LinkageRuleStepSetActivity editor = Robolectric.buildActivity(LinkageRuleStepSetActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The trigger-source field opens the trigger picker.
        editor.findViewById(R.id.triggerSourceTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The type list is visible at once; the device pick has not happened yet.
        assertEquals(View.VISIBLE, editor.triggerSelectFragment.typeRecycler.getVisibility());
        // idle() runs only tasks that are already due, so the clock moves 100 ms to run the
        // delayed pick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(editor.getPresenter().selectedDevice);
        // The picked device is the one stored in the repository, matched by its serial.
        assertEquals("Q12345678", editor.getPresenter().selectedDevice.getDeviceSerial());
    }
}
