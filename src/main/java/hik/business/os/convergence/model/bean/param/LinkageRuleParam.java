/*
 * Request body for binding one linkage rule, wrapped under a linkageRule key. LinkageRule holds
 * the rule id, name, company, site, enabled state and an optional local-linkage switch. It nests
 * three holders: ActionInfoBean with its list of actions, TriggerListBean with its list of
 * triggers, and ScheduleBean with a weekly schedule. Rule id, name and localLinkage are omitted
 * from the output when null, so a rule built without an id or name sends neither key.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import hik.business.os.convergence.model.bean.RuleActionBean;
import hik.business.os.convergence.model.bean.RuleTriggerBean;
import hik.business.os.convergence.model.bean.RuleWeekScheduleBean;

import java.util.List;

/**
 * 绑定联动规则参数
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LinkageRuleParam {
    @JsonProperty("linkageRule")
    private LinkageRule linkageRule;

    public LinkageRule getLinkageRule() {
        return linkageRule;
    }

    public void setLinkageRule(LinkageRule linkageRule) {
        this.linkageRule = linkageRule;
    }

    /**
     * One rule; companyId and siteId have no NON_NULL rule, so unlike ruleId and name they go
     * through Jackson's normal null handling.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LinkageRule {
        @JsonProperty("ruleId")
        @JsonInclude(value = JsonInclude.Include.NON_NULL)
        private String ruleId;
        @JsonProperty("name")
        @JsonInclude(value = JsonInclude.Include.NON_NULL)
        private String name;
        @JsonProperty("companyId")
        private String companyId;
        /**
         * Boxed Boolean so that three states exist: null leaves the key out entirely, while true
         * and false are sent as given.
         */
        @JsonInclude(value = JsonInclude.Include.NON_NULL)
        @JsonProperty("localLinkage")
        private Boolean localLinkage;
        /**
         * Primitive, so it cannot be null and stays false until set.
         */
        @JsonProperty("enable")
        private boolean enable;
        @JsonProperty("siteId")
        private String siteId;
        /**
         * Action, trigger and schedule are each wrapped in a holder object, so the JSON nests them
         * one level deeper, as action.actionList, trigger.triggerList and schedule.weekSchedule.
         */
        @JsonProperty("action")
        private ActionInfoBean action;
        @JsonProperty("trigger")
        private TriggerListBean trigger;
        @JsonProperty("schedule")
        private ScheduleBean schedule;

        public ActionInfoBean getAction() {
            return action;
        }

        public String getCompanyId() {
            return companyId;
        }

        public Boolean getLocalLinkage() {
            return localLinkage;
        }

        public String getName() {
            return name;
        }

        public String getRuleId() {
            return ruleId;
        }

        public ScheduleBean getSchedule() {
            return schedule;
        }

        public String getSiteId() {
            return siteId;
        }

        public TriggerListBean getTrigger() {
            return trigger;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setAction(ActionInfoBean action) {
            this.action = action;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setLocalLinkage(Boolean localLinkage) {
            this.localLinkage = localLinkage;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public void setSchedule(ScheduleBean schedule) {
            this.schedule = schedule;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public void setTrigger(TriggerListBean trigger) {
            this.trigger = trigger;
        }
    }

    /**
     * Holder for the weekly schedule, which places it under a weekSchedule key inside schedule.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ScheduleBean {

        @JsonProperty("weekSchedule")
        private RuleWeekScheduleBean weekSchedule;

        public RuleWeekScheduleBean getWeekSchedule() {
            return weekSchedule;
        }

        public void setWeekSchedule(RuleWeekScheduleBean weekSchedule) {
            this.weekSchedule = weekSchedule;
        }
    }

    /**
     * Holds only the action list; the multi-rule LinkageRulesParam version of this class also
     * carries an actionParam.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ActionInfoBean {
        @JsonProperty("actionList")
        private List<RuleActionBean> actionList;

        public List<RuleActionBean> getActionList() {
            return actionList;
        }

        public void setActionList(List<RuleActionBean> actionList) {
            this.actionList = actionList;
        }
    }

    /**
     * Holder that places the rule's triggers under triggerList.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TriggerListBean {
        @JsonProperty("triggerList")
        private List<RuleTriggerBean> triggerList;

        public List<RuleTriggerBean> getTriggerList() {
            return triggerList;
        }

        public void setTriggerList(List<RuleTriggerBean> triggerList) {
            this.triggerList = triggerList;
        }
    }
}
