package hik.business.os.convergence.feature.site.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SadpSearchStart;

/** The LAN search for a site's device, with the intent that DeviceNavigator.startSadpSearch builds: with no Wi-Fi address it tells the user the phone is not in the LAN. */
@RunWith(RobolectricTestRunner.class)
public class SADPDeviceSearchActivityTest {

    @Test
    public void offTheLanItSaysSo() throws Exception {
        SADPDeviceSearchFragment search = SadpSearchStart.open();
        assertEquals(search.getString(R.string.kOSCVGNotInLAN), search.getBinding().contentTitle.getText().toString());
        assertFalse(search.requireActivity().isFinishing());
    }
}
