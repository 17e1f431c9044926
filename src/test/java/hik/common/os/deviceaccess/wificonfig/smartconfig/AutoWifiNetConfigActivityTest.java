/*
 * Opens AutoWifiNetConfigActivity through DeviceAccessRouter.startSmartWifiConfig from a bare
 * host, builds it from the captured intent, and reads the latest AlertDialog that Robolectric
 * recorded. That dialog must be showing with the hc_add_please_open_wifi_network message, and its
 * negative button must finish the page.
 */
package hik.common.os.deviceaccess.wificonfig.smartconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter;

/** The smart Wi-Fi set-up, opened as the config-type choice opens it (DeviceAccessRouter.startSmartWifiConfig): the phone is on no Wi-Fi, so it asks for Wi-Fi; cancel leaves the page. */
@RunWith(RobolectricTestRunner.class)
public class AutoWifiNetConfigActivityTest {

    @Test
    public void withoutWifiItAsksForWifi() throws Exception {
        SavedLogin.logInAtStart();
        FragmentActivity choice = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceAccessRouter.INSTANCE.startSmartWifiConfig(choice, new Bundle(), null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(choice).getNextStartedActivity();
        assertEquals(AutoWifiNetConfigActivity.class.getName(), open.getComponent().getClassName());

        // No network state is changed here; the prompt is expected under Robolectric's default
        // shadow state.
        AutoWifiNetConfigActivity page = Robolectric.buildActivity(AutoWifiNetConfigActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // getLatestAlertDialog returns the most recent android.app.AlertDialog shown, so the
        // page's Wi-Fi prompt has to be one of those and not a dialog fragment.
        AlertDialog wifiRequired = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(wifiRequired.isShowing());
        // The message is matched against the string resource, so the test does not depend on the
        // locale.
        assertEquals(page.getString(hik.common.os.deviceaccess.R.string.hc_add_please_open_wifi_network),
                shadowOf(wifiRequired).getMessage().toString());
        wifiRequired.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button does more than dismiss the dialog: it also finishes the page.
        assertTrue(page.isFinishing());
    }
}
