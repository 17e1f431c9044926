/*
 * Opens the upgrade result screen with the operate type for an upgrade done by the user. It checks
 * that only the success layout is visible and that the start button reads complete-upgrade. The
 * screen's layout choice comes wholly from the integer "operateType" extra in the intent bundle.
 */
package hik.business.os.convergence.feature.account.upgrade.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.databinding.ActivityAccountUpgradeSuccessBinding;
import hik.business.os.convergence.feature.account.upgrade.type.OperateAfterUpgrade;

/** After the user's own upgrade, the result page shows the success layout and offers to complete the upgrade. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeResultActivityTest {

    @Test
    public void anUpgradeDoneByTheUserShowsTheSuccessLayout() {
        // As UserUpgradeCallback builds it after a successful upgrade (its last branch).
        Bundle bundle = new Bundle();
        // The enum's integer value is sent, not the enum, so the screen maps it back.
        bundle.putInt("operateType", OperateAfterUpgrade.UPGRADE_DONE_BY_USER.getValue());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpgradeResultActivity.class).putExtras(bundle);

        // setup() runs the full start-up, so the layout choice is made before the binding is read.
        UpgradeResultActivity activity = Robolectric.buildActivity(UpgradeResultActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // requireBinding() returns the binding that the created screen holds.
        ActivityAccountUpgradeSuccessBinding binding = activity.requireBinding();

        // Of the three sub-layouts, only the success one is visible for this operate type.
        assertEquals(View.VISIBLE, binding.successLayout.getRoot().getVisibility());
        assertEquals(View.GONE, binding.selectCompanyInfoLayout.getRoot().getVisibility());
        assertEquals(View.GONE, binding.selectCompanyLayout.getRoot().getVisibility());
        // startUseButton is cast to TextView to read its label.
        assertEquals(activity.getString(R.string.kOSCVGCompleteUpgrade), ((TextView) binding.startUseButton).getText().toString());
    }
}
