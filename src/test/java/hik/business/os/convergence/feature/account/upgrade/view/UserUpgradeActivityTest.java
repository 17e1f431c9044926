package hik.business.os.convergence.feature.account.upgrade.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.databinding.ActivityPickCompanyUpgradeBinding;
import hik.business.os.convergence.feature.account.upgrade.type.DisplayForm;
import hik.business.os.convergence.model.bean.userupgrade.CompanyInfos;

/** With several companies picked, the upgrade page asks which company to log in to: the picker lists them, with a back button. */
@RunWith(RobolectricTestRunner.class)
public class UserUpgradeActivityTest {

    @Test
    public void severalPickedCompaniesOpenTheCompanyPickerWithEachCompany() {
        ArrayList<CompanyInfos> picked = new ArrayList<>();
        picked.add(new CompanyInfos());
        picked.add(new CompanyInfos());
        // As ActionClickListener action 6 builds it (more than one company selected).
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("companyInfo", picked);
        bundle.putInt("displayForm", DisplayForm.PICK_HPC_COMPANY_LOGIN.getValue());
        bundle.putBoolean("switch_account", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserUpgradeActivity.class).putExtras(bundle);

        UserUpgradeActivity activity = Robolectric.buildActivity(UserUpgradeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityPickCompanyUpgradeBinding binding = activity.requireBinding();

        assertEquals(View.VISIBLE, binding.selectCompanyLayout.getRoot().getVisibility());
        assertEquals(View.VISIBLE, binding.backIv.getVisibility());
        assertEquals(View.GONE, binding.forceAccountUpgrade.getRoot().getVisibility());
        assertEquals(2, activity.getCompanyAdapter().getItemCount());
    }
}
