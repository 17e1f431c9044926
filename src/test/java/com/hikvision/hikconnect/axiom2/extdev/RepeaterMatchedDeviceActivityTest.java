/*
 * Checks that the pairing list opened with support_manual_key true shows the manual button and
 * that clicking it opens manual matching for the same repeater. The page is built with id 3 and
 * the main looper is idled so work posted during startup has run. Robolectric does not launch
 * started activities, so the click is checked through the request queued on the activity's shadow.
 */
package com.hikvision.hikconnect.axiom2.extdev;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** A repeater's pairing list, opened from its settings for a repeater that supports manual forwarding: the manual button shows and opens manual matching for that repeater. */
@RunWith(RobolectricTestRunner.class)
public class RepeaterMatchedDeviceActivityTest {

    @Test
    public void manualPairingOpensManualMatching() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // RepeaterSettingClickListener 6: the repeater's id and its manualForwardCap
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepeaterMatchedDeviceActivity.class)
                .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", 3).putExtra("support_manual_key", true);

        RepeaterMatchedDeviceActivity activity = Robolectric.buildActivity(RepeaterMatchedDeviceActivity.class, intent).setup().get();
        // Without this idle, views changed by work posted during startup would still show their
        // inflated state.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.ax2_pairing_list),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ibtn_manual).getVisibility());

        activity.findViewById(R.id.ibtn_manual).performClick();

        // This returns only starts made with startActivityForResult; a plain startActivity would
        // leave it null, and the next line would throw.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RepeaterManualMatchActivity.class.getName(), started.intent.getComponent().getClassName());
        // The default of 0 differs from the expected 3, so a missing extra fails instead of
        // passing.
        assertEquals(3, started.intent.getIntExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", 0));
    }
}
