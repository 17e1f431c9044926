package hik.business.os.convergence.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;

import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter;
import hik.common.os.deviceaccess.core.AddDeviceDataInstance;
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType;
import hik.common.os.deviceaccess.reset.HowToResetDeviceAcivity;

/**
 * The reset guide tests' common start: logged in at the launcher, the add type that the serial search
 * left, and HowToResetDeviceAcivity as a failure page's DeviceAccessRouter.startResetGuideDetail opens it,
 * set up and idle.
 */
public final class ResetGuideStart {

    private ResetGuideStart() {
    }

    /** The reset guide opened from a failure page for the add type (null keeps the type as it stands). */
    public static HowToResetDeviceAcivity open(AddDeviceType type) throws Exception {
        return open(type, null);
    }

    /** The same, with startResetGuideDetail's doorbell reset hint (true as NormalWifiConnectFailActivity passes it for a doorbell). */
    public static HowToResetDeviceAcivity open(AddDeviceType type, Boolean wifiDoorbellResetHint) throws Exception {
        HowToResetDeviceAcivity host = Robolectric.buildActivity(HowToResetDeviceAcivity.class,
                guideIntent(type, wifiDoorbellResetHint)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** The intent that a failure page's startResetGuideDetail starts, after the login and the add type (null keeps it). */
    public static Intent guideIntent(AddDeviceType type, Boolean wifiDoorbellResetHint) throws Exception {
        SavedLogin.logInAtStart();
        if (type != null) AddDeviceDataInstance.getInstance().setAddDeviceType(type);
        FragmentActivity failPage = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceAccessRouter.INSTANCE.startResetGuideDetail(failPage, new Bundle(), null, null, wifiDoorbellResetHint);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(failPage).getNextStartedActivity();
    }
}
