/*
 * Opens the logged-out landing screen, asks it for the identity choice with no guide page, and
 * clicks the user option inside the dialog. The dialog is looked up by its class name as tag. The
 * choice is read back from LoginNavigationHelper's static field and from the next started intent.
 */
package hik.business.os.convergence.feature.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.login2.LoginNavigationHelper;
import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity;

/** The identity choice before a registration: picking "user" marks the end user and opens the register page. */
@RunWith(RobolectricTestRunner.class)
public class SelectIdentityDialogTest {

    @Test
    public void pickingTheUserOpensTheRegisterPageAsEndUser() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RegisterLoginGuideActivity.class);
        RegisterLoginGuideActivity activity = Robolectric.buildActivity(RegisterLoginGuideActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // LoginAuthPresenter, region without One Hik ID: activity.selectIdentityThenRegister(settingGuidePage), null by default
        activity.selectIdentityThenRegister(null);
        // The dialog is shown through the fragment manager, whose commits run asynchronously, so
        // the looper is drained before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        SelectIdentityDialog dialog = (SelectIdentityDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(SelectIdentityDialog.class.getName());
        assertTrue(dialog.requireDialog().isShowing());

        // The user option is a compound view, and the click goes to its inner button.
        dialog.getDialogView().findViewById(R.id.user_btn).findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // defaultIdentityType is static, so the value chosen here stays set for anything that runs
        // later in the same process.
        assertEquals(IdentityType.END_USER, LoginNavigationHelper.defaultIdentityType);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginV2Activity.class.getName(), next.getComponent().getClassName());
        // A missing IS_REGISTER extra reads as false and fails this check.
        assertTrue(next.getBooleanExtra("IS_REGISTER", false));
        // Picking an option also removes the dialog from the manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(SelectIdentityDialog.class.getName()));
    }
}
