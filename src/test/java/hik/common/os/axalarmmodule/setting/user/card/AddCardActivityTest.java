/*
 * Starts AddCardActivity through its launcher with user id 3 and a device id, then checks the
 * recorded request code and user-id extra. It builds the real page from that intent and pumps the
 * main looper until the page finishes or about 10 s pass. The page must end up finishing with any
 * result code other than RESULT_OK.
 */
package hik.common.os.axalarmmodule.setting.user.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.common.model.DeviceId;

/** Adding a card, opened for request 1021 as the card list opens it: when the host can't be put into add mode (offline) the page closes without RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class AddCardActivityTest {

    @Test
    public void closesWithoutResultWhenAddModeFails() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // CardListActivity: AddCardActivity.startActivity(this, userInfo?.userId, null, false, deviceIdObj)
        AddCardActivity.Companion.startActivity(host, 3, null, false, new DeviceId("Q12345678", "Q12345678"));
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1021, request.requestCode);
        // The default of 0 differs from the expected 3, so a missing extra fails here instead of
        // passing silently.
        assertEquals(3, request.intent.getIntExtra("INTENT_USER_ID", 0));

        AddCardActivity page = Robolectric.buildActivity(AddCardActivity.class, request.intent).setup().get();
        // Polling stops as soon as isFinishing turns true. The bound of 200 rounds of 50 ms caps
        // the wait at about 10 s.
        for (int i = 0; i < 200 && !page.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(page.isFinishing());
        // assertNotEquals accepts RESULT_CANCELED or any other code except RESULT_OK.
        assertNotEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
