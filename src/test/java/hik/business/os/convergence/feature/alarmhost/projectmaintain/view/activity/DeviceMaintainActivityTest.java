/*
 * Opens the maintenance screen through the Axiom2Service found in ServiceLocator, the same way the
 * settings row does. It then builds DeviceMaintainActivity from the recorded intent. The test
 * checks that the title and the first fragment belong to the walk-test tab. It then moves the
 * pager to page 1 and checks two things: the radio tab follows the pager, and the maintain
 * fragment shows its log row. The third argument, true here, is the flag the visible log row is
 * tested under.
 */
package hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service;
import ezpm.service.ServiceLocator;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.fragment.MaintainFragment;
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.fragment.PaceTestFragment;

/** The equipment-maintenance screen, opened by the host settings' maintenance row with log permission: walk test first, swiping selects the maintain tab, whose log row shows. */
@RunWith(RobolectricTestRunner.class)
public class DeviceMaintainActivityTest {

    @Test
    public void opensOnTheWalkTestAndSwipesToMaintainWithTheLogRow() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // SettingItemListener, SettingTypeEnum.DeviceMaintain: goToDeviceMaintain(activity, deviceId, logOrStateCheck)
        ServiceLocator.getService(Axiom2Service.class).goToDeviceMaintain(host, "Q12345678", true);
        DeviceMaintainActivity page = Robolectric.buildActivity(DeviceMaintainActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        com.hikvision.hikconnect.axiom2.widget.TitleBar titleBar = page.findViewById(R.id.title_bar);
        assertEquals(page.getString(R.string.kOSCVGEquipmentMaintenance), titleBar.titleText.getText().toString());
        // Right after setup, index 0 of the fragment list is expected to be the walk-test page.
        assertTrue(page.getSupportFragmentManager().getFragments().get(0) instanceof PaceTestFragment);

        androidx.viewpager2.widget.ViewPager2 pager = page.findViewById(R.id.device_maintain_vp);
        // Passing false turns off the smooth scroll, so the page change is immediate. The idle
        // that follows lets the page-change callback and the new fragment's creation run.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The radio group being checked on maintainRb shows that the pager's page change is
        // mirrored into the tab bar.
        assertEquals(R.id.maintainRb, ((android.widget.RadioGroup) page.findViewById(R.id.device_maintain_tab)).getCheckedRadioButtonId());
        // After the page change, the maintain fragment sits at index 1, behind the walk-test
        // fragment.
        MaintainFragment maintain = (MaintainFragment) page.getSupportFragmentManager().getFragments().get(1);
        // requireView throws if the fragment has no view yet, so this line also proves that the
        // page was created.
        assertEquals(View.VISIBLE, maintain.requireView().findViewById(R.id.gl_log).getVisibility());
    }
}
