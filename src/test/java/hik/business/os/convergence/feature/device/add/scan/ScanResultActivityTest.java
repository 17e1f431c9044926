/*
 * Runs the batch scan result list twice from the main page. The first pass launches it with no
 * site and two scanned devices, checks the chooser and list size, then taps select all. It checks
 * each entry's flag, the label swap and the still-off add button. The second pass launches the
 * list again and feeds showUpgradeDevices two added devices. It checks the intent started for the
 * add result page, which carries serials and names as parallel string lists in order.
 */
package hik.business.os.convergence.feature.device.add.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.device.add.qrcode.LocalDeviceQRCodeInfo;
import hik.business.os.convergence.feature.device.add.view.AddDeviceResultActivity;
import hik.business.os.convergence.model.bean.SiteDeviceListBean;

/**
 * The batch scan result list, as QrDeviceAddHandler launches it (no site yet): the site chooser shows, "select all"
 * selects every device, and the add button stays off until a site is chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanResultActivityTest {

    @Test
    public void selectAllSelectsEveryDeviceButAddWaitsForASite() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        LocalDeviceQRCodeInfo first = new LocalDeviceQRCodeInfo();
        first.setDeviceName("Cam 1");
        first.setAddress("10.0.0.1");
        LocalDeviceQRCodeInfo second = new LocalDeviceQRCodeInfo();
        second.setDeviceName("Cam 2");
        second.setAddress("10.0.0.2");
        // launch starts the page from the main activity. Robolectric records that intent instead
        // of running it, so the page is built from the recorded intent next.
        ScanResultActivity.launch(home, "", null, Arrays.asList(first, second));
        Intent intent = shadowOf(home).getNextStartedActivity();

        ScanResultActivity page = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, page.chooseSiteLayout.getVisibility());
        assertEquals(2, page.resultListView.getAdapter().getCount());

        page.selectAllText.performClick();
        // scanResults is read through the class, so the flags set by the tap are checked without
        // going through the adapter.
        assertTrue(ScanResultActivity.scanResults.get(0).getIsSelected());
        assertTrue(ScanResultActivity.scanResults.get(1).getIsSelected());
        assertEquals(page.getString(R.string.kOSCVGUnSelectAll), page.selectAllText.getText().toString());
        // Selecting devices alone does not enable add. The button is looked up by its inner id
        // inside the add layout and stays off while no site is chosen.
        assertFalse(page.addButton.findViewById(R.id.button).isEnabled());

        // several devices added outside a site list every device on the result
        ScanResultActivity.launch(home, "", null, Arrays.asList(first));
        ScanResultActivity added = Robolectric.buildActivity(ScanResultActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        SiteDeviceListBean.ListBean one = new SiteDeviceListBean.ListBean();
        one.setDeviceSerial("Q12345678");
        one.setDeviceName("Cam 1");
        SiteDeviceListBean.ListBean two = new SiteDeviceListBean.ListBean();
        two.setDeviceSerial("Q87654321");
        two.setDeviceName("Cam 2");
        // Two devices are passed here although the page was launched with one, so the extras
        // checked below come from this list, in this order.
        added.showUpgradeDevices(Arrays.asList(one, two), false);

        Intent next = shadowOf(added).getNextStartedActivity();
        assertEquals(AddDeviceResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList("Q12345678", "Q87654321"), next.getStringArrayListExtra("deviceSerials"));
        assertEquals(Arrays.asList("Cam 1", "Cam 2"), next.getStringArrayListExtra("deviceNames"));
    }
}
