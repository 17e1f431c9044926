/*
 * Holds a list of linkage rules under the JSON key linkageRules. Each rule has company and site
 * ids, an optional rule id, an optional list of names, and trigger, action and schedule wrappers.
 * Here the action wrapper carries an actionParam alongside its action list. Unlike the rule type
 * in LinkageRuleParam, this rule has no enable or localLinkage field. Unknown properties are
 * ignored on input at every level.
 */
package hik.business.os.convergence.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import hik.business.os.convergence.bean.RuleActionBean;
import hik.business.os.convergence.bean.RuleActionParamBean;
import hik.business.os.convergence.bean.RuleTriggerBean;
import hik.business.os.convergence.bean.RuleWeekScheduleBean;

import java.util.List;

/**
 * 联动规则集合的入参
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LinkageRulesParam {

    /**
     * The list is stored and returned by reference, not copied, and the rules keep the order they
     * were given in.
     */
    @JsonProperty("linkageRules")
    private List<LinkageRule> linkageRules;

    public List<LinkageRule> getLinkageRule() {
        return linkageRules;
    }

    public void setLinkageRule(List<LinkageRule> linkageRules) {
        this.linkageRules = linkageRules;
    }

    /**
     * One rule in the list. Its nested types are declared again in this class, so they are
     * separate from the types of the same names in LinkageRuleParam.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LinkageRule{
        @JsonProperty("companyId")
        private String companyId;
        @JsonProperty("siteId")
        private String siteId;
        /**
         * Left out when null, so a rule without an id is written with no ruleId key.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("ruleId")
        private String ruleId;
        /**
         * Left out when null. It holds several names, unlike the single name string in
         * LinkageRuleParam's rule.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("names")
        private List<String> names;
        /**
         * trigger, action and schedule lack NON_NULL, so an unset one is written as null.
         */
        @JsonProperty("trigger")
        private TriggerListBean trigger;
        @JsonProperty("action")
        private ActionInfoBean action;
        @JsonProperty("schedule")
        private ScheduleBean schedule;

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getRuleId() {
            return ruleId;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        /**
         * Repeats the field's annotations on the getter, so getName still maps to the key names
         * and is omitted when null.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("names")
        public List<String> getName() {
            return names;
        }

        public void setName(List<String> names) {
            this.names = names;
        }

        public TriggerListBean getTrigger() {
            return trigger;
        }

        public void setTrigger(TriggerListBean trigger) {
            this.trigger = trigger;
        }

        public ActionInfoBean getAction() {
            return action;
        }

        public void setAction(ActionInfoBean action) {
            this.action = action;
        }

        public ScheduleBean getSchedule() {
            return schedule;
        }

        public void setSchedule(ScheduleBean schedule) {
            this.schedule = schedule;
        }
    }

    /**
     * Wrapper that places the list of trigger beans under the triggerList key.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TriggerListBean{
        @JsonProperty("triggerList")
        private List<RuleTriggerBean> triggerList;

        public List<RuleTriggerBean> getTriggerList() {
            return triggerList;
        }

        public void setTriggerList(List<RuleTriggerBean> triggerList) {
            this.triggerList = triggerList;
        }
    }
    /**
     * Action wrapper with two keys, actionList and actionParam; neither is marked NON_NULL, so
     * both are written even when null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ActionInfoBean{
        @JsonProperty("actionList")
        private List<RuleActionBean> actionList;
        @JsonProperty("actionParam")
        private RuleActionParamBean actionParam;

        public List<RuleActionBean> getActionList() {
            return actionList;
        }

        public void setActionList(List<RuleActionBean> actionList) {
            this.actionList = actionList;
        }

        public RuleActionParamBean getActionParam() {
            return actionParam;
        }

        public void setActionParam(RuleActionParamBean actionParam) {
            this.actionParam = actionParam;
        }
    }
    /**
     * Wrapper that places one week schedule under the weekSchedule key.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ScheduleBean{
        @JsonProperty("weekSchedule")
        private RuleWeekScheduleBean weekSchedule;

        public RuleWeekScheduleBean getWeekSchedule() {
            return weekSchedule;
        }

        public void setWeekSchedule(RuleWeekScheduleBean weekSchedule) {
            this.weekSchedule = weekSchedule;
        }
    }



}
