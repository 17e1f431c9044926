/*
 * Sets up shadow system state: an active network with Wi-Fi transport and validated internet, a
 * granted coarse-location permission, and location mode off. It then routes to the smart Wi-Fi
 * set-up page from a plain FragmentActivity and builds that page from the recorded intent. The
 * location dialog is looked up under its tag, and clicking its negative button must finish the
 * page. All of the state is set before the page is built, because the dialog is expected to be
 * showing right after setup and one idle.
 */
package hik.common.os.deviceaccess.base.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.base.R;
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter;
import hik.common.os.deviceaccess.wificonfig.smartconfig.AutoWifiNetConfigActivity;

/** The "turn on location" dialog, as the smart Wi-Fi set-up shows it on Wi-Fi with location off: it asks, and "not yet" closes the set-up page. */
@RunWith(RobolectricTestRunner.class)
public class OpenLocationEnableDialogTest {

    @Test
    public void notYetClosesTheSetUpPage() throws Exception {
        // Only the stored login is prepared; the returned intent is not needed because the router
        // is called from a bare FragmentActivity.
        SavedLogin.logInAtStart();
        // the phone: on a validated Wi-Fi, location permission given, location services off
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // newInstance gives an empty capability set that the shadow calls below fill in.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Attaches those capabilities to the current active network, so a query for it reports
        // Wi-Fi with validated internet.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Writes the secure setting directly, so location services read as off in the test
        // environment.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);

        FragmentActivity choice = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceAccessRouter.INSTANCE.startSmartWifiConfig(choice, new Bundle(), null);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the started activity rather than launching it; the set-up page is
        // built from that intent.
        Intent open = shadowOf(choice).getNextStartedActivity();
        AutoWifiNetConfigActivity page = Robolectric.buildActivity(AutoWifiNetConfigActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog is found by the tag the page shows it under; a null or a failed cast here
        // means the page showed something else or nothing.
        OpenLocationEnableDialog dialog = (OpenLocationEnableDialog) page.getSupportFragmentManager()
                .findFragmentByTag(AutoWifiNetConfigActivity.LOCATION_PROVIDE_ENABLE_DIALOG);
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        assertTrue(alert.isShowing());
        assertEquals(page.getString(R.string.hc_add_open_location_provide_enable_tips), shadowOf(alert).getMessage().toString());
        // BUTTON_NEGATIVE is the "not yet" choice; the idle lets the click's handling run before
        // isFinishing is checked.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
