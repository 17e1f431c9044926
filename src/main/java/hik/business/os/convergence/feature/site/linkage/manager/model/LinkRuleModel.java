/*
 * Holds one linkage rule for list screens: its ids, name, trigger, actions and schedules, plus UI
 * flags for selection and expansion. clone builds a separate copy by creating new schedule,
 * trigger and action beans field by field, so editing the copy's beans leaves the original's beans
 * untouched. equals and hashCode look only at ruleId, so two models with the same id match in sets
 * and lookups whatever their other fields hold.
 */
package hik.business.os.convergence.feature.site.linkage.manager.model;

import androidx.annotation.Nullable;

import hik.business.os.convergence.model.bean.RuleActionBean;
import hik.business.os.convergence.model.bean.RuleScheduleBean;
import hik.business.os.convergence.model.bean.RuleTriggerBean;

import java.util.ArrayList;
import java.util.List;

public class LinkRuleModel implements Cloneable {
    /**
     * isSelected and canSelected are list-selection flags, and clone carries both over to the
     * copy.
     */
    private boolean isSelected;
    private boolean canSelected;
    private String ruleId;
    private String ruleName;
    private RuleTriggerBean ruleTriggerBean;
    private List<RuleActionBean> ruleActionBeans;
    private String siteId;
    private String companyId;
    /**
     * expanded, enableRule and localLinkage are not copied by clone, so a clone starts with all
     * three false.
     */
    private boolean expanded;
    private boolean enableRule;
    private List<RuleScheduleBean> ruleScheduleBeans;
    private boolean localLinkage;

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

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone() only performs the Cloneable check here. Its result is unused, and a new
        // instance is filled in field by field below.
        super.clone();
        LinkRuleModel model = new LinkRuleModel();
        // Strings are immutable, so sharing the id and name references is enough for an
        // independent copy.
        model.setSiteId(siteId);
        model.setCompanyId(companyId);
        model.setRuleId(ruleId);
        model.setRuleName(ruleName);

        // A null schedule list stays null instead of becoming empty. Each element is read
        // directly, so elements must be non-null.
        if (ruleScheduleBeans == null) {
            model.setRuleScheduleBeans(null);
        } else {
            List<RuleScheduleBean> ruleScheduleBeanList = new ArrayList<>();
            for (RuleScheduleBean bean : ruleScheduleBeans) {
                // Only enabled, beginTime and endTime are copied into each new schedule bean.
                RuleScheduleBean scheduleBean = new RuleScheduleBean();
                scheduleBean.setEnabled(bean.isEnabled());
                scheduleBean.setBeginTime(bean.getBeginTime());
                scheduleBean.setEndTime(bean.getEndTime());
                ruleScheduleBeanList.add(scheduleBean);
            }
            model.setRuleScheduleBeans(ruleScheduleBeanList);
        }


        if (ruleTriggerBean == null) {
            model.setRuleTriggerBean(null);
        } else {
            // A new trigger bean gets its ten fields copied one by one. A field later added to
            // RuleTriggerBean is lost in the copy unless it is also copied here.
            RuleTriggerBean triggerBean = new RuleTriggerBean();
            triggerBean.setDeviceName(ruleTriggerBean.getDeviceName());
            triggerBean.setDeviceId(ruleTriggerBean.getDeviceId());
            triggerBean.setEventType(ruleTriggerBean.getEventType());
            triggerBean.setTriggerId(ruleTriggerBean.getTriggerId());
            triggerBean.setTriggerName(ruleTriggerBean.getTriggerName());
            triggerBean.setTriggerType(ruleTriggerBean.getTriggerType());
            triggerBean.setLocalLinkage(ruleTriggerBean.isLocalLinkage());
            triggerBean.setDeviceCapbility(ruleTriggerBean.isDeviceCapbility());
            triggerBean.setDeviceMaintenance(ruleTriggerBean.isDeviceMaintenance());
            triggerBean.setDeviceStatus(ruleTriggerBean.getDeviceStatus());
            model.setRuleTriggerBean(triggerBean);
        }

        if (ruleActionBeans == null) {
            model.setRuleActionBeans(null);
        } else {
            List<RuleActionBean> ruleActionBeanList = new ArrayList<>();
            for (RuleActionBean ruleActionBean : ruleActionBeans) {
                // An action with no params copies only the flat fields. An action with at least
                // one param also flattens its first param, and its first name, onto the copy.
                if (ruleActionBean.getActionParam() == null
                        || ruleActionBean.getActionParam().getParams() == null
                        || ruleActionBean.getActionParam().getParams().isEmpty()) {
                    RuleActionBean actionBean = new RuleActionBean();
                    actionBean.setDeviceName(ruleActionBean.getDeviceName());
                    actionBean.setDeviceId(ruleActionBean.getDeviceId());
                    actionBean.setDeviceAction(ruleActionBean.getDeviceAction());
                    actionBean.setActionId(ruleActionBean.getActionId());
                    actionBean.setActionName(ruleActionBean.getActionName());
                    actionBean.setActionType(ruleActionBean.getActionType());
                    actionBean.setLocalLinkage(ruleActionBean.isLocalLinkage());
                    actionBean.setDeviceType(ruleActionBean.getDeviceType());
                    actionBean.setSubActionType(ruleActionBean.getSubActionType());
                    actionBean.setSubActionName(ruleActionBean.getSubActionName());
                    actionBean.setSubActionId(ruleActionBean.getSubActionId());
                    actionBean.setDeviceCapbility(ruleActionBean.isDeviceCapbility());
                    actionBean.setDeviceMaintenance(ruleActionBean.isDeviceMaintenance());
                    actionBean.setDeviceStatus(ruleActionBean.getDeviceStatus());
                    ruleActionBeanList.add(actionBean);
                } else {
                    // Copies the same flat fields as the branch above. The two lists must be kept
                    // in step when RuleActionBean gains or loses fields.
                    RuleActionBean actionBean = new RuleActionBean();
                    actionBean.setDeviceName(ruleActionBean.getDeviceName());
                    actionBean.setDeviceId(ruleActionBean.getDeviceId());
                    actionBean.setDeviceAction(ruleActionBean.getDeviceAction());
                    actionBean.setActionId(ruleActionBean.getActionId());
                    actionBean.setActionName(ruleActionBean.getActionName());
                    actionBean.setActionType(ruleActionBean.getActionType());
                    actionBean.setLocalLinkage(ruleActionBean.isLocalLinkage());
                    actionBean.setDeviceType(ruleActionBean.getDeviceType());
                    actionBean.setSubActionType(ruleActionBean.getSubActionType());
                    actionBean.setSubActionName(ruleActionBean.getSubActionName());
                    actionBean.setSubActionId(ruleActionBean.getSubActionId());
                    actionBean.setDeviceCapbility(ruleActionBean.isDeviceCapbility());
                    actionBean.setDeviceMaintenance(ruleActionBean.isDeviceMaintenance());
                    actionBean.setDeviceStatus(ruleActionBean.getDeviceStatus());
                    // Only params.get(0) is kept, and it moves into the copy's param field. The
                    // actionParam object itself is not set on the copy, so an action with params
                    // [a, b] yields a copy holding param a.
                    actionBean.setParam(ruleActionBean.getActionParam().getParams().get(0));
                    // names may be null or empty even when params is not. In that case paramName
                    // is left unset on the copy.
                    if (ruleActionBean.getActionParam().getNames() != null &&
                            ruleActionBean.getActionParam().getNames().size() > 0) {
                        actionBean.setParamName(ruleActionBean.getActionParam().getNames().get(0));
                    }
                    ruleActionBeanList.add(actionBean);
                }
            }
            model.setRuleActionBeans(ruleActionBeanList);
        }
        model.setSelected(isSelected);
        model.setCanSelected(canSelected);

        return model;

    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // instanceof also returns false for null, so equals(null) is false without a separate
        // check.
        if (!(obj instanceof LinkRuleModel)) {
            return false;
        }

        LinkRuleModel model = (LinkRuleModel) obj;

        // Identity rests on ruleId alone. this.ruleId must be non-null here, while a null ruleId
        // on the other model simply yields false.
        return this.ruleId.equals(model.getRuleId());
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0. Hashing only ruleId keeps hashCode consistent with equals.
        return ruleId == null ? 0 : ruleId.hashCode();
    }

    public boolean isLocalLinkage() {
        return localLinkage;
    }

    public void setLocalLinkage(boolean localLinkage) {
        this.localLinkage = localLinkage;
    }

    public String getCompanyId() {
        return companyId;
    }


    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }


    public List<RuleActionBean> getRuleActionBeans() {
        return ruleActionBeans;
    }


    public void setRuleActionBeans(List<RuleActionBean> ruleActionBeans) {
        this.ruleActionBeans = ruleActionBeans;
    }


    public String getRuleId() {
        return ruleId;
    }


    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }


    public String getRuleName() {
        return ruleName;
    }


    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public RuleTriggerBean getRuleTriggerBean() {
        return ruleTriggerBean;
    }


    public void setRuleTriggerBean(RuleTriggerBean ruleTriggerBean) {
        this.ruleTriggerBean = ruleTriggerBean;
    }


    public boolean isSelected() {
        return isSelected;
    }


    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }


    public boolean isCanSelected() {
        return canSelected;
    }


    public void setCanSelected(boolean canSelected) {
        this.canSelected = canSelected;
    }


    public String getSiteId() {
        return siteId;
    }


    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public List<RuleScheduleBean> getRuleScheduleBeans() {
        return ruleScheduleBeans;
    }

    public void setRuleScheduleBeans(List<RuleScheduleBean> ruleScheduleBeans) {
        this.ruleScheduleBeans = ruleScheduleBeans;
    }
}
