package hik.business.os.convergence.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.databinding.AddDeviceByIpdomainFragmentBinding;
import hik.business.os.convergence.entry.IHPCEntry;
import hik.business.os.convergence.feature.device.add.manual.IPDomainDeviceAddFragment;
import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity;

/** The manual add page opened outside a site: the IP/domain tab's site chooser opens the "add to site" list. */
@RunWith(RobolectricTestRunner.class)
public class SiteListDialogFragmentTest {

    @Test
    public void theSiteChooserOpensTheAddToSiteList() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        ((IHPCEntry) ServiceLocator.getService(IHPCEntry.class)).openHpcSelect(home, new HashMap<String, Object>());
        ManualAddDeviceActivity page = Robolectric.buildActivity(ManualAddDeviceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.tabLayout.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.currentFragment instanceof IPDomainDeviceAddFragment);
        AddDeviceByIpdomainFragmentBinding tab = (AddDeviceByIpdomainFragmentBinding) page.currentFragment.getBinding();
        assertEquals(View.VISIBLE, tab.mSiteChoice.getVisibility());
        tab.mSiteChoice.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SiteListDialogFragment sites = (SiteListDialogFragment)
                page.getSupportFragmentManager().findFragmentByTag("SiteListDialogFragment");
        assertTrue(sites.isAdded());
        TextView title = sites.getDialog().findViewById(R.id.titleTv);
        assertEquals(page.getString(R.string.kOSCVGAddToSite), title.getText().toString());
    }
}
