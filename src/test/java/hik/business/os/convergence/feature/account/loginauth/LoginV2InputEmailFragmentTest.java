package hik.business.os.convergence.feature.account.loginauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;

/** The sign-up's e-mail step shows the register title and the image-code field. */
@RunWith(RobolectricTestRunner.class)
public class LoginV2InputEmailFragmentTest {

    @Test
    public void theSignUpEmailStepAsksForTheImageCode() {
        // As DemoActivity.onConfigSaved builds it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginV2Activity.class)
                .putExtra("IS_REGISTER", true);

        LoginV2Activity activity = Robolectric.buildActivity(LoginV2Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof LoginV2InputEmailFragment);
        LoginV2InputEmailFragment email = (LoginV2InputEmailFragment) shown;
        assertEquals(activity.getString(R.string.kOSCVGRegister), email.binding.inputEmailTitle.getText().toString());
        assertEquals(View.VISIBLE, email.binding.registerAuthCodeCetvw.getVisibility());
    }
}
