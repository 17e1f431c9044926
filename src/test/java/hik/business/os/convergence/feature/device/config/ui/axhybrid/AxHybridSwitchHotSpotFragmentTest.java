package hik.business.os.convergence.feature.device.config.ui.axhybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.DeviceConfigStart;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep1Fragment;

/** The AX Hybrid "open the hotspot" page: the network-config grid's "AX Hybrid Pro" row (a 6-character verify code) shows the pre-add tip; "Add" pushes the page in hotspot mode (hotspot title and hint); its button goes on to the AP config's first step. */
@RunWith(RobolectricTestRunner.class)
public class AxHybridSwitchHotSpotFragmentTest {

    @Test
    public void thePreTipOpensTheHotspotPageWhichLeadsToApConfig() throws Exception {
        DeviceConfigActivity page = DeviceConfigStart.open(DeviceConfigStart.device("ABCDEF"), true, 2);

        // what a tap on the grid's row 7 ("AX Hybrid Pro") hands to the row listener
        page.deviceTypeAdapter.clickListener.invoke(7);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment tip = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) tip = (DialogFragment) f;
        }
        ArrayList<View> add = new ArrayList<>();
        tip.requireDialog().getWindow().getDecorView().findViewsWithText(add, page.getString(R.string.kOSCVGAdd), View.FIND_VIEWS_WITH_TEXT);
        for (View v : add) if (v instanceof Button) v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Fragment hotspot = page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
        assertTrue(hotspot instanceof AxHybridSwitchHotSpotFragment);
        View root = hotspot.requireView();
        assertEquals(page.getString(R.string.kOSCVGOpenHotTitle),
                ((TextView) root.findViewById(R.id.title_bar).findViewById(R.id.hi_portal_title_text)).getText().toString());
        assertEquals(page.getString(R.string.kOSCVGAxHybridProAPModeHint), ((TextView) root.findViewById(R.id.ax_hybrid_tip)).getText().toString());
        root.findViewById(R.id.ax_hybrid_switch_hotspot_button).findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container) instanceof APConfigStep1Fragment);
    }
}
