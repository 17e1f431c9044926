package ezpm.rule;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.business.os.convergence.model.bean.param.LinkageRuleParam;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * The request step of LinkageRuleStepSetPresenter's rule save and rule update: fills the rule
 * that flows in with the captured id, name, site, company, triggers, actions and schedule, and
 * sends it. Flag 1 (saveRule) creates the rule; any other flag (updateRule, 0) updates the rule
 * under its id.
 */
public final class LinkageRuleBuilder implements Function<LinkageRuleParam.LinkageRule, Observable<? extends BaseObjectBean>> {
    public final String ruleId;
    public final String ruleName;
    public final String siteId;
    public final String companyId;
    public final LinkageRuleParam.TriggerListBean trigger;
    public final LinkageRuleParam.ActionInfoBean action;
    public final LinkageRuleParam.ScheduleBean schedule;
    public final int flag;

    public LinkageRuleBuilder(String ruleId, String ruleName, String siteId, String companyId,
                              LinkageRuleParam.TriggerListBean trigger, LinkageRuleParam.ActionInfoBean action,
                              LinkageRuleParam.ScheduleBean schedule, int flag) {
        this.ruleId = ruleId;
        this.ruleName = ruleName;
        this.siteId = siteId;
        this.companyId = companyId;
        this.trigger = trigger;
        this.action = action;
        this.schedule = schedule;
        this.flag = flag;
    }

    @Override
    public Observable<? extends BaseObjectBean> apply(LinkageRuleParam.LinkageRule rule) {
        rule.setRuleId(ruleId);
        rule.setName(ruleName);
        rule.setSiteId(siteId);
        rule.setCompanyId(companyId);
        rule.setTrigger(trigger);
        rule.setAction(action);
        rule.setSchedule(schedule);
        LinkageRuleParam param = new LinkageRuleParam();
        param.setLinkageRule(rule);
        if (flag == 1) {
            return CloudRetrofitClient.getInstance().getApi().addLinkageRuleV1_1(param);
        }
        return CloudRetrofitClient.getInstance().getApi().updateLinkageRuleV1_1(ruleId, param);
    }
}
