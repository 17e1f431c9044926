/*
 * Sets up a biometric login screen, marks the shadowed keyguard as secure, and asks a
 * BiometricAuthenticator for the device credential with two counting callbacks. It then answers
 * the confirm-credential request that the activity started with RESULT_OK and checks the counts
 * and the helper fragment's removal.
 */
package hik.business.os.convergence.feature.account.biometric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicInteger;

import ezpm.biometric.BiometricAuthenticator;
import kotlin.Unit;

/** The device-credential fallback: it opens the system's confirm-credential screen for a result and hands a confirmed one on as success. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCredentialFragmentTest {

    @Test
    public void aConfirmedCredentialReportsSuccess() {
        BiometricEntryActivity.start(RuntimeEnvironment.getApplication(), BiometricEntryActivity.Scene.Login, "installer@example.com", false);
        BiometricEntryActivity activity = Robolectric.buildActivity(BiometricEntryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A device with a screen lock set.
        shadowOf(activity.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        // Both flags are set before the request is made, so the request sees a device with a lock.
        shadowOf(activity.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);

        // BiometricEntryActivity.tryDeviceCredentialFallback: its BiometricAuthenticator(this).requestDeviceCredential(...)
        AtomicInteger success = new AtomicInteger(), error = new AtomicInteger();
        // The lambdas return Unit.INSTANCE because the callbacks are Kotlin functions that return
        // Unit.
        new BiometricAuthenticator(activity).requestDeviceCredential(
                () -> { success.incrementAndGet(); return Unit.INSTANCE; },
                () -> { error.incrementAndGet(); return Unit.INSTANCE; });

        // The request starts the confirm-credential screen for a result from the activity, so the
        // next queued for-result intent is that one.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, started.intent.getAction());
        // Handing RESULT_OK back to the activity is what reaches the callbacks, and idling lets
        // them run.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one success and no error show that the result was delivered once, to the success
        // path only.
        assertEquals(1, success.get());
        assertEquals(0, error.get());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("device_credential"));
    }
}
