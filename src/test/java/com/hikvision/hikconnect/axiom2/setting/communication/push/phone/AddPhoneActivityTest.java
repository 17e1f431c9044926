/*
 * Opens the add-phone page for a result with no extras and follows the enable rule of its add
 * button: off while the number field is empty, on once text is set. Clicking add must finish the
 * page with RESULT_OK and hand back the country label joined to the typed digits.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import hik.business.os.convergence.app.SavedLogin;

/** The phone push page's add entry opens the add-phone page for a result: add is off until a number is typed, then hands back the number behind its country code. */
@RunWith(RobolectricTestRunner.class)
public class AddPhoneActivityTest {

    @Test
    public void aTypedNumberIsHandedBackWithItsCountryCode() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // PhonePushFragment.addPhone: startActivityForResult(AddPhoneActivity, 1002), no extras
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPhoneActivity.class);

        AddPhoneActivity activity = Robolectric.buildActivity(AddPhoneActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The country label is read back rather than fixed, so the test holds for any default
        // region as long as the label begins with a plus.
        String code = ((TextView) activity.findViewById(R.id.tv_country)).getText().toString();
        assertTrue(code.startsWith("+"));
        assertFalse(activity.findViewById(R.id.add_phone_btn).isEnabled());

        ((EditText) activity.findViewById(R.id.phone_edt)).setText("612345678");
        // This is checked right after setText with no looper idle, so the button must react to the
        // text change synchronously.
        assertTrue(activity.findViewById(R.id.add_phone_btn).isEnabled());
        activity.findViewById(R.id.add_phone_btn).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The handed-back number is the label followed directly by the digits, with no space
        // between them: a label of +34 gives +34612345678.
        assertEquals(code + "612345678",
                shadowOf(activity).getResultIntent().getStringExtra("com.hikvision.hikconnect.EXTRA_PHONE_NO"));
    }
}
