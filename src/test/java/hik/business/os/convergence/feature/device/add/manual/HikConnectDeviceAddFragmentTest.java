package hik.business.os.convergence.feature.device.add.manual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.ManualAddStart;
import hik.business.os.convergence.databinding.AddDeviceByHikconnectFragmentBinding;

/** The P2P (serial number) tab of the manual add page, opened as the main page's add entry opens it in a site: no site chooser, and "add" is on only for a nine-character serial. */
@RunWith(RobolectricTestRunner.class)
public class HikConnectDeviceAddFragmentTest {

    @Test
    public void addFollowsTheSerialLength() throws Exception {
        Intent intent = ManualAddStart.addEntry(null);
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
