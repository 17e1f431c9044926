package hik.business.os.convergence.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;

import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter;
import hik.common.os.deviceaccess.wificonfig.qrcode.WiFiQRGenerateActivity;

/**
 * The Wi-Fi QR code tests' common start: logged in at the launcher, and WiFiQRGenerateActivity as
 * DeviceAccessRouter.startQrCodeConfig opens it from the smart set-up page.
 */
public final class WifiQrCodeStart {

    private WifiQrCodeStart() {
    }

    /** The QR code page in mode 0, set up and idle. */
    public static WiFiQRGenerateActivity open() throws Exception {
        SavedLogin.logInAtStart();
        FragmentActivity smartSetUp = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceAccessRouter.INSTANCE.startQrCodeConfig(smartSetUp, new Bundle(), null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        WiFiQRGenerateActivity page = Robolectric.buildActivity(WiFiQRGenerateActivity.class,
                shadowOf(smartSetUp).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }
}
