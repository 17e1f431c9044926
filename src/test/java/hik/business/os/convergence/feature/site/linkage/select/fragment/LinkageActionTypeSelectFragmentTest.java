package hik.business.os.convergence.feature.site.linkage.select.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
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

import ezpm.ipc.MessengerIpcClient;
import ezpm.scan2.TaggedCallback;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerActivity;
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel;
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity;
import hik.business.os.convergence.feature.site.linkage.stepset.fragment.LinkageRuleSetResponderFragment;
import hik.business.os.convergence.model.bean.LinkageActionListBean;
import hik.business.os.convergence.model.bean.RuleActionBean;
import hik.business.os.convergence.model.bean.RuleTriggerBean;

/** The action-type list of the linkage action sheet, opened by the responder step's add row once the action types arrive: a header for the camera type and a row for its action, titled "linkage action". */
@RunWith(RobolectricTestRunner.class)
public class LinkageActionTypeSelectFragmentTest {

    @Test
    public void theAddRowListsTheActionTypes() throws Exception {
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
        action.setDeviceAction(2);
        action.setDeviceCapbility(true);
        action.setDeviceMaintenance(true);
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
        actions.findViewHolderForAdapterPosition(0).itemView.performClick();
        // the action types as the action query's success consumer receives them
        LinkageActionListBean.ActionType camera = new LinkageActionListBean.ActionType();
        camera.setId("1");
        camera.setActionList(new ArrayList<>(Collections.singletonList(2)));
        LinkageActionListBean types = new LinkageActionListBean();
        types.setTypeList(new ArrayList<>(Collections.singletonList(camera)));
        new TaggedCallback(2, editor.getPresenter(), LinkageRuleSetResponderFragment.ruleTriggerBean).accept(types);
        shadowOf(Looper.getMainLooper()).idle();

        LinkageActionSelectFragment sheet = null;
        for (Fragment f : responder.getParentFragmentManager().getFragments()) {
            if (f instanceof LinkageActionSelectFragment) sheet = (LinkageActionSelectFragment) f;
        }
        assertEquals(editor.getString(R.string.kOSCVGLinkageAction), sheet.titleView.getText().toString());
        LinkageActionTypeSelectFragment typeList = sheet.typeFragment;
        assertTrue(typeList.isVisible());
        assertEquals(2, typeList.nameAdapter.getItemCount());
        assertEquals(View.VISIBLE, typeList.recyclerView.getVisibility());
        assertEquals(View.GONE, typeList.noDataView.getVisibility());
    }
}
