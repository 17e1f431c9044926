package hik.business.os.convergence.feature.site.transfer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SiteTransferStart;

/**
 * The site-config step of a transfer, with the extras that DeviceListActivity.navigateToNext
 * gives: its title, and the "my devices" row opens the device picker on the user's own devices.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferSiteConfigActivityTest {

    @Test
    public void theMyDevicesRowOpensThePickerOnOwnDevices() throws Exception {
        TransferSiteConfigActivity activity = SiteTransferStart.siteConfig();

        TextView title = activity.findViewById(R.id.site_config_title).findViewById(R.id.hi_portal_title_text);
        assertEquals(activity.getString(R.string.kOSCVGConfigSite), title.getText().toString());

        SiteMyOrOtherActivity.showMyDevices = false;
        activity.findViewById(R.id.my_device_ll).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SiteMyOrOtherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SiteMyOrOtherActivity.showMyDevices);
    }
}
