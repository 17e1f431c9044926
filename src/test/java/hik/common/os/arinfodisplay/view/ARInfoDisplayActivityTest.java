/*
 * Starts the switch AR page through ARInfoDisplay.startSwitchAR from a plain FragmentActivity,
 * then opens the started intent as an ARInfoDisplayActivity. It checks that GlobalUtil's current
 * display view is this activity's switch view and that the back image finishes the screen. Finally
 * it checks that PortPhySpecViewModel reports a downward port for PortDirection.Down and not for
 * PortDirection.Up.
 */
package hik.common.os.arinfodisplay.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.manager.arpanel.ARPanelManager;
import hik.common.os.arinfodisplay.ARInfoDisplay;
import hik.common.os.arinfodisplay.R;
import hik.common.os.arinfodisplay.switchboard.PortDirection;
import hik.common.os.arinfodisplay.switchboard.PortPhySpec;
import hik.common.os.arinfodisplay.switchboard.SwitchCapability;
import hik.common.os.arinfodisplay.switchboard.SwitchPortType;
import hik.common.os.arinfodisplay.switchboard.viewmodel.PortPhySpecViewModel;
import hik.common.os.arinfodisplay.util.GlobalUtil;

/** The switch AR page that HandleRouteCoroutine opens registers itself for live port updates, and its back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class ARInfoDisplayActivityTest {

    @Test
    public void arPageTakesUpdatesAndBackClosesIt() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // Any FragmentActivity can start the AR page here; only the intent it starts is used.
        FragmentActivity site = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // HandleRouteCoroutine: ARInfoDisplay.startSwitchAR(activity, specs, basic infos, SwitchCapability(false, emptyList(), false, false), ARPanelManager)
        ARInfoDisplay.startSwitchAR(site, Collections.emptyMap(), Collections.emptyMap(),
                new SwitchCapability(false, Collections.emptyList(), false, false), ARPanelManager.INSTANCE);
        // Robolectric does not launch started activities itself, so the intent is taken from the
        // shadow and built into an activity by hand.
        Intent intent = shadowOf(site).getNextStartedActivity();

        ARInfoDisplayActivity ar = Robolectric.buildActivity(ARInfoDisplayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame requires GlobalUtil to hold this exact view instance from the activity's
        // layout, set during setup or the idle that follows.
        assertSame(ar.findViewById(R.id.arSwitchView), GlobalUtil.INSTANCE.getCurrentDisplayView());
        assertFalse(ar.isFinishing());

        // performClick dispatches the click synchronously; the idle then flushes anything it
        // posted before isFinishing is checked.
        ar.findViewById(R.id.back_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ar.isFinishing());

        // A port facing down is drawn facing down, one facing up is not.
        assertTrue(new PortPhySpecViewModel(new PortPhySpec(SwitchPortType.Electrical, PortDirection.Down, null, 0f, 0f), 0f, 0f, 0f, 0f).getPortDownward());
        // The two view models differ only in PortDirection, with a null third argument and zero
        // sizes in both, so the Down/Up result is decided by the direction alone.
        assertFalse(new PortPhySpecViewModel(new PortPhySpec(SwitchPortType.Electrical, PortDirection.Up, null, 0f, 0f), 0f, 0f, 0f, 0f).getPortDownward());
    }
}
