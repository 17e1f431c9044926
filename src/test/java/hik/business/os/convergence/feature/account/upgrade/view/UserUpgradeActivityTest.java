/*
 * Starts the upgrade screen twice from one bundle. The first start uses the pick-company display
 * form with two companies: the company picker and back button are shown, the force-upgrade form is
 * hidden, and the adapter holds one row per company. The second start switches the display form to
 * force upgrade and clicks the service agreement span in that form's tip. It checks that the
 * started intent carries the terms URL.
 */
package hik.business.os.convergence.feature.account.upgrade.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.AppHelpers;
import hik.business.os.convergence.R;
import hik.business.os.convergence.databinding.ActivityPickCompanyUpgradeBinding;
import hik.business.os.convergence.feature.account.upgrade.type.DisplayForm;
import hik.business.os.convergence.model.bean.userupgrade.CompanyInfos;

/** With several companies picked, the upgrade page asks which company to log in to: the picker lists them, with a back button; the force-upgrade form's service agreement link opens the terms page. */
@RunWith(RobolectricTestRunner.class)
public class UserUpgradeActivityTest {

    @Test
    public void severalPickedCompaniesOpenTheCompanyPickerWithEachCompany() {
        // Two default-built CompanyInfos are enough, since only the row count is checked.
        ArrayList<CompanyInfos> picked = new ArrayList<>();
        picked.add(new CompanyInfos());
        picked.add(new CompanyInfos());
        // As ActionClickListener action 6 builds it (more than one company selected).
        Bundle bundle = new Bundle();
        // The list goes in as a Parcelable array list, so CompanyInfos must be Parcelable for the
        // bundle to carry it.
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
        // The adapter count follows the list handed in: two entries give two rows.
        assertEquals(2, activity.getCompanyAdapter().getItemCount());

        // The force-upgrade form's agreement tip: the service agreement link opens the terms page.
        bundle.putInt("displayForm", DisplayForm.FORCE_UPGRADE.getValue());
        // The same bundle is reused: only "displayForm" is overwritten, so the company list and
        // "switch_account" carry over into this second screen.
        UserUpgradeActivity upgrade = Robolectric.buildActivity(UserUpgradeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserUpgradeActivity.class).putExtras(bundle)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView tips = upgrade.requireBinding().forceAccountUpgrade.agreeTv;
        // The first occurrence of the agreement text is located; the span found at its first
        // character is the one clicked.
        int termsAt = tips.getText().toString().indexOf(upgrade.getString(R.string.kOSCVGServiceAgreement));
        ((Spanned) tips.getText()).getSpans(termsAt, termsAt + 1, ClickableSpan.class)[0].onClick(tips);
        // The next started activity is popped from the second screen's shadow, not the first.
        assertEquals(AppHelpers.INSTANCE.getAboutUrl(), shadowOf(upgrade).getNextStartedActivity().getStringExtra("INTENT_URL"));
    }
}
