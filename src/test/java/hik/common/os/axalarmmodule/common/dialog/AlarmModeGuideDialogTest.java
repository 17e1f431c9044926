/*
 * Enters the alarm host main page through the inner service's host-page entry, using a bare
 * activity, and then builds the main page from the intent that entry started. After the looper is
 * idled, the guide is looked up by its tag, and its shown state, its pager's item count and the
 * single-alarm-mode flag in the MMKV cache are checked. A separate guide is then shown on a plain
 * activity that is recreated, to check that it does not survive recreation.
 */
package hik.common.os.axalarmmodule.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.api.model.AlarmHostDevice;
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService;
import hik.common.os.axalarmmodule.common.adapter.AlarmModeGuideAdapter;
import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper;
import hik.common.os.axalarmmodule.main.AlarmMainActivity;

/** The alarm-mode guide, opened by the alarm host's main page on its first open: a bottom sheet paging through its two guides (the single-alarm mode and the app type's other guide), marked as read once queued. */
@RunWith(RobolectricTestRunner.class)
public class AlarmModeGuideDialogTest {

    @Test
    public void firstOpenOfTheHostPageShowsTheModeGuides() throws Exception {
        SavedLogin.logInAtStart();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Ax2DeviceHelper: goToAlarmHostPage(AlarmHostPage.Alarm_Detail_page, activity, AlarmHostDevice(...))
        ServiceLocator.getService(AlarmModuleInnerService.class).goToAlarmHostPage(
                AlarmModuleInnerService.AlarmHostPage.Alarm_Detail_page, host,
                new AlarmHostDevice("Q12345678", "Q12345678", "Hub", "DS-PWA96", "V1.2.0", null, null, null),
                null, null, null, null);
        // The service starts the page on the host activity, so the intent is popped from the
        // host's shadow.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AlarmMainActivity.class.getName(), intent.getComponent().getClassName());

        AlarmMainActivity page = Robolectric.buildActivity(AlarmMainActivity.class, intent).setup().get();
        // Idling lets the main page queue and show the guide it opens on first visit.
        shadowOf(Looper.getMainLooper()).idle();

        // The guide is looked up by AlarmModeGuideDialog.TAG, the same tag the recreation check
        // uses.
        AlarmModeGuideDialog guide = (AlarmModeGuideDialog) page.getSupportFragmentManager().findFragmentByTag(AlarmModeGuideDialog.TAG);
        assertNotNull(guide);
        assertTrue(guide.getDialog().isShowing());
        ViewPager2 pages = guide.getDialog().findViewById(R.id.alarm_mode_view_pager);
        // Two pages are expected: the single-alarm-mode guide and the one for the app type.
        assertEquals(2, pages.getAdapter().getItemCount());
        // The flag read back from the MMKV cache shows the guide was recorded as read once it was
        // queued.
        assertTrue(MMKVCacheHelper.Companion.getInstance().getSingleAlarmMode());

        // a guide showing when its screen is recreated (as on a rotation) closes
        ActivityController<FragmentActivity> turned = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The guide is built directly with its adapter rather than through the main page, so only
        // its behaviour on recreation is tested.
        new AlarmModeGuideDialog(new AlarmModeGuideAdapter(turned.get(), true, false))
                .show(turned.get().getSupportFragmentManager(), AlarmModeGuideDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys and rebuilds the activity; a guide that stayed would be restored
        // under the same tag, so a null lookup shows it closed itself.
        turned.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(turned.get().getSupportFragmentManager().findFragmentByTag(AlarmModeGuideDialog.TAG));
    }
}
