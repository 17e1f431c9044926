/*
 * Opens live view in landscape and checks that the landscape traffic fragment is attached and that
 * its rate text reads 0.00 KB/s.
 */
package hik.common.os.videoplayer.view.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.OSVPVideoActivity;

/** Turned to landscape, the live view shows its traffic readout; offline nothing streams, so it reads 0.00 KB/s. */
@RunWith(RobolectricTestRunner.class)
public class OSVPTrafficLandscapeFragmentTest {

    @Test
    public void landscapeShowsTheTrafficRate() throws Exception {
        OSVPVideoActivity player = PlayerStart.landscape(256, "Front door");

        OSVPTrafficLandscapeFragment traffic = PlayerStart.find(player.getSupportFragmentManager(), OSVPTrafficLandscapeFragment.class);
        assertNotNull(traffic);
        // With no stream data received, the rate is shown as zero with two decimals and the KB/s
        // unit.
        assertEquals("0.00 KB/s", ((TextView) traffic.requireView().findViewById(R.id.rate_text)).getText().toString());
    }
}
