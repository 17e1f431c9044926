package hik.business.os.convergence.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.allenex.view.RefreshRecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ezpm.ipc.MessengerIpcClient;
import ezpm.util6.GsonUtils;
import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerActivity;
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel;
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity;
import hik.business.os.convergence.feature.site.linkage.template.LinkageTemplateDetailActivity;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.bean.LinkageTemplateListBean;
import hik.business.os.convergence.model.bean.RuleActionBean;
import hik.business.os.convergence.model.bean.RuleTriggerBean;

/**
 * The linkage tests' common start: logged in at the launcher, then a site's rule list (the site as its
 * detail load leaves it) with a new or a saved rule opened in the rule editor, or a template's detail
 * with one of its rows' sheets open.
 */
public final class LinkageStart {

    private LinkageStart() {
    }

    /** The route's site in the repository (SiteDeviceRepository: setSiteData) and its rule list set up. */
    public static LinkRuleManagerActivity ruleList() throws Exception {
        SavedLogin.logInAtStart();
        SavedLogin.site("site-1", null);
        Intent list = new Intent(RuntimeEnvironment.getApplication(), LinkRuleManagerActivity.class)
                .putExtra("UNIVERSAL_EXTRA_PARAMS_STR", "{\"siteId\":\"site-1\"}");
        return Robolectric.buildActivity(LinkRuleManagerActivity.class, list).setup().get();
    }

    /** The rule editor as the rule list's "new linkage rule" button opens it, set up and idle. */
    public static LinkageRuleStepSetActivity newRule() throws Exception {
        LinkRuleManagerActivity manager = ruleList();
        manager.findViewById(R.id.newOrDelLinkageRuleBtn).performClick();
        LinkageRuleStepSetActivity editor = Robolectric.buildActivity(LinkageRuleStepSetActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /** A rule as the rule query's success consumer receives it: a trigger and one siren action. */
    public static LinkRuleModel rule() {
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
        return rule;
    }

    /** The rule editor as a tap on the saved rule's row of the set-up, idle rule list opens it. */
    public static LinkageRuleStepSetActivity savedRule(LinkRuleModel rule) throws Exception {
        LinkRuleManagerActivity manager = ruleList();
        shadowOf(Looper.getMainLooper()).idle();
        return openRule(manager, rule);
    }

    /** The rule list receives the rule from its query, and a tap on its row opens the rule editor. */
    public static LinkageRuleStepSetActivity openRule(LinkRuleManagerActivity manager, LinkRuleModel rule) {
        new MessengerIpcClient(manager.mPresenter, null, manager.getSiteModel().getId(), 1, 1)
                .accept(new ArrayList<>(Collections.singletonList(rule)));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ((RefreshRecyclerView) manager.findViewById(R.id.linkageRuleRv)).getRecyclerView();
        PhoneScreen.layOut(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linkageRuleItemLayout).performClick();
        LinkageRuleStepSetActivity editor = Robolectric.buildActivity(LinkageRuleStepSetActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return editor;
    }


    /** A template's detail (its static fields set as the template list sets them) and the sheet its rowList's first row opens, or null. */
    public static <T extends Fragment> T templateSheet(Class<T> sheetClass, int rowList, int... actions) throws Exception {
        SavedLogin.logInAtStart();
        LinkageTemplateDetailActivity.template = GsonUtils.GSON.fromJson("{\"id\":\"10001\",\"eventList\":[10003],\"actionList\":"
                + Arrays.toString(actions) + "}", LinkageTemplateListBean.LinkageTemplateBean.class);
        SiteModel site = new SiteModel();
        site.setId("site-1");
        LinkageTemplateDetailActivity.site = site;
        LinkageTemplateDetailActivity activity = Robolectric.buildActivity(LinkageTemplateDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LinkageTemplateDetailActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = activity.findViewById(rowList);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        T sheet = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (sheetClass.isInstance(f)) sheet = sheetClass.cast(f);
        }
        return sheet;
    }
}
