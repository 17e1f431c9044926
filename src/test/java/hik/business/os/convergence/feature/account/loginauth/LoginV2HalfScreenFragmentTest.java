package hik.business.os.convergence.feature.account.loginauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.account.onehikid.LogInByType;

/** The half-screen partner login sheet (an area whose one login type is a partner's): it names the system, and its close button closes the login page. */
@RunWith(RobolectricTestRunner.class)
public class LoginV2HalfScreenFragmentTest {

    @Test
    public void closeClosesTheLoginPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginV2Activity.class)
                .putExtra("login_by_type", LogInByType.Hpc)
                .putExtra("IS_RE_LOGIN", false);
        LoginV2Activity activity = Robolectric.buildActivity(LoginV2Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // What the login page does when the area's only main login type is a partner's (authType 1).
        activity.showAuthWebFragment("https://partner.example.com/login?back=", "ePartner", true);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.root_fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof LoginV2HalfScreenFragment);
        TextView enterText = shown.requireView().findViewById(R.id.next).findViewById(R.id.button);
        assertEquals("ePartner", enterText.getText().toString());
        assertFalse(activity.isFinishing());

        shown.requireView().findViewById(R.id.close_tv).performClick();
        assertTrue(activity.isFinishing());
    }
}
