package hik.business.os.convergence.feature.site.linkage.select.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.allenex.view.RefreshRecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.linkage.presenter.LinkageRuleStepSetPresenter;
import ezpm.ipc.MessengerIpcClient;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerActivity;
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel;
import hik.business.os.convergence.feature.site.linkage.manager.model.DeviceActionType;
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity;
import hik.business.os.convergence.feature.site.linkage.stepset.fragment.LinkageRuleSetResponderFragment;
import hik.business.os.convergence.model.bean.MiveTroListBean;
import hik.business.os.convergence.model.bean.RuleActionParamBean;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.business.os.convergence.model.bean.RuleActionBean;
import hik.business.os.convergence.model.bean.RuleTriggerBean;

/** The PTZ picker of a preset action on the responder step: tapping the action lists the camera's presets under the action's name, with the rule's preset marked. */
@RunWith(RobolectricTestRunner.class)
public class PtzParamSelectFragmentTest {

    @Test
    public void theActionListsThePresets() throws Exception {
        SavedLogin.logInAtStart();
        // the site as its detail load leaves it (SiteDeviceRepository: setSiteData); the route names it
        SiteModel routeSite = new SiteModel();
        routeSite.setId("site-1");
        routeSite.setGroupId("g1");
        RepositoryManager.getInstance().setSiteData(routeSite);
        Intent list = new Intent(RuntimeEnvironment.getApplication(), LinkRuleManagerActivity.class)
                .putExtra("UNIVERSAL_EXTRA_PARAMS_STR", "{\"siteId\":\"site-1\"}");
        LinkRuleManagerActivity manager = Robolectric.buildActivity(LinkRuleManagerActivity.class, list).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // a rule as the rule query's success consumer receives it
        RuleTriggerBean trigger = new RuleTriggerBean();
        trigger.setDeviceId("Q12345678");
        trigger.setTriggerId("1");
        trigger.setEventType(1);
        trigger.setDeviceCapbility(true);
        trigger.setDeviceMaintenance(true);
        RuleActionBean action = new RuleActionBean();
        action.setDeviceId("Q87654321");
        action.setDeviceName("Siren");
        action.setDeviceAction(DeviceActionType.CameraPreset.getDeviceAction());
        action.setActionId("1");
        RuleActionParamBean preset2 = new RuleActionParamBean();
        preset2.setParams(new ArrayList<>(Collections.singletonList("2")));
        preset2.setNames(new ArrayList<>(Collections.singletonList("Gate 2")));
        action.setActionParam(preset2);
        action.setDeviceCapbility(true);
        action.setDeviceMaintenance(true);
        // the camera's presets as the preset query leaves them in the repository
        MiveTroListBean presets = new MiveTroListBean();
        ArrayList<MiveTroListBean.MiveTro> gates = new ArrayList<>();
        for (String id : new String[]{"1", "2"}) {
            MiveTroListBean.MiveTro preset = presets.new MiveTro();
            preset.setPresetId(id);
            preset.setPresetName("Gate " + id);
            gates.add(preset);
        }
        RepositoryManager.getInstance().addPtzPresets(LinkageRuleStepSetPresenter.joinParts("Q87654321", "1"), gates);
        LinkRuleModel rule = new LinkRuleModel();
        rule.setRuleId("rule-1");
        rule.setRuleName("Night");
        rule.setRuleTriggerBean(trigger);
        rule.setRuleActionBeans(new ArrayList<>(Collections.singletonList(action)));
        new MessengerIpcClient(manager.mPresenter, null, manager.getSiteModel().getId(), 1, 1)
                .accept(new ArrayList<>(Collections.singletonList(rule)));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = ((RefreshRecyclerView) manager.findViewById(R.id.linkageRuleRv)).getRecyclerView();
        // the list laid out on a phone screen
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linkageRuleItemLayout).performClick();
        LinkageRuleStepSetActivity editor = Robolectric.buildActivity(LinkageRuleStepSetActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        editor.findViewById(R.id.nextStepBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LinkageRuleSetResponderFragment responder = editor.responderFragment;
        RecyclerView actions = responder.responderRecyclerView.getRecyclerView();
        actions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        actions.layout(0, 0, 1080, 1920);
        // the user scrolls to the action row
        actions.scrollToPosition(1);
        actions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        actions.layout(0, 0, 1080, 1920);
        actions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.actionTv).performClick();
        for (int i = 0; i < 100 && responder.ptzParamSelectFragment == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();

        PtzParamSelectFragment picker = responder.ptzParamSelectFragment;
        assertTrue(picker.isAdded());
        assertEquals(DeviceActionType.CameraPreset.getDesc(), picker.titleView.getText().toString());
        assertEquals(2, picker.ptzAdapter.getItemCount());
        assertEquals(1, picker.selectedIndex);
        assertEquals(View.GONE, picker.noDataView.getVisibility());
    }
}
