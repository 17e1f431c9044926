/*
 * Drives the add-device entrance from the router call to the IP/domain tab's OK button, then reads
 * the port field. Robolectric records started activities instead of launching them. Each step
 * therefore pulls the recorded intent from the caller's shadow and builds the next activity from
 * it. The main looper is idled after each step, so posted and delayed work has run before views
 * are read.
 */
package hik.common.os.deviceaccess.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter;

/** The IP/domain tab of the add-device entrance (DeviceAccessRouter.startDeviceAccessEntrance, second tab): "OK" with no port fills in the default port 8000 that it adds with. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAccessIPDomainFragmentTest {

    @Test
    public void anEmptyPortBecomes8000() throws Exception {
        SavedLogin.logInAtStart();
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceAccessRouter.INSTANCE.startDeviceAccessEntrance(caller, new Bundle(), null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(caller).getNextStartedActivity();
        DeviceAccessEntranceActivity entrance = Robolectric.buildActivity(DeviceAccessEntranceActivity.class, open).setup().get();
        // idleFor moves the looper clock forward by 500 ms. Delayed posts from the entrance's
        // setup then run too, not only the work already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TabLayout tabs = entrance.findViewById(R.id.table_layout_device_access);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        DeviceAccessIPDomainFragment tab = null;
        // The last matching fragment wins. If none matches, tab stays null and assertNotNull fails
        // the test.
        for (Fragment f : entrance.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceAccessIPDomainFragment) tab = (DeviceAccessIPDomainFragment) f;
        }
        assertNotNull(tab);
        ((EditText) tab.getView().findViewById(R.id.et_device_ip_address)).setText("192.0.2.20");
        ((EditText) tab.getView().findViewById(R.id.et_device_user_name)).setText("admin");
        ((EditText) tab.getView().findViewById(R.id.et_device_user_pwd)).setText("pass1234");
        tab.getView().findViewById(R.id.ensure_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The port field is never written above, so "8000" can only come from the OK click's
        // handling.
        assertEquals("8000", ((EditText) tab.getView().findViewById(R.id.et_device_ip_port)).getText().toString());
    }
}
