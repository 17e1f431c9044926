/*
 * Drives the sign-up code step the way the e-mail check hands it on. It opens the login activity
 * in sign-up mode and sets the fragment's static e-mail and error code. It then swaps a new
 * code-step fragment into the content container and checks that the tip text ends with the
 * change-e-mail prompt.
 */
package hik.business.os.convergence.feature.account.register;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.util6.CommonUtils2;
import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity;

/** The sign-up's code step, opened after the e-mail check, tells where the code went and offers to change the e-mail. */
@RunWith(RobolectricTestRunner.class)
public class LoginV2SendVerifyCodeFragmentTest {

    @Test
    public void theCodeStepOffersToChangeTheEmail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginV2Activity.class)
                .putExtra("IS_REGISTER", true);
        // setup() carries the activity through create, start and resume, so its content container
        // exists before a fragment is put into it.
        LoginV2Activity activity = Robolectric.buildActivity(LoginV2Activity.class, intent).setup().get();
        // Runs the work posted to the main looper, so the activity's own first fragment settles
        // before the code step replaces it.
        shadowOf(Looper.getMainLooper()).idle();

        // As EmailVerifyPresenter does once the e-mail check succeeds.
        LoginV2SendVerifyCodeFragment.email = "user@example.com";
        // These are static fields rather than arguments, so they must be set before the fragment
        // is created and added.
        LoginV2SendVerifyCodeFragment.errorCode = 60;
        LoginV2SendVerifyCodeFragment fragment = new LoginV2SendVerifyCodeFragment();
        CommonUtils2.replaceFragmentWithAnimation(R.id.content_fragment_container, fragment,
                LoginV2SendVerifyCodeFragment.class.getSimpleName(), activity);
        // The replace is posted, not immediate, so the looper is drained before the container is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // An identity check (==), so a fragment that was recreated or differs from the one just
        // built would fail here.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment_container) == fragment);
        String tip = fragment.binding.tipContent.getText().toString();
        // Only the ending is fixed: a space and then the modify-email string, whatever text comes
        // before it; the tip itself is the failure message.
        assertTrue(tip, tip.endsWith(" " + activity.getString(R.string.kOSCVGModifyEmail)));
    }
}
