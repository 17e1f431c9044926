/*
 * Opens the manual add page the way the main page's entry service does. It logs in, builds the
 * main activity, drains what that activity started during setup, asks the service to open the add
 * flow for a site, and builds the page from the intent that request started. It then switches to
 * the second tab and fills the IP/domain form one field at a time.
 */
package hik.business.os.convergence.feature.device.add.manual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.databinding.AddDeviceByIpdomainFragmentBinding;
import hik.business.os.convergence.entry.IHPCEntry;

/** The IP/domain tab of the manual add page, opened as the main page's add entry opens it in a site: no site chooser, and "add" is on only when all five fields are filled. */
@RunWith(RobolectricTestRunner.class)
public class IPDomainDeviceAddFragmentTest {

    @Test
    public void addWaitsForAllFiveFields() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains the queue of activities the main page started on its own, so the next read
        // returns only the one the entry service opens.
        while (shadowOf(home).getNextStartedActivity() != null) { }
        Map<String, Object> args = new HashMap<>();
        args.put("siteId", "site-1");
        ServiceLocator.getService(IHPCEntry.class).openHpcSelect(home, args);
        ManualAddDeviceActivity page = Robolectric.buildActivity(ManualAddDeviceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Index 1 is the IP/domain tab. The one-second idle gives the tab switch time to swap the
        // fragment before currentFragment is read.
        page.tabLayout.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.currentFragment instanceof IPDomainDeviceAddFragment);
        AddDeviceByIpdomainFragmentBinding tab = (AddDeviceByIpdomainFragmentBinding) page.currentFragment.getBinding();
        assertEquals(View.GONE, tab.mSiteChoice.getVisibility());
        tab.mCreateDeviceName.getSubTitleEditText().setText("Gate");
        tab.mCreateDeviceAddress.getSubTitleEditText().setText("cam.example.com");
        tab.mCreateDevicePort.getSubTitleEditText().setText("8000");
        tab.mCreateDeviceUserName.getSubTitleEditText().setText("admin");
        // Four fields are set and the password is still empty, so add must stay off. The next
        // field is the one that turns it on.
        assertFalse(tab.mAddDeviceButton.isEnabled());
        tab.mCreateDeviceUserPwd.getSubTitleEditText().setText("secret12");
        assertTrue(tab.mAddDeviceButton.isEnabled());
    }
}
