/*
 * Checks that picking a contact status on the arm scenario page changes only the edited scenario
 * and enables a save that sends the output. The host's settings page is opened first, through the
 * ARouter service. The test then puts an output with an arm scenario in DeviceConfigCache and an
 * output capability in DeviceCapStore. The scenario list is opened, the arm group leads to the add
 * page, and the first picker row is chosen. The test then compares the edited config with the
 * cache and checks that save shows the loading dialog.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset.scenario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service;
import com.hikvision.hikconnect.axiom2.http.bean.OptionListResp;
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapInfo;
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo;
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingActivity;
import app.model.DeviceCapStore;
import app.util4.DeviceConfigCache;
import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.commonwidget.dialog.LoadingDialog;

/** An output's arm scenario, opened from the scenario list: its contact status picker applies the pick to the edited scenario (the cached output stays as it is), and the save button, enabled by the pick, sends the output. */
@RunWith(RobolectricTestRunner.class)
public class ScenarioAddActivityTest {

    @Test
    public void aPickedContactStatusIsSaved() throws Exception {
        SavedLogin.logInAtStart();
        // The host's settings open its capability database (DeviceCapStore.getDatabase)
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // ARouter returns the registered service implementation, and this call queues the host
        // settings intent on the host's shadow for the next line to use.
        ARouter.getInstance().navigation(Axiom2Service.class).Axiom2MainTitleRightButtonClick(host, new View(host));
        // The built activity is not kept; building and setting it up is enough to run its startup
        // path.
        Robolectric.buildActivity(Axiom2SettingActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // The output module page's output and the host's output capability, as they are cached
        OutputInfo output = new OutputInfo();
        output.id = 1;
        output.scenarioType = new ArrayList<>(Arrays.asList("arm"));
        output.armCfg = new OutputInfo.OutputScenarioConfig();
        output.armCfg.relayMode = "latch";
        output.armCfg.contactStatus = "normalOpen";
        // The list and add pages read this shared singleton, so it must be filled before the list
        // is built.
        DeviceConfigCache.getInstance().outputInfo = output;
        OptionListResp statuses = new OptionListResp();
        // The order matters: adapter row 0 in the picker is "normalClose", and that is the row
        // clicked below.
        statuses.setOpt(Arrays.asList("normalClose", "normalOpen"));
        OutputCapInfo.OutputScenarioConfigCap armCap = new OutputCapInfo.OutputScenarioConfigCap();
        armCap.setContactStatus(statuses);
        OutputCapResp cap = new OutputCapResp();
        cap.setOutputCap(new OutputCapInfo());
        cap.getOutputCap().setArmCfg(armCap);
        // The capability is stored under the class name so that lookups by OutputCapResp find it.
        DeviceCapStore.INSTANCE.getCapsByClassName().put(OutputCapResp.class.getName(), cap);

        ScenarioSetListActivity list = Robolectric.buildActivity(ScenarioSetListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScenarioSetListActivity.class)).setup().get();
        // The arm group is the one to click, because the cached output lists "arm" as its scenario
        // type.
        list.findViewById(R.id.event_arm_gl).performClick();
        ScenarioAddActivity activity = Robolectric.buildActivity(ScenarioAddActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        // With no change made yet, save starts disabled.
        assertFalse(activity.getBinding().button.isEnabled());

        activity.findViewById(R.id.contactStatusTv).performClick();
        // Idling shows the picker dialog and lays out its list; without it
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ly_root).performClick();

        // normalClose is shown with the ax2_mc_closed label.
        assertEquals(activity.getString(R.string.ax2_mc_closed), activity.getBinding().textView1.getText().toString());
        assertEquals("normalClose", activity.getScenarioConfig().contactStatus);
        // The cache still holds normalOpen, so the page edits its own scenario config and not the
        // cached output.
        assertEquals("normalOpen", DeviceConfigCache.getInstance().outputInfo.armCfg.contactStatus);
        assertTrue(activity.getBinding().button.isEnabled());

        // The save request is under way behind the waiting dialog
        activity.getBinding().button.performClick();
        // No idle follows the click, so the request cannot have answered yet and the newest dialog
        // is still the loading one.
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof LoadingDialog && waiting.isShowing());
    }
}
