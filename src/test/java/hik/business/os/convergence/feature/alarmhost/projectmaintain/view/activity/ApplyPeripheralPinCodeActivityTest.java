/*
 * Follows the device upgrade page's route to the peripheral PIN check. The service starts the page
 * for result with request code 1001, and the page is built from that intent. The verify button is
 * disabled until text is typed into the PIN field, and back sets RESULT_CANCELED and finishes the
 * page.
 */
package hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity;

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

import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service;
import ezpm.service.ServiceLocator;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;

/** The peripheral PIN check, opened for a result by the device upgrade page: titled PIN code, verify enabled only once a PIN is typed, back answers RESULT_CANCELED. */
@RunWith(RobolectricTestRunner.class)
public class ApplyPeripheralPinCodeActivityTest {

    @Test
    public void verifyWaitsForAPinAndBackCancels() throws Exception {
        // Logs in first, since the service route opens for a logged-in session.
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // DeviceUpgradeActivity: gotoVerifyPinCodeForResult(this, 1001, deviceId, verifyPinArg)
        ServiceLocator.getService(Axiom2Service.class).gotoVerifyPinCodeForResult(host, 1001, "Q12345678", 3);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // The request code handed to the service is kept on the started intent.
        assertEquals(1001, started.requestCode);
        Intent intent = started.intent;
        ApplyPeripheralPinCodeActivity page = Robolectric.buildActivity(ApplyPeripheralPinCodeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The title text view holds the PIN-code string.
        assertEquals(page.getString(R.string.axiom_PIN_Code), ((TextView) page.findViewById(R.id.hi_portal_title_text)).getText().toString());
        // The button starts disabled while the PIN field is empty.
        assertFalse(page.findViewById(R.id.device_upgrade_button).isEnabled());
        ((EditText) page.findViewById(R.id.pin_code_et)).setText("1234");
        // Setting the text alone enables the button, with no looper drain, so the enabling runs
        // synchronously on the text change.
        assertTrue(page.findViewById(R.id.device_upgrade_button).isEnabled());

        // Back is pressed directly; the result is checked right after, with no looper drain.
        page.onBackPressed();
        // RESULT_CANCELED, so the caller sees the PIN check as abandoned.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }
}
