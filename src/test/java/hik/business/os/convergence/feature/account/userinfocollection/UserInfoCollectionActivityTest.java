package hik.business.os.convergence.feature.account.userinfocollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callback6.AccountPrefs;
import hik.business.os.convergence.R;

/** The user-info consent, opened for a result as the launcher opens it: agreeing stores the consent and returns RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoCollectionActivityTest {

    @Test
    public void agreeingStoresTheConsentAndReturnsOk() {
        // SplashActivity: startActivityForResult(Intent(this, UserInfoCollectionActivity::class.java), 1)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoCollectionActivity.class);
        UserInfoCollectionActivity activity = Robolectric.buildActivity(UserInfoCollectionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The agree button: LoadingButton hands its listener to its inner button, which the user taps.
        activity.findViewById(R.id.loading_button).findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertTrue(AccountPrefs.getInstance().prefs.getBoolean("oscvg.flurry.enable", false));
        assertTrue(AccountPrefs.getInstance().prefs.getBoolean("oscvg.flurry.promotion.viewed", false));
    }
}
