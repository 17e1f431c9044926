/*
 * Request body for several linkage rules at once, listed under a linkageRules key. Each
 * LinkageRule holds a rule id, a list of names, company and site ids, and the same three nested
 * holders as LinkageRuleParam. Its ActionInfoBean also carries a RuleActionParamBean. Unlike the
 * single-rule form, it has no enable or localLinkage field, and a null ruleId or names list is
 * left out of the output.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import hik.business.os.convergence.model.bean.RuleActionBean;
import hik.business.os.convergence.model.bean.RuleActionParamBean;
import hik.business.os.convergence.model.bean.RuleTriggerBean;
import hik.business.os.convergence.model.bean.RuleWeekScheduleBean;

import java.util.List;

/**
 * 绑定联动规则参数
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LinkageRulesParam {
    /**
     * Each entry is a full rule with its own site, actions, triggers and schedule, so the rules in
     * one request need not share them.
     */
    @JsonProperty("linkageRules")
    private List<LinkageRule> linkageRules;

    public List<LinkageRule> getLinkageRule() {
        return linkageRules;
    }

    public void setLinkageRule(List<LinkageRule> linkageRules) {
        this.linkageRules = linkageRules;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LinkageRule {
        @JsonProperty("ruleId")
        @JsonInclude(value = JsonInclude.Include.NON_NULL)
        private String ruleId;
        /**
         * A list of names rather than the single name of LinkageRuleParam; the accessors getName
         * and setName read and write this list.
         */
        @JsonProperty("names")
        @JsonInclude(value = JsonInclude.Include.NON_NULL)
        private List<String> names;
        @JsonProperty("companyId")
        private String companyId;
        @JsonProperty("siteId")
        private String siteId;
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

        public List<String> getName() {
            return names;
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

        public void setAction(ActionInfoBean action) {
            this.action = action;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        /**
         * Stores the list reference as given, so later changes to the caller's list show up here.
         */
        public void setName(List<String> name) {
            names = name;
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
     * Same weekly schedule holder as in LinkageRuleParam, nesting the schedule under weekSchedule.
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
     * Pairs the action list with one RuleActionParamBean under actionParam; the two are set
     * independently, and nothing here ties one to the other.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ActionInfoBean {
        @JsonProperty("actionList")
        private List<RuleActionBean> actionList;

        @JsonProperty("actionParam")
        private RuleActionParamBean actionParam;

        public List<RuleActionBean> getActionList() {
            return actionList;
        }

        public RuleActionParamBean getActionParam() {
            return actionParam;
        }

        public void setActionList(List<RuleActionBean> actionList) {
            this.actionList = actionList;
        }

        public void setActionParam(RuleActionParamBean actionParam) {
            this.actionParam = actionParam;
        }
    }

    /**
     * Places the triggers under triggerList inside trigger.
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
