package hik.business.os.convergence.component.widget.bottomdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.AccountStart;
import hik.business.os.convergence.component.widget.CustomTextInputLayout;
import hik.business.os.convergence.feature.account.register.LoginV3CompanyAddressFragment;
import hik.business.os.convergence.feature.account.register.LoginV3ImproveCompanyInfoFragment;
import hik.business.os.convergence.model.bean.ProvinceInfo;

/** The province wheel of the company address page: with the provinces loaded, a tap on the province field shows them on the wheel; "complete" puts the wheel's pick into the field and closes the wheel. */
@RunWith(RobolectricTestRunner.class)
public class WheelBottomDialogFragmentTest {

    @Test
    public void thePickedProvinceFillsTheField() {
        LoginV3ImproveCompanyInfoFragment company = AccountStart.companyStep();
        ((CustomTextInputLayout) company.requireView().findViewById(R.id.company_address)).getEditText().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LoginV3CompanyAddressFragment page = (LoginV3CompanyAddressFragment) company.requireActivity().getSupportFragmentManager()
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

        // With the wheel open, the page is restored (as after a rotation): the wheel is made again.
        page.binding.companyProvice.getEditText().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        company.requireActivity().recreate();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.FragmentActivity restored =
                (androidx.fragment.app.FragmentActivity) com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        assertTrue(restored.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof WheelBottomDialogFragment && f.isAdded()));
    }
}
