package hik.common.os.deviceaccess.wificonfig.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter;

/** The Wi-Fi QR code page, opened as the smart set-up's "QR code" link opens it (DeviceAccessRouter.startQrCodeConfig, mode 0): the phone is on no Wi-Fi, so it asks for Wi-Fi; cancel closes the page. */
@RunWith(RobolectricTestRunner.class)
public class WiFiQRGenerateActivityTest {

    @Test
    public void withoutWifiItAsksForWifi() throws Exception {
        SavedLogin.logInAtStart();
        // the phone is on no network (Robolectric's default active network is a Wi-Fi one)
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FragmentActivity smartSetUp = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceAccessRouter.INSTANCE.startQrCodeConfig(smartSetUp, new Bundle(), null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(smartSetUp).getNextStartedActivity();
        assertEquals(WiFiQRGenerateActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(0, open.getIntExtra(WiFiQRGenerateActivity.KEY_MODE, -1));

        WiFiQRGenerateActivity page = Robolectric.buildActivity(WiFiQRGenerateActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog wifiRequired = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(wifiRequired.isShowing());
        wifiRequired.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
