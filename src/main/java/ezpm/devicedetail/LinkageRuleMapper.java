/*
 * Maps one page of linkage rules into a list of LinkRuleModel, for use in an Rx chain. It records
 * the page bean's total page count on the presenter. It then copies the company id, rule id, name,
 * first trigger, actions and weekly schedule of each rule into a new model. It returns the list
 * wrapped in a single-item Observable, so it suits flatMap-style operators.
 */
package ezpm.devicedetail;

import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel;
import hik.business.os.convergence.model.bean.LinkageRuleListBean;
import hik.business.os.convergence.model.bean.RuleTriggerBean;
import hik.business.os.convergence.model.bean.param.LinkageRuleParam;

import java.util.ArrayList;
import java.util.List;

public final class LinkageRuleMapper implements io.reactivex.functions.Function {
    public final DeviceDetailPresenter presenter;

    public LinkageRuleMapper(DeviceDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object obj) {
        LinkageRuleListBean ruleListBean = (LinkageRuleListBean) obj;
        DeviceDetailPresenter deviceDetailPresenter = this.presenter;
        // The total page count is stored in the presenter's retryCount field each time a page is
        // mapped.
        deviceDetailPresenter.retryCount = ruleListBean.getTotalPage();
        List<LinkageRuleParam> rules = ruleListBean.getRows();
        ArrayList<LinkRuleModel> models = new ArrayList<>();
        // The rows list must not be null; an empty page gives an empty list.
        for (LinkageRuleParam rule : rules) {
            LinkRuleModel linkRuleModel = new LinkRuleModel();
            linkRuleModel.setCompanyId(rule.getLinkageRule().getCompanyId());
            linkRuleModel.setRuleId(rule.getLinkageRule().getRuleId());
            linkRuleModel.setRuleName(rule.getLinkageRule().getName());
            // Only the first trigger is kept, so each rule's trigger list must hold at least one
            // item, or get(0) throws.
            linkRuleModel.setRuleTriggerBean((RuleTriggerBean) ((List) rule.getLinkageRule().getTrigger().getTriggerList()).get(0));
            linkRuleModel.setRuleActionBeans(rule.getLinkageRule().getAction().getActionList());
            linkRuleModel.setRuleScheduleBeans(rule.getLinkageRule().getSchedule().getWeekSchedule().getScheduleList());
            models.add(linkRuleModel);
        }
        // Emits the whole list as one item rather than one item per rule.
        return io.reactivex.Observable.just(models);
    }
}
