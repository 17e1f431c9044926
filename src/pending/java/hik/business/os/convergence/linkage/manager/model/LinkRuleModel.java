/*
 * Holds one linkage rule: site, company and rule ids, a name, a single trigger, lists of actions
 * and schedules, and boolean flags for selection, local linkage, expansion and enabling. Two
 * models are equal when their rule ids are equal, and hashCode uses the same id, so sets and maps
 * treat models with one id as one rule whatever their other fields hold. clone builds fresh
 * trigger, action and schedule beans field by field, so editing the copy's beans leaves the
 * source's beans as they were.
 */
package hik.business.os.convergence.linkage.manager.model;

import androidx.annotation.Nullable;

import hik.business.os.convergence.bean.RuleActionBean;
import hik.business.os.convergence.bean.RuleScheduleBean;
import hik.business.os.convergence.bean.RuleTriggerBean;

import java.util.ArrayList;
import java.util.List;

public class LinkRuleModel implements Cloneable {

    private String siteId;
    private String companyId;
    private String ruleId;
    private String ruleName;
    private RuleTriggerBean ruleTriggerBean;
    private List<RuleActionBean> ruleActionBeans;
    private List<RuleScheduleBean> ruleScheduleBeans;
    /**
     * Selection state; clone carries both this flag and canSelected over to the copy.
     */
    private boolean isSelected;
    private boolean canSelected;
    /**
     * Rule-level flag, separate from the localLinkage values on the trigger and action beans.
     * clone copies the bean values but not this one, which stays false in the copy.
     */
    private boolean localLinkage;

    /**
     * Only read and written through its accessors here; clone leaves it at false in the copy.
     */
    private boolean expanded;
    // 表示规则是否启用 默认为false
    private boolean enableRule;
    public LinkRuleModel()
    {

    }

    public boolean isLocalLinkage() {
        return localLinkage;
    }

    public void setLocalLinkage(boolean localLinkage) {
        this.localLinkage = localLinkage;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public RuleTriggerBean getRuleTriggerBean() {
        return ruleTriggerBean;
    }

    public void setRuleTriggerBean(RuleTriggerBean ruleTriggerBean) {
        this.ruleTriggerBean = ruleTriggerBean;
    }

    public List<RuleActionBean> getRuleActionBeans() {
        return ruleActionBeans;
    }

    public void setRuleActionBeans(List<RuleActionBean> ruleActionBeans) {
        this.ruleActionBeans = ruleActionBeans;
    }

    public List<RuleScheduleBean> getRuleScheduleBeans() {
        return ruleScheduleBeans;
    }

    public void setRuleScheduleBeans(List<RuleScheduleBean> ruleScheduleBeans) {
        this.ruleScheduleBeans = ruleScheduleBeans;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isCanSelected() {
        return canSelected;
    }

    public void setCanSelected(boolean canSelected) {
        this.canSelected = canSelected;
    }


    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof LinkRuleModel)) {
            return false;
        }

        return ruleId.equals(((LinkRuleModel) obj).getRuleId());
    }

    @Override
    public int hashCode() {
        return ruleId == null ? 0 : ruleId.hashCode();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        super.clone();


        LinkRuleModel newRestRule = new LinkRuleModel();
        newRestRule.setSiteId(siteId);
        newRestRule.setCompanyId(companyId);
        newRestRule.setRuleId(ruleId);
        newRestRule.setRuleName(ruleName);
        // A null list stays null in the copy instead of becoming empty, so a caller can still tell
        // a missing list from an empty one.
        if (ruleScheduleBeans == null) {
            newRestRule.setRuleScheduleBeans(null);
        } else {
            List<RuleScheduleBean> ruleScheduleBeanList = new ArrayList<>();
            // Each schedule is rebuilt from its enabled flag, begin time and end time only.
            for (RuleScheduleBean bean : ruleScheduleBeans) {
                RuleScheduleBean scheduleBean = new RuleScheduleBean();
                scheduleBean.setEnabled(bean.isEnabled());
                scheduleBean.setBeginTime(bean.getBeginTime());
                scheduleBean.setEndTime(bean.getEndTime());
                ruleScheduleBeanList.add(scheduleBean);
            }
            newRestRule.setRuleScheduleBeans(ruleScheduleBeanList);
        }

        if (ruleTriggerBean == null) {
            newRestRule.setRuleTriggerBean(null);
        } else {
            // Device name and id, event type, trigger id, name and type, and the local linkage
            // flag are copied into a new bean.
            RuleTriggerBean triggerBean = new RuleTriggerBean();
            triggerBean.setDeviceName(ruleTriggerBean.getDeviceName());
            triggerBean.setDeviceId(ruleTriggerBean.getDeviceId());
            triggerBean.setEventType(ruleTriggerBean.getEventType());
            triggerBean.setTriggerId(ruleTriggerBean.getTriggerId());
            triggerBean.setTriggerName(ruleTriggerBean.getTriggerName());
            triggerBean.setTriggerType(ruleTriggerBean.getTriggerType());
            triggerBean.setLocalLinkage(ruleTriggerBean.isLocalLinkage());
            newRestRule.setRuleTriggerBean(triggerBean);
        }

        // Each source action yields exactly one copied action, so the copy's list has the same
        // size and order as the source's.
        if (ruleActionBeans == null) {
            newRestRule.setRuleActionBeans(null);
        } else {
            List<RuleActionBean> ruleActionBeanList = new ArrayList<>();
            for (RuleActionBean bean : ruleActionBeans) {
                // This branch is taken only when the action has a parameter holder with a
                // non-empty params list. The copy then receives params[0] through setParam and,
                // when names has at least one element, names[0] through setParamName, rather than
                // a parameter holder. Two params with one name give the first param and that name.
                if (bean.getActionParam() != null
                        && bean.getActionParam().getParams() != null
                        && !bean.getActionParam().getParams().isEmpty()) {
                    // only the first parameter is copied
                    for (int i = 0; i < 1; i++) {
                        RuleActionBean actionBean = new RuleActionBean();
                        actionBean.setDeviceName(bean.getDeviceName());
                        actionBean.setDeviceId(bean.getDeviceId());
                        actionBean.setDeviceAction(bean.getDeviceAction());
                        actionBean.setActionId(bean.getActionId());
                        actionBean.setActionName(bean.getActionName());
                        actionBean.setActionType(bean.getActionType());
                        actionBean.setLocalLinkage(bean.isLocalLinkage());
                        actionBean.setDeviceType(bean.getDeviceType());
                        actionBean.setSubActionType(bean.getSubActionType());
                        actionBean.setSubActionName(bean.getSubActionName());
                        actionBean.setSubActionId(bean.getSubActionId());
                        actionBean.setParam(bean.getActionParam().getParams().get(i));
                        if (bean.getActionParam().getNames() != null
                                && bean.getActionParam().getNames().size() > i) {
                            actionBean.setParamName(bean.getActionParam().getNames().get(i));
                        }
                        ruleActionBeanList.add(actionBean);
                    }
                } else {
                    // Without parameters, the same eleven device and action fields are copied, and
                    // no param or param name is set.
                    RuleActionBean actionBean = new RuleActionBean();
                    actionBean.setDeviceName(bean.getDeviceName());
                    actionBean.setDeviceId(bean.getDeviceId());
                    actionBean.setDeviceAction(bean.getDeviceAction());
                    actionBean.setActionId(bean.getActionId());
                    actionBean.setActionName(bean.getActionName());
                    actionBean.setActionType(bean.getActionType());
                    actionBean.setLocalLinkage(bean.isLocalLinkage());
                    actionBean.setDeviceType(bean.getDeviceType());
                    actionBean.setSubActionType(bean.getSubActionType());
                    actionBean.setSubActionName(bean.getSubActionName());
                    actionBean.setSubActionId(bean.getSubActionId());
                    ruleActionBeanList.add(actionBean);
                }
            }

            newRestRule.setRuleActionBeans(ruleActionBeanList);
        }

        // Only the two selection flags are carried over; localLinkage, expanded and enableRule
        // keep their false defaults in the copy.
        newRestRule.setSelected(isSelected);
        newRestRule.setCanSelected(canSelected);

        return newRestRule;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isEnableRule() {
        return enableRule;
    }

    public void setEnableRule(boolean enableRule) {
        this.enableRule = enableRule;
    }
}
