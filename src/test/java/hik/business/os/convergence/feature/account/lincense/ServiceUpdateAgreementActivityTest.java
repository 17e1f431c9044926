/*
 * Opens the updated-agreement screen with a plain intent, presses quit, and polls until the screen
 * starts its next activity. The next screen is not started synchronously on the click, so each
 * round sleeps in real time and then drains the main looper so that posted work can run.
 */
package hik.business.os.convergence.feature.account.lincense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity;

/** The updated service agreement: declining sends the refusal; when that request fails (no network), the screen still quits to the login guide for a new login. */
@RunWith(RobolectricTestRunner.class)
public class ServiceUpdateAgreementActivityTest {

    @Test
    public void decliningQuitsToTheLoginGuide() throws InterruptedException {
        // CompositeDialogTask: Intent(currentActivity, ServiceUpdateAgreementActivity::class.java)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceUpdateAgreementActivity.class);
        ServiceUpdateAgreementActivity activity = Robolectric.buildActivity(ServiceUpdateAgreementActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.quit_button).performClick();
        Intent next = null;
        // At most 100 rounds of 100 ms, which is about ten seconds; the loop stops at the first
        // started intent.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes what it returns, so each intent is seen once.
            next = shadowOf(activity).getNextStartedActivity();
        }

        assertNotNull(next);
        assertEquals(RegisterLoginGuideActivity.class.getName(), next.getComponent().getClassName());
        // getBooleanExtra falls back to false, so an intent without go_to_re_login fails this
        // check.
        assertTrue(next.getBooleanExtra("go_to_re_login", false));
    }
}
