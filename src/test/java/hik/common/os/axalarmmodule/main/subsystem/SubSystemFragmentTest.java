/*
 * Opens the alarm host page through the module's inner service, the way a device helper does, and
 * then checks the page's subsystem tab. A bare host activity records the intent that
 * goToAlarmHostPage starts, and that intent is replayed into a real AlarmMainActivity. The main
 * looper is drained after each step so posted work runs before the assertions. The test also
 * checks that the subsystem list still has an adapter after its view is rebuilt. It then checks
 * that a subsystem rebuilt from a previous one, with no status record, keeps the previous
 * away-armed state and raw status.
 */
package hik.common.os.axalarmmodule.main.subsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.api.model.AlarmHostDevice;
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService;
import hik.common.os.axalarmmodule.main.AlarmMainActivity;
import androidx.recyclerview.widget.RecyclerView;
import hik.common.os.alarm.entiies.model.AlarmSubsystem;
import hik.common.os.alarm.entiies.model.AlarmSubsystemArmState;
import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemStatusDto;
import hik.common.os.alarm.usecase.interactor.subsystem.GetAlarmSubsystemsUseCaseKt;
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshRecyclerView;

/** The alarm host page's subsystem tab: "stay arm" while the user's arm permission is unknown (offline) says "no permission" and arms nothing. */
@RunWith(RobolectricTestRunner.class)
public class SubSystemFragmentTest {

    @Test
    public void stayArmWithoutPermissionSaysSo() throws Exception {
        SavedLogin.logInAtStart();
        // A plain FragmentActivity is only the caller here; Robolectric records the activities it
        // starts instead of launching them.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Ax2DeviceHelper: goToAlarmHostPage(AlarmHostPage.Alarm_Detail_page, activity, AlarmHostDevice(...))
        ServiceLocator.getService(AlarmModuleInnerService.class).goToAlarmHostPage(
                AlarmModuleInnerService.AlarmHostPage.Alarm_Detail_page, host,
                new AlarmHostDevice("Q12345678", "Q12345678", "Hub", "DS-PWA96", "V1.2.0", null, null, null),
                null, null, null, null);
        // Takes the started intent from the host's shadow, so the real page can be built from
        // exactly what the service asked for.
        Intent intent = shadowOf(host).getNextStartedActivity();
        AlarmMainActivity page = Robolectric.buildActivity(AlarmMainActivity.class, intent).setup().get();
        // Runs the main-thread work posted during setup so the pager and its fragments exist
        // before the tab switch.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager2) page.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // Idles again so the switch to item 1, made without animation, has created and attached
        // the subsystem fragment.
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the last SubSystemFragment found among the activity's fragments; if none is
        // attached it stays null and requireView below throws.
        SubSystemFragment subsystems = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubSystemFragment) subsystems = (SubSystemFragment) f;
        }

        View stay = subsystems.requireView().findViewById(R.id.ll_arm_or_stay);
        // Confirms the stay control is shown before it is clicked.
        assertEquals(View.VISIBLE, stay.getVisibility());
        stay.performClick();
        // Lets the work the click posted, including its toast, run before reading it.
        shadowOf(Looper.getMainLooper()).idle();

        // ShadowToast gives the text of the latest toast, which is compared with the resource
        // string rather than a literal.
        assertEquals(page.getString(R.string.ax_alarm_no_permission), ShadowToast.getTextOfLatestToast());
        // Nothing was started from the page after the click.
        assertNull(shadowOf(page).getNextStartedActivity());

        // the tab's view is rebuilt while the fragment instance stays (detach/attach, as a pager or back stack does)
        page.getSupportFragmentManager().beginTransaction().detach(subsystems).commitNow();
        // commitNow applies each transaction at once: detach tears down the fragment's view but
        // keeps the instance, and attach builds a fresh view.
        page.getSupportFragmentManager().beginTransaction().attach(subsystems).commitNow();
        // Looks the list up on the new view; the pull-to-refresh wrapper hands out its inner
        // RecyclerView.
        RecyclerView list = ((PullToRefreshRecyclerView) subsystems.requireView()
                .findViewById(R.id.recycler_view_subsystem)).getRefreshableView();
        // The rebuilt list must have its adapter set again, not only on the first view.
        assertNotNull(list.getAdapter());

        // GetAlarmSubsystemsUseCaseImpl: a subsystem armed "away", then a refresh whose shadow holds no status record for it
        AlarmSubsystem armed = GetAlarmSubsystemsUseCaseKt.buildAlarmSubsystem(1, null, new SingleSubsystemStatusDto(1, true, "away", null, null), null);
        // Passes the away-armed subsystem as the previous value and null as the status record.
        AlarmSubsystem refreshed = GetAlarmSubsystemsUseCaseKt.buildAlarmSubsystem(1, armed, null, null);
        // With no new status, "away" must still map to AwayArmed, and the raw string must carry
        // over unchanged.
        assertEquals(AlarmSubsystemArmState.AwayArmed, refreshed.getArmStatus());
        assertEquals("away", refreshed.getRawArmStatus());
    }
}
