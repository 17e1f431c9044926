package hik.business.os.convergence.feature.device.add.manual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.databinding.AddDeviceByHikconnectFragmentBinding;
import hik.business.os.convergence.entry.IHPCEntry;

/** The P2P (serial number) tab of the manual add page, opened as the main page's add entry opens it in a site: no site chooser, and "add" is on only for a nine-character serial. */
@RunWith(RobolectricTestRunner.class)
public class HikConnectDeviceAddFragmentTest {

    @Test
    public void addFollowsTheSerialLength() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        // what the main screen opened on its own (e.g. an agreement page) is not the job's
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        Map<String, Object> args = new HashMap<>();
        args.put("siteId", "site-1");
        args.put("onlyP2P", true);
        ((IHPCEntry) ServiceLocator.getService(IHPCEntry.class)).openHpcSelect(home, args);
        Intent intent = shadowOf(home).getNextStartedActivity();
        ManualAddDeviceActivity page = Robolectric.buildActivity(ManualAddDeviceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.currentFragment instanceof HikConnectDeviceAddFragment);
        AddDeviceByHikconnectFragmentBinding tab = (AddDeviceByHikconnectFragmentBinding) page.currentFragment.getBinding();
        assertEquals(View.GONE, tab.siteChoice.getVisibility());
        tab.serialNo.getSubTitleEditText().setText("Q1234");
        assertFalse(tab.addDeviceButton.isEnabled());
        tab.serialNo.getSubTitleEditText().setText("Q12345678");
        assertTrue(tab.addDeviceButton.isEnabled());
    }
}
