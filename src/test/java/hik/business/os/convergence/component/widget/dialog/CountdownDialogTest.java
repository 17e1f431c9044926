/*
 * Drives SiteDeviceAction directly on a bare FragmentActivity with a device holding only a serial
 * and site id. It then polls the activity's fragments until a CountdownDialog appears, checks the
 * cancel label, taps it, and checks the fragment is removed once the main looper is idled.
 */
package hik.business.os.convergence.component.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.flutter.callbacks.SiteDeviceAction;
import ezpm.service.ServiceLocator;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.device.play.model.OnSiteChannelsInfo;
import hik.business.os.convergence.feature.flutter.service.DeviceServiceImpl;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.pro_flutter.arouter.DeviceService;

/** Flutter's preview of a LAN device (SiteDeviceAction kind 0) searches it by SADP under the countdown dialog; its cancel stops the search and closes it. */
@RunWith(RobolectricTestRunner.class)
public class CountdownDialogTest {

    @Test
    public void theLanSearchShowsTheCountdownAndCancelClosesIt() throws Exception {
        SavedLogin.logInAtStart();
        // A bare FragmentActivity supplies the fragment manager the dialog is added to, without
        // any app screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The cast throws ClassCastException if the registered DeviceService is another
        // implementation.
        DeviceServiceImpl service = (DeviceServiceImpl) ServiceLocator.getService(DeviceService.class);
        SiteDeviceModel device = new SiteDeviceModel();
        device.setDeviceSerial("Q01234567");
        device.setSiteId("site-1");
        // the device that openDevicePage fetched, with Flutter's LAN flag
        new SiteDeviceAction(true, new OnSiteChannelsInfo(), service, null, null, 0).invoke(host, device, null);

        CountdownDialog dialog = null;
        // At most 100 rounds of 50 ms, about 5 seconds: each round sleeps so work off the main
        // thread can progress, then drains what it posted to the main looper before searching the
        // fragments.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof CountdownDialog) dialog = (CountdownDialog) f;
            }
        }
        assertNotNull(dialog);
        // The cancel view's text is the localized cancel string.
        assertEquals(host.getString(R.string.kOSCVGCancel), dialog.cancelTextView.getText().toString());

        dialog.cancelTextView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle above lets the dismissal's fragment removal commit before this check.
        assertFalse(host.getSupportFragmentManager().getFragments().contains(dialog));
    }
}
