package hik.business.os.convergence.feature.account.register;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity;
import hik.business.os.convergence.model.bean.param.AzureEmployeeRegisterParam;

/** An unverified Azure sign-in opens the personal-info step with its agreement tip. */
@RunWith(RobolectricTestRunner.class)
public class LoginV3ImprovePersonalInfoFragmentTest {

    @Test
    public void theAzureSignUpOpensThePersonalInfoStep() {
        // As RegisterLoginGuideActivity builds it when the web sign-in returns verified=0.
        AzureEmployeeRegisterParam param = new AzureEmployeeRegisterParam();
        param.setAccount("employee@example.com");
        param.setToken("token");
        param.setCompanyId("company");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginV2Activity.class)
                .putExtra("AZURE_IMPROVE_INFOMATION", true)
                .putExtra("AZURE_PARAM", param)
                .putExtra("IS_GOOGLE", false);
        LoginV2Activity activity = Robolectric.buildActivity(LoginV2Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof LoginV3ImprovePersonalInfoFragment);
        // The account's field (register_email_tw) holds no EditText in the placeholder layout;
        // the agreement tip with its two links is checked instead.
        String tip = shown.requireView().<android.widget.TextView>findViewById(R.id.agreement_link_tips).getText().toString();
        assertTrue(tip, tip.contains(activity.getString(R.string.kOSCVGServiceAgreement))
                && tip.contains(activity.getString(R.string.kOSCVGPrivacyStatement)));
    }
}
