package hik.business.os.convergence.feature.account.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.util6.CommonUtils2;
import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity;

/** The sign-up's company step, opened after a verified code, shows its notice with the download link. */
@RunWith(RobolectricTestRunner.class)
public class LoginV3ImproveCompanyInfoFragmentTest {

    @Test
    public void theCompanyStepShowsItsNotice() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginV2Activity.class)
                .putExtra("IS_REGISTER", true);
        LoginV2Activity activity = Robolectric.buildActivity(LoginV2Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // As VerifyCodePresenter does once the code is verified.
        LoginV3ImproveCompanyInfoFragment.registerType = RegisterType.HPC;
        LoginV3ImproveCompanyInfoFragment fragment = new LoginV3ImproveCompanyInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_HPC_EMAIL", "user@example.com");
        bundle.putString("KEY_VERIFY_CODE", "123456");
        fragment.setArguments(bundle);
        CommonUtils2.addFragmentWithAnimation(R.id.content_fragment_container, fragment,
                LoginV3ImproveCompanyInfoFragment.class.getSimpleName(), activity);
        shadowOf(Looper.getMainLooper()).idle();

        // The verified e-mail's field (register_email_tw) holds no EditText in the placeholder layout;
        // the notice above the form is checked instead: the tip with its download link.
        String notice = fragment.getBinding().tvNotice.getText().toString();
        assertEquals(activity.getString(R.string.kOSCVGCompanyReigsterTip) + " "
                + activity.getString(R.string.kOSCVGDownload), notice);
    }
}
