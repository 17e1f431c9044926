/*
 * Drives the PIN screen in Robolectric. A login is set up, and a blank host activity opens the
 * screen through ActionHelper. The intent the host records is replayed to build a real
 * ApplyPinCodeActivity. The test checks the title and tip texts, checks that the upgrade button
 * follows the PIN field, and checks that the title-bar back press both sets the result and calls
 * the cancel listener.
 */
package hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import ezpm.hub.ActionHelper;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;

/** The upgrade PIN screen, opened by ActionHelper.startApplyPinCode with a cancel listener: titled device upgrade, upgrade off until a PIN is typed; the title-bar back cancels and tells the listener. */
@RunWith(RobolectricTestRunner.class)
public class ApplyPinCodeActivityTest {

    @Test
    public void backCancelsAndTellsTheCaller() throws Exception {
        // Sets up the logged-in state before any activity is created.
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger cancels = new AtomicInteger();
        // Under Robolectric startActivity only records the intent, so the page is built by hand
        // from it two lines below. The method reference adds one to the counter for each cancel
        // callback.
        ActionHelper.startApplyPinCode(host, cancels::incrementAndGet);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ApplyPinCodeActivity page = Robolectric.buildActivity(ApplyPinCodeActivity.class, intent).setup().get();
        // Drains tasks posted to the main looper, so views filled after setup() are in place
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(page.getString(R.string.device_upgrade), ((TextView) page.findViewById(R.id.hi_portal_title_text)).getText().toString());
        assertEquals(page.getString(R.string.hpp_pin_code_tip_msg), ((TextView) page.findViewById(R.id.pin_code_tips)).getText().toString());
        assertFalse(page.findViewById(R.id.device_upgrade_button).isEnabled());
        // The enabled check right after this passes without idling the looper, so the button state
        // follows the text change directly.
        page.binding.pinCodeEt.getEditText().setText("1234");
        assertTrue(page.findViewById(R.id.device_upgrade_button).isEnabled());

        page.findViewById(R.id.hi_portal_title_left_image).performClick();
        // The result code, the finishing flag and the cancel count are all checked. The back press
        // must set RESULT_CANCELED, finish the page and notify the listener exactly once.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
        assertEquals(1, cancels.get());
    }
}
