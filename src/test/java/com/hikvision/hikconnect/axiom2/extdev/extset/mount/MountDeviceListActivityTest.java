package com.hikvision.hikconnect.axiom2.extdev.extset.mount;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** An extension module's mounted devices, opened from its settings: with no host devices loaded (offline) the page says there are none and hides the list. */
@RunWith(RobolectricTestRunner.class)
public class MountDeviceListActivityTest {

    @Test
    public void noLoadedDevicesShowsTheEmptyText() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // ExtensionSettingClickListener ACTION_GO_CONFIG_EXTENSION: the module's id and bus type (null until its config loads)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MountDeviceListActivity.class)
                .putExtra("com.hikvision.hikconnect.EXTRA_ID", 6)
                .putExtra("com.hikvision.hikconnectEXTRA_WIRELESS_DEVICE_TYPE", (String) null);

        MountDeviceListActivity activity = Robolectric.buildActivity(MountDeviceListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.ax2_external_dev),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_device).getVisibility());
        assertEquals(activity.getString(R.string.no_device), ((TextView) activity.findViewById(R.id.tv_no_device)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.extDeviceRv).getVisibility());
    }
}
