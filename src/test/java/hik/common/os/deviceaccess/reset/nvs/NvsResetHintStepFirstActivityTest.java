/*
 * Starts the NVR reset guide's first step with a null type from a bare host activity, then toggles
 * its check box to show that the confirm button's enabled state follows the box both ways.
 * Confirming with the box ticked must finish step one and launch step two, and that launch intent
 * is checked for its target class and its NVS_TYPE extra.
 */
package hik.common.os.deviceaccess.reset.nvs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.R;

/** The NVR's first reset step, opened as the device-type helper opens it for a Wi-Fi NVR (start with no type): confirming follows the check box, and confirm goes on to step two with the same type. */
@RunWith(RobolectricTestRunner.class)
public class NvsResetHintStepFirstActivityTest {

    @Test
    public void confirmedStepOneGoesOnToStepTwo() throws Exception {
        SavedLogin.logInAtStart();
        FragmentActivity search = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NvsResetHintStepFirstActivity.Companion.start(search, null);
        Intent open = shadowOf(search).getNextStartedActivity();
        NvsResetHintStepFirstActivity page = Robolectric.buildActivity(NvsResetHintStepFirstActivity.class, open).setup().get();

        CheckBox confirmed = page.findViewById(R.id.cb_nvs_confirm);
        confirmed.setChecked(true);
        assertTrue(page.findViewById(R.id.btn_nvs_confirm).isEnabled());
        // Unticking must disable the button again, so its state tracks the box and does not latch
        // on the first tick.
        confirmed.setChecked(false);
        assertFalse(page.findViewById(R.id.btn_nvs_confirm).isEnabled());
        confirmed.setChecked(true);
        page.findViewById(R.id.btn_nvs_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // isFinishing is true once finish() has been called, so step one closes itself when it
        // hands on to step two.
        assertTrue(page.isFinishing());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(NvsResetHintStepSecondActivity.class.getName(), next.getComponent().getClassName());
        // start received null, yet the extra arrives as an empty string, so a null type reaches
        // step two as "".
        assertEquals("", next.getStringExtra("NVS_TYPE"));
    }
}
