package hik.business.os.convergence.feature.site.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SadpSearchStart;

/**
 * SADPDeviceSearchFragment's network receiver, registered by the fragment on attach: a
 * connectivity change without Wi-Fi runs the search again, which says "not in LAN".
 */
@RunWith(RobolectricTestRunner.class)
public class NetWorkChangeBroadcastReceiverTest {

    @Test
    public void aNetworkChangeWithoutWifiSearchesAgain() throws Exception {
        SADPDeviceSearchFragment search = SadpSearchStart.open();
        search.getBinding().contentTitle.setText("");

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(search.getString(R.string.kOSCVGNotInLAN), search.getBinding().contentTitle.getText().toString());
    }
}
