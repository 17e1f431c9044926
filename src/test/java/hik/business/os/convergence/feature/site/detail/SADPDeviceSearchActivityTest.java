package hik.business.os.convergence.feature.site.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;

/** The LAN search for a site's device, with the intent that DeviceNavigator.startSadpSearch builds: with no Wi-Fi address it tells the user the phone is not in the LAN. */
@RunWith(RobolectricTestRunner.class)
public class SADPDeviceSearchActivityTest {

    @Test
    public void offTheLanItSaysSo() throws Exception {
        SavedLogin.logInAtStart();

        SiteDeviceModel device = new SiteDeviceModel();
        device.setDeviceSerial("DS-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SADPDeviceSearchActivity.class)
                .putExtra("siteDeviceModel", device).putExtra("entryType", "remoteConfig")
                .putExtra("customWebUrl", (String) null).putExtra("isPCWeb", false);
        SADPDeviceSearchActivity activity = Robolectric.buildActivity(SADPDeviceSearchActivity.class, intent).setup().get();

        SADPDeviceSearchFragment search = (SADPDeviceSearchFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_root);
        assertEquals(activity.getString(R.string.kOSCVGNotInLAN), search.getBinding().contentTitle.getText().toString());
        assertFalse(activity.isFinishing());
    }
}
