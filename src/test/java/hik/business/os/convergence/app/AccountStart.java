package hik.business.os.convergence.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ezpm.util6.CommonUtils2;
import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity;
import hik.business.os.convergence.feature.account.loginauth.LoginV2InputEmailFragment;
import hik.business.os.convergence.feature.account.loginauth.LoginV2InputPasswordFragment;
import hik.business.os.convergence.feature.account.onehikid.LogInByType;
import hik.business.os.convergence.feature.account.register.LoginV3ImproveCompanyInfoFragment;
import hik.business.os.convergence.feature.account.register.RegisterType;
import hik.business.os.convergence.model.bean.param.AzureEmployeeRegisterParam;

/**
 * The account page tests' common start: the account page (LoginV2Activity) opened as its starters build
 * it, to register, to log in by e-mail or to complete an Azure sign-up, set up and idle.
 */
public final class AccountStart {

    private AccountStart() {
    }

    /** The account page opened to register, as DemoActivity.onConfigSaved builds it. */
    public static LoginV2Activity register() {
        return open(new Intent(RuntimeEnvironment.getApplication(), LoginV2Activity.class)
                .putExtra("IS_REGISTER", true));
    }

    /** The account page opened to log in by e-mail, as RegisterLoginGuideActivity.openLoginPage(LogInByType.Hpc) builds it. */
    public static LoginV2Activity hpcLogin() {
        return open(new Intent(RuntimeEnvironment.getApplication(), LoginV2Activity.class)
                .putExtra("login_by_type", LogInByType.Hpc)
                .putExtra("IS_RE_LOGIN", false));
    }

    /**
     * On the login's e-mail step: types the address and taps next (LoadingButton hands its
     * listener to its inner button); returns the password step that opens.
     */
    public static LoginV2InputPasswordFragment passwordStep(LoginV2Activity activity, String email) {
        LoginV2InputEmailFragment emailStep = (LoginV2InputEmailFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment_container);
        emailStep.loginV2Et.setTextContent(email);
        emailStep.binding.next.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (LoginV2InputPasswordFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment_container);
    }

    /** The account page as RegisterLoginGuideActivity builds it when the Azure web sign-in returns verified=0. */
    public static LoginV2Activity azureSignUp() {
        AzureEmployeeRegisterParam param = new AzureEmployeeRegisterParam();
        param.setAccount("employee@example.com");
        param.setToken("token");
        param.setCompanyId("company");
        return open(new Intent(RuntimeEnvironment.getApplication(), LoginV2Activity.class)
                .putExtra("AZURE_IMPROVE_INFOMATION", true)
                .putExtra("AZURE_PARAM", param)
                .putExtra("IS_GOOGLE", false));
    }

    /** The sign-up's company step on the register page, added as VerifyCodePresenter adds it once the code is verified. */
    public static LoginV3ImproveCompanyInfoFragment companyStep() {
        LoginV2Activity activity = register();
        LoginV3ImproveCompanyInfoFragment.registerType = RegisterType.HPC;
        LoginV3ImproveCompanyInfoFragment company = new LoginV3ImproveCompanyInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_HPC_EMAIL", "user@example.com");
        bundle.putString("KEY_VERIFY_CODE", "123456");
        company.setArguments(bundle);
        CommonUtils2.addFragmentWithAnimation(R.id.content_fragment_container, company,
                LoginV3ImproveCompanyInfoFragment.class.getSimpleName(), activity);
        shadowOf(Looper.getMainLooper()).idle();
        return company;
    }

    private static LoginV2Activity open(Intent intent) {
        LoginV2Activity activity = Robolectric.buildActivity(LoginV2Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
