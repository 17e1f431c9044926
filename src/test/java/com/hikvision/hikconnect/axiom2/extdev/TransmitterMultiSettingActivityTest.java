/*
 * Checks that the multi-channel transmitter settings page, started through RouterFacade, shows the
 * name and serial it was given and covers its controls when the transmitter is offline. A bare
 * host collects the started intent, and that intent builds the page. The main looper is then idled
 * before the header and the cover view are read.
 */
package com.hikvision.hikconnect.axiom2.extdev;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.router.RouterFacade;
import com.hikvision.hikconnect.axiom2.R;
import hik.business.os.convergence.app.SavedLogin;

/** A multi-channel transmitter's settings, opened through RouterFacade.openTransmitterSettings: the header shows its name and serial, and an offline transmitter's controls are covered. */
@RunWith(RobolectricTestRunner.class)
public class TransmitterMultiSettingActivityTest {

    @Test
    public void anOfflineTransmitterIsCovered() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // The host is never set up; it only records the intent RouterFacade starts.
        Activity host = Robolectric.buildActivity(Activity.class).get();
        // ExtDeviceStatusActivity, ExtDevType.Transmitter (multi-channel), for a transmitter that is offline
        RouterFacade.openTransmitterSettings(5, host, "DS-PM1-I16O2-WE", "Gate transmitter", "Q11112222",
                false, 60, null, null, -1, null, false);
        Intent intent = shadowOf(host).getNextStartedActivity();

        TransmitterMultiSettingActivity activity = Robolectric.buildActivity(TransmitterMultiSettingActivity.class, intent).setup().get();
        // Idling lets work posted at startup, such as applying the online state, run before the
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Gate transmitter", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        // As on the other settings pages, the localized serial prefix is joined directly to the
        // serial.
        assertEquals(activity.getString(R.string.scan_device_serial_no) + "Q11112222",
                ((TextView) activity.findViewById(R.id.tv_seq)).getText().toString());
        // The false online argument passed to openTransmitterSettings is what should leave this
        // cover visible over the controls.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_conver).getVisibility());
    }
}
