package hik.business.os.convergence.feature.account.loginauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.model.bean.LoginUnbindBean;

/** The third-party account binding: the login page shows it with the account that the login answer names, with OK off while the password is empty. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyAuthFragmentTest {

    @Test
    public void showsTheThirdPartyAccountWithOkOff() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LoginV2Activity.class);
        LoginV2Activity activity = Robolectric.buildActivity(LoginV2Activity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // LoginAuthPresenter on a third-party login's answer LAP011019 / LAP011020 hands the view onUnbindError(bean)
        LoginUnbindBean bean = new LoginUnbindBean();
        bean.setEmail("a@b.c");
        bean.setFirstName("Ann");
        bean.setLastName("Lee");
        bean.setCompanyName("Acme");
        activity.onUnbindError(bean);
        shadowOf(Looper.getMainLooper()).idle();

        ThirdPartyAuthFragment fragment = (ThirdPartyAuthFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ThirdPartyAuthFragment.class.getSimpleName());
        assertTrue(fragment.isResumed());
        assertEquals(View.VISIBLE, fragment.usernameLayout.getVisibility());
        assertEquals("Ann Lee", fragment.nameTv.getText().toString());
        assertEquals("Acme", fragment.companyNameTv.getText().toString());
        assertFalse(fragment.okBtn.findViewById(hik.business.os.convergence.R.id.button).isEnabled());

        // An account with a first name and no last name shows the first name alone.
        LoginUnbindBean firstOnly = new LoginUnbindBean();
        firstOnly.setEmail("a@b.c");
        firstOnly.setFirstName("Ann");
        firstOnly.setCompanyName("Acme");
        activity.onUnbindError(firstOnly);
        shadowOf(Looper.getMainLooper()).idle();
        ThirdPartyAuthFragment firstOnlyPage = (ThirdPartyAuthFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ThirdPartyAuthFragment.class.getSimpleName());
        assertEquals("Ann", firstOnlyPage.nameTv.getText().toString());
    }
}
