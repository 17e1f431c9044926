/*
 * Builds a saved rule whose first action is a camera preset action with preset "2" chosen, and
 * seeds the repository with the camera's two presets. It then walks from the rule list into the
 * editor, on to the responder step, and taps the action to raise the PTZ picker. The rule and the
 * repository are prepared before the editor is opened. The test ends by checking the picker's
 * title, item count, selected index and empty view.
 */
package hik.business.os.convergence.feature.site.linkage.select.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.linkage.presenter.LinkageRuleStepSetPresenter;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.LinkageStart;
import hik.business.os.convergence.app.PhoneScreen;
import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerActivity;
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel;
import hik.business.os.convergence.feature.site.linkage.manager.model.DeviceActionType;
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity;
import hik.business.os.convergence.feature.site.linkage.stepset.fragment.LinkageRuleSetResponderFragment;
import hik.business.os.convergence.model.bean.MiveTroListBean;
import hik.business.os.convergence.model.bean.RuleActionParamBean;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.business.os.convergence.model.bean.RuleActionBean;

/** The PTZ picker of a preset action on the responder step: tapping the action lists the camera's presets under the action's name, with the rule's preset marked. */
@RunWith(RobolectricTestRunner.class)
public class PtzParamSelectFragmentTest {

    @Test
    public void theActionListsThePresets() throws Exception {
        LinkRuleManagerActivity manager = LinkageStart.ruleList();
        shadowOf(Looper.getMainLooper()).idle();
        // the rule's action is a preset action
        LinkRuleModel rule = LinkageStart.rule();
        RuleActionBean action = rule.getRuleActionBeans().get(0);
        // Marking the action as a preset action is what leads its tap to the PTZ picker this test
        // waits for.
        action.setDeviceAction(DeviceActionType.CameraPreset.getDeviceAction());
        action.setActionId("1");
        RuleActionParamBean preset2 = new RuleActionParamBean();
        // Params and names are parallel one-element lists, so preset id "2" pairs with the name
        // "Gate 2"; this is the preset the picker should mark.
        preset2.setParams(new ArrayList<>(Collections.singletonList("2")));
        preset2.setNames(new ArrayList<>(Collections.singletonList("Gate 2")));
        action.setActionParam(preset2);
        // the camera's presets as the preset query leaves them in the repository
        MiveTroListBean presets = new MiveTroListBean();
        ArrayList<MiveTroListBean.MiveTro> gates = new ArrayList<>();
        // Two presets with ids "1" and "2" give the expected item count of 2, with preset "2" at
        // index 1.
        for (String id : new String[]{"1", "2"}) {
            // MiveTro is an inner class, so each instance is created through the outer bean with
            // presets.new.
            MiveTroListBean.MiveTro preset = presets.new MiveTro();
            preset.setPresetId(id);
            preset.setPresetName("Gate " + id);
            gates.add(preset);
        }
        // The repository key joins the device serial with "1", the same value set as the action's
        // actionId above. The serial is the device id the responder step reports for this rule's
        // action.
        RepositoryManager.getInstance().addPtzPresets(LinkageRuleStepSetPresenter.joinParts("Q87654321", "1"), gates);
        LinkageRuleStepSetActivity editor = LinkageStart.openRule(manager, rule);
        editor.findViewById(R.id.nextStepBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LinkageRuleSetResponderFragment responder = editor.responderFragment;
        RecyclerView actions = responder.responderRecyclerView.getRecyclerView();
        // A RecyclerView has no view holders until it is laid out, so it is laid out before any
        // position is looked up.
        PhoneScreen.layOut(actions);
        // the user scrolls to the action row
        actions.scrollToPosition(1);
        PhoneScreen.layOut(actions);
        actions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.actionTv).performClick();
        // Polls up to 100 times, 50 ms apart (about 5 seconds), until the picker field is set. It
        // drains the looper each round, and the sleeps give other threads time to finish their
        // part.
        for (int i = 0; i < 100 && responder.ptzParamSelectFragment == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more drain lets the newly added picker's own queued work run before its views are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        PtzParamSelectFragment picker = responder.ptzParamSelectFragment;
        assertTrue(picker.isAdded());
        assertEquals(DeviceActionType.CameraPreset.getDesc(), picker.titleView.getText().toString());
        assertEquals(2, picker.ptzAdapter.getItemCount());
        // Index 1 is preset "2" in the order seeded above, matching the rule's chosen param.
        assertEquals(1, picker.selectedIndex);
        assertEquals(View.GONE, picker.noDataView.getVisibility());
    }
}
