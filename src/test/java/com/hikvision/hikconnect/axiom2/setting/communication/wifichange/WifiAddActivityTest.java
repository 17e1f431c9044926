package com.hikvision.hikconnect.axiom2.setting.communication.wifichange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.hikvision.hikconnect.axiom2.R;
import hik.business.os.convergence.app.SavedLogin;

/** The custom Wi-Fi page, opened from the Wi-Fi list's add entry: connecting without a network name is refused with a toast and no confirmation. */
@RunWith(RobolectricTestRunner.class)
public class WifiAddActivityTest {

    @Test
    public void connectWithoutAnSsidIsRefused() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // WifiChangeClickListener 2 / 3: a plain intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WifiAddActivity.class);

        WifiAddActivity activity = Robolectric.buildActivity(WifiAddActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        android.app.Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.connect_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the app's toast (ToastEx) carries its text in its own view
        assertEquals(activity.getString(R.string.hik_router_visitornetwork_name_error),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
