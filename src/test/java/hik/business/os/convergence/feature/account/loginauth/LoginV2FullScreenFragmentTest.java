/*
 * Builds the login activity with the extras shown and asks it for the partner auth page in its
 * full-screen form. It then checks the page's label and that its enter button starts the partner
 * web login for a result. The main looper is idled after setup and again after the page is
 * requested, so posted fragment transactions are committed before the content container is read.
 */
package hik.business.os.convergence.feature.account.loginauth;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowActivity;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.account.onehikid.LogInByType;
import hik.business.os.convergence.feature.account.otherlogin.ui.SyscomLoginWebActivity;

/** The full-screen partner login page (a login-type row with an auth URL): it names the system, and "enter" opens the partner's web login for request 200. */
@RunWith(RobolectricTestRunner.class)
public class LoginV2FullScreenFragmentTest {

    @Test
    public void enterOpensThePartnersWebLogin() {
        // As RegisterLoginGuideActivity.openLoginPage(LogInByType.Hpc) builds it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginV2Activity.class)
                .putExtra("login_by_type", LogInByType.Hpc)
                .putExtra("IS_RE_LOGIN", false);
        LoginV2Activity activity = Robolectric.buildActivity(LoginV2Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // What the login-type list's row handler does for a row with an auth URL.
        activity.showAuthWebFragment("https://partner.example.com/login?back=", "Syscom", false);
        // With false as the last argument, the page is expected in the content container as the
        // full-screen fragment.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof LoginV2FullScreenFragment);
        // The label sits in the R.id.button view nested inside the R.id.next view, and it must
        // carry the system name passed above.
        TextView enterText = shown.requireView().findViewById(R.id.next).findViewById(R.id.button);
        assertEquals("Syscom", enterText.getText().toString());

        enterText.performClick();
        // Reads the intent started for a result, so the request code can be checked along with the
        // target class and the unchanged URL extra.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SyscomLoginWebActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("https://partner.example.com/login?back=", next.intent.getStringExtra("url"));
        assertEquals(200, next.requestCode);
    }
}
