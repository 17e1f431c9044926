/*
 * Builds a WirelessDialResp and passes it to FenviTroParameterActivity under the EXTRA_DIAL_PARAM
 * key. It checks that the page shows the dial number in a text view with its edit field gone and
 * the APN field disabled. Clicking the title bar's first left child must then finish the page with
 * RESULT_OK and a result intent whose extra, read back under the same key, carries the APN that
 * was put in.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.mobilenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialResp;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.Axiom2Start;

/** A SIM's dial parameters, opened from its settings page: shown read-only, and back hands the same parameters back with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class FenviTroParameterActivityTest {

    @Test
    public void theParametersAreShownAndHandedBack() throws Exception {
        WirelessDialResp dial = new WirelessDialResp();
        dial.setDialNum("*99#");
        dial.setAPNname("internet");
        dial.setMTU(1400);
        // simId is a public field, so it is set directly.
        dial.simId = 1;
        // FenviTroSettingActivity, R.id.parameterSettingLl: the SIM's dial settings under EXTRA_DIAL_PARAM, request 1
        FenviTroParameterActivity activity = Axiom2Start.page(FenviTroParameterActivity.class,
                new Intent().putExtra("com.hikvision.hikconnect.EXTRA_DIAL_PARAM", dial));
        // The idle lets anything the page posted during setup run before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        TitleBar titleBar = activity.findViewById(R.id.title_bar);
        assertEquals(activity.getString(R.string.axiom_parameterConfiguration), titleBar.titleText.getText().toString());
        assertEquals("*99#", ((TextView) activity.findViewById(R.id.dial_phone_no_tv)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.dial_phone_no_edt).getVisibility());
        // A disabled APN field and a hidden number edit field are what make the page read-only
        // here.
        assertFalse(activity.findViewById(R.id.apn_edt).isEnabled());

        // The back control is taken as the first child of the title bar's left layout, so this
        // click depends on that child order.
        titleBar.leftLayout.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Only the APN is compared after the round trip; the dial number, MTU and SIM id are not
        // checked on the way back.
        WirelessDialResp back = (WirelessDialResp) shadowOf(activity).getResultIntent()
                .getSerializableExtra("com.hikvision.hikconnect.EXTRA_DIAL_PARAM");
        assertEquals("internet", back.getAPNname());
    }
}
