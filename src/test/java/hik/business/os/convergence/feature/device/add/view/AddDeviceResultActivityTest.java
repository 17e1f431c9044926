/*
 * Sets the add result page's request code, site id, listener and in-site flag, then builds the
 * page from the intent ScanResultActivity would send for one added NVR. It checks that the success
 * fragment fills the container and the close text shows. A tap on close must call the listener
 * exactly once with the request code, RESULT_OK and an intent carrying the site id, and must
 * finish the page.
 */
package hik.business.os.convergence.feature.device.add.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.pm.business.hppfoundation.device.SiteDeviceSubType;

/**
 * The add result page for one NVR, as ScanResultActivity opens it: the success page is shown, and "Close" hands the
 * result (OK, the site) to the listener once and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceResultActivityTest {

    @Test
    public void closeReportsTheResultOnce() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // Each listener call adds one array of request code, result code and data, so the size
        // check below counts calls.
        List<Object[]> results = new ArrayList<>();
        // ScanResultActivity.showUpgradeDevices, one device, not in a site
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDeviceResultActivity.class)
                .putExtra("addResult", true)
                .putExtra("deviceCategory", SiteDeviceCategory.NVR)
                .putExtra("device_sub_type", SiteDeviceSubType.NVR_NVS)
                .putExtra("deviceName", "Recorder")
                .putExtra("deviceSerial", "Q12345678")
                .putExtra("isTooLow", false).putExtra("isOem", false).putExtra("isNVRSupportCloudStorage", false);
        // The request code, site id, listener and in-site flag are set on the class before the
        // page is built. The assertions after the close tap compare against these values.
        AddDeviceResultActivity.Companion.setRequestCode(1);
        AddDeviceResultActivity.siteId = "site-1";
        AddDeviceResultActivity.Companion.setResultListener((code, result, data) -> results.add(new Object[]{code, result, data}));
        AddDeviceResultActivity.Companion.setInSite(true);

        AddDeviceResultActivity page = Robolectric.buildActivity(AddDeviceResultActivity.class, intent).setup().get();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AddDeviceSuccessFragment);
        TextView close = page.findViewById(R.id.title_right_text);
        assertEquals(View.VISIBLE, close.getVisibility());

        close.performClick();
        // Idling the main looper lets any work posted by the close tap run before the listener
        // calls are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertEquals(1, results.get(0)[0]);
        assertEquals(Activity.RESULT_OK, results.get(0)[1]);
        assertEquals("site-1", ((Intent) results.get(0)[2]).getStringExtra("siteId"));
        assertTrue(page.isFinishing());
    }
}
