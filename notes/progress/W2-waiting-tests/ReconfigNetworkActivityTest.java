package hik.common.os.deviceaccess.netconnect.reconfig.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter;
import hik.common.os.deviceaccess.netconnect.reconfig.fragment.ReconfigNetworkMainFragment;

/** The reconfiguration screen, opened as SwitchStationActivity opens it (DeviceAccessRouter.startReconfigNetwork with the serial): it shows the configuring page counting down from the default 90 s. */
@RunWith(RobolectricTestRunner.class)
public class ReconfigNetworkActivityTest {

    @Test
    public void itOpensOnTheConfiguringPageWithTheCountdown() throws Exception {
        SavedLogin.logInAtStart();
        FragmentActivity switchStation = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        DeviceAccessRouter.INSTANCE.startReconfigNetwork(switchStation, "E12345678", false, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(switchStation).getNextStartedActivity();
        assertEquals(ReconfigNetworkActivity.class.getName(), next.getComponent().getClassName());
        ReconfigNetworkActivity page = Robolectric.buildActivity(ReconfigNetworkActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(page.isFinishing());
        assertEquals("E12345678", page.getDeviceSerialNo());
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        assertTrue(shown instanceof ReconfigNetworkMainFragment);
        assertEquals("90", ((TextView) shown.getView().findViewById(R.id.count_time_tv)).getText().toString());
    }
}
