/*
 * Opens wizard step three from the intent its companion starter records and checks the "3/3"
 * title. It taps the title bar's Exit to get the exit tip, then feeds the page one device row
 * followed by an empty refresh and checks that the list ends up empty.
 */
package hik.common.os.axalarmmodule.wizard.stepthree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo;
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo;
import hik.common.os.axalarmmodule.wizard.fragment.tips.WizardExitTipFragmentDialog;

/** The install wizard's step three, opened as the host sheet's confirm opens it: it is titled 3/3, and exiting before the wizard was ever finished asks first (exit tip sheet). */
@RunWith(RobolectricTestRunner.class)
public class WizardStepThreeActivityTest {

    @Test
    public void exitingAnUnfinishedWizardAsksFirst() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // WizardHostFragmentDialog, bt_host_confirm: startWizardStepThreeActivity(context, deviceId, fromAdd)
        WizardStepThreeActivity.Companion.startWizardStepThreeActivity(host, new DeviceId("Q12345678", "Q12345678"), false);
        // The companion only records the start on the host. The recorded intent is what the
        // activity is built from.
        Intent intent = shadowOf(host).getNextStartedActivity();

        WizardStepThreeActivity page = Robolectric.buildActivity(WizardStepThreeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The title is the literal prefix "3/3 " followed by the install-device string.
        assertEquals("3/3 " + page.getString(R.string.ax_alarm_install_device),
                ((TextView) page.findViewById(R.id.tv_step_three_tile)).getText().toString());

        ArrayList<View> exit = new ArrayList<>();
        // The text search is limited to the title bar, so other views holding the same text don't
        // match.
        page.findViewById(R.id.title_bar).findViewsWithText(exit, page.getString(R.string.ax_alarm_exit), View.FIND_VIEWS_WITH_TEXT);
        exit.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WizardExitTipFragmentDialog tip = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof WizardExitTipFragmentDialog) tip = (WizardExitTipFragmentDialog) f;
        }
        // A fresh wizard counts as not finished, so Exit opens the tip rather than closing the
        // page.
        assertNotNull(tip);

        // a refresh that finds no devices left empties the list
        ArrayList<MultiExtDeviceItemInfo> rows = new ArrayList<>();
        // Filling the list with one row first shows that the empty refresh actually removes
        // existing rows.
        rows.add(MultiExtDeviceItemInfo.generateNormalDeviceItem(ExtDeviceInfo.create()));
        page.onRefreshMultiDeviceList(rows);
        page.onRefreshMultiDeviceList(new ArrayList<>());
        // The adapter's count follows the latest refresh: one row followed by an empty list gives
        // 0.
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.recycler_install_list)).getAdapter().getItemCount());
    }
}
