/*
 * Starts the upgrade activity with the extras of a suggested upgrade and checks its view binding:
 * of the three upgrade layouts only the suggested one shows, and its end date is hidden. Clicking
 * that layout's login button must start OneHikIdActivity.
 */
package hik.business.os.convergence.feature.account.onehikid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.databinding.ActivityUpdateOneHikIdBinding;

/** The suggested upgrade sheet shows its own layout, and its login button opens the One Hik ID login page. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeOneHikIdActivityTest {

    @Test
    public void theSuggestedSheetShowsItsLayoutAndItsLoginButtonOpensTheLoginPage() {
        // As UpgradeOneHikIdActivity.buildUpgradeIntent builds it (HPCEntryImpl.openHpcPreview, launched for a result).
        Bundle extras = new Bundle();
        // The upgrade type is an enum, so it goes into the bundle as a Serializable under this
        // key.
        extras.putSerializable("one_hik_id_update_type", OneHikIdUpgradeType.SuggestUpgrade);
        // A dead line of 0 goes with the hidden end-date line checked below.
        extras.putLong("dead_line", 0L);
        extras.putBoolean("from_setting", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpgradeOneHikIdActivity.class).putExtras(extras);

        UpgradeOneHikIdActivity activity = Robolectric.buildActivity(UpgradeOneHikIdActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityUpdateOneHikIdBinding binding = activity.requireBinding();

        assertEquals(View.VISIBLE, binding.suggestedUpgrade.suggestedUpgradeRoot.getVisibility());
        assertEquals(View.GONE, binding.forcedUpgrade.forcedUpgradeRoot.getVisibility());
        assertEquals(View.GONE, binding.notUpgrade.notUpgradeRoot.getVisibility());
        assertEquals(View.GONE, binding.suggestedUpgrade.suggestedUpgradeEndDate.getVisibility());

        // getNextStartedActivity below returns the intent of the activity this click starts, or
        // null if none was started.
        binding.suggestedUpgrade.suggestedUpgradeLoginButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OneHikIdActivity.class.getName(), next.getComponent().getClassName());
    }
}
