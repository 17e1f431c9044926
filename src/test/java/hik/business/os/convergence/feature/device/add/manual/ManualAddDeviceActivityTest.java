package hik.business.os.convergence.feature.device.add.manual;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.ManualAddStart;

/** The manual add page, as the main page's add entry opens it for P2P only in a site: one tab, its title on the bar. */
@RunWith(RobolectricTestRunner.class)
public class ManualAddDeviceActivityTest {

    @Test
    public void p2pOnlyShowsOneTabAsTheTitle() throws Exception {
        Intent intent = ManualAddStart.addEntry("Q12345678");
        assertEquals(ManualAddDeviceActivity.class.getName(), intent.getComponent().getClassName());

        ManualAddDeviceActivity page = Robolectric.buildActivity(ManualAddDeviceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, page.tabLayout.getVisibility());
        assertEquals(page.getString(R.string.kOSCVGHikConnectP2P),
                ((TextView) page.findViewById(R.id.title).findViewById(R.id.hi_portal_title_text)).getText().toString());
    }
}
