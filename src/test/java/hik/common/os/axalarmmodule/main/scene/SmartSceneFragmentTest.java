/*
 * Opens the host page, switches its pager to the scene tab and taps "create" on the scene
 * fragment. The page must start the web configuration activity with the scene-add path and this
 * host's device id. The start is read from the page's shadow, so no real activity is launched.
 */
package hik.common.os.axalarmmodule.main.scene;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.api.model.AlarmHostDevice;
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.common.os.axalarmmodule.main.AlarmMainActivity;
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigActivity;

/** The alarm host page's scene tab: "create" opens the web configuration on the scene-adding page for this host. */
@RunWith(RobolectricTestRunner.class)
public class SmartSceneFragmentTest {

    @Test
    public void createOpensTheSceneAddPage() throws Exception {
        // The page reads the saved login when it opens.
        SavedLogin.logInAtStart();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Ax2DeviceHelper: goToAlarmHostPage(AlarmHostPage.Alarm_Detail_page, activity, AlarmHostDevice(...))
        ServiceLocator.getService(AlarmModuleInnerService.class).goToAlarmHostPage(
                AlarmModuleInnerService.AlarmHostPage.Alarm_Detail_page, host,
                new AlarmHostDevice("Q12345678", "Q12345678", "Hub", "DS-PWA96", "V1.2.0", null, null, null),
                null, null, null, null);
        // The page is created from the intent the route recorded on the caller.
        AlarmMainActivity page = Robolectric.buildActivity(AlarmMainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager2) page.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        // ViewPager2 creates the fragment for index 2 only after this drain, so the scan below can
        // find it.
        shadowOf(Looper.getMainLooper()).idle();
        // The scan stays null if the scene tab was not created, and then requireView below throws.
        SmartSceneFragment scenes = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof SmartSceneFragment) scenes = (SmartSceneFragment) f;
        }

        // The start happens within the click itself, so no drain is needed before reading it.
        scenes.requireView().findViewById(R.id.btn_create).performClick();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AXPROWebConfigActivity.class.getName(), next.getComponent().getClassName());
        // The path "/scene/add" is passed as a plain string extra under the key "INTENT_URL".
        assertEquals("/scene/add", next.getStringExtra("INTENT_URL"));
        assertEquals(new DeviceId("Q12345678", "Q12345678"), next.getParcelableExtra("INTENT_DEVICE_ID"));
    }
}
