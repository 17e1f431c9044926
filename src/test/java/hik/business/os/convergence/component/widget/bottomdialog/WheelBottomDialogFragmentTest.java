package hik.business.os.convergence.component.widget.bottomdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.util6.CommonUtils2;
import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.CustomTextInputLayout;
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity;
import hik.business.os.convergence.feature.account.register.LoginV3CompanyAddressFragment;
import hik.business.os.convergence.feature.account.register.LoginV3ImproveCompanyInfoFragment;
import hik.business.os.convergence.feature.account.register.RegisterType;
import hik.business.os.convergence.model.bean.ProvinceInfo;

/** The province wheel of the company address page: with the provinces loaded, a tap on the province field shows them on the wheel; "complete" puts the wheel's pick into the field and closes the wheel. */
@RunWith(RobolectricTestRunner.class)
public class WheelBottomDialogFragmentTest {

    @Test
    public void thePickedProvinceFillsTheField() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginV2Activity.class)
                .putExtra("IS_REGISTER", true);
        LoginV2Activity activity = Robolectric.buildActivity(LoginV2Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LoginV3ImproveCompanyInfoFragment.registerType = RegisterType.HPC;
        LoginV3ImproveCompanyInfoFragment company = new LoginV3ImproveCompanyInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_HPC_EMAIL", "user@example.com");
        bundle.putString("KEY_VERIFY_CODE", "123456");
        company.setArguments(bundle);
        CommonUtils2.addFragmentWithAnimation(R.id.content_fragment_container, company,
                LoginV3ImproveCompanyInfoFragment.class.getSimpleName(), activity);
        shadowOf(Looper.getMainLooper()).idle();
        ((CustomTextInputLayout) company.requireView().findViewById(R.id.company_address)).getEditText().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LoginV3CompanyAddressFragment page = (LoginV3CompanyAddressFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("LoginV3CompanyAddressFragment");
        // the province list as CompanyAddressPresenter's load hands it to the page
        List<ProvinceInfo> provinces = new ArrayList<>();
        for (String name : new String[] {"Bavaria", "Saxony"}) {
            ProvinceInfo p = new ProvinceInfo();
            p.setAreaDesc(name);
            provinces.add(p);
        }
        page.setProvinceList(provinces);

        page.binding.companyProvice.getEditText().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WheelBottomDialogFragment wheel = page.getProvinceDialog();
        assertEquals(2, wheel.adapter.getItemsCount());
        assertEquals("Saxony", wheel.adapter.getItem(1));
        wheel.completeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Bavaria", page.binding.companyProvice.getEditText().getText().toString());
        assertFalse(wheel.isAdded());
    }
}
