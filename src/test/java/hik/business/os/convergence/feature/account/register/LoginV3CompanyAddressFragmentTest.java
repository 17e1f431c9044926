package hik.business.os.convergence.feature.account.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.util6.CommonUtils2;
import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.CustomTextInputLayout;
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity;

/** The company address page: the company step's address field opens it; the typed address, confirmed, goes back into that field as one line and the page closes. */
@RunWith(RobolectricTestRunner.class)
public class LoginV3CompanyAddressFragmentTest {

    @Test
    public void theConfirmedAddressGoesBackIntoTheCompanyStep() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginV2Activity.class)
                .putExtra("IS_REGISTER", true);
        LoginV2Activity activity = Robolectric.buildActivity(LoginV2Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // As VerifyCodePresenter does once the code is verified.
        LoginV3ImproveCompanyInfoFragment.registerType = RegisterType.HPC;
        LoginV3ImproveCompanyInfoFragment company = new LoginV3ImproveCompanyInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_HPC_EMAIL", "user@example.com");
        bundle.putString("KEY_VERIFY_CODE", "123456");
        company.setArguments(bundle);
        CommonUtils2.addFragmentWithAnimation(R.id.content_fragment_container, company,
                LoginV3ImproveCompanyInfoFragment.class.getSimpleName(), activity);
        shadowOf(Looper.getMainLooper()).idle();

        CustomTextInputLayout address = company.requireView().findViewById(R.id.company_address);
        address.getEditText().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("LoginV3CompanyAddressFragment");
        assertTrue(String.valueOf(page), page instanceof LoginV3CompanyAddressFragment && page.isAdded());

        ((CustomTextInputLayout) page.requireView().findViewById(R.id.companyAddress1)).getEditText().setText("1 Main St");
        ((CustomTextInputLayout) page.requireView().findViewById(R.id.company_city)).getEditText().setText("Paris");
        ((CustomTextInputLayout) page.requireView().findViewById(R.id.company_provice)).getEditText().setText("IDF");
        ((CustomTextInputLayout) page.requireView().findViewById(R.id.company_postal_code)).getEditText().setText("75001");
        page.requireView().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1 Main St,Paris,IDF,75001", address.getEditText().getText().toString());
        assertTrue(!page.isAdded());
    }
}
