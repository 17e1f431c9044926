/*
 * Builds the JSON body for one linkage rule, wrapped under a linkageRule key. The rule holds an
 * enable flag, company and site ids, an optional rule id and name, and three nested wrappers.
 * trigger holds a triggerList, action holds an actionList, and schedule holds a weekSchedule, each
 * of a bean type imported from the parent package. Fields marked NON_NULL are left out when null,
 * while enable is a primitive and is always written. Every class here ignores unknown properties
 * on input.
 */
package hik.business.os.convergence.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import hik.business.os.convergence.bean.RuleActionBean;
import hik.business.os.convergence.bean.RuleTriggerBean;
import hik.business.os.convergence.bean.RuleWeekScheduleBean;

import java.util.List;

/**
 * 联动规则的入参
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LinkageRuleParam {

    /**
     * The rule is nested under this key rather than placed at the top level, so the outer object
     * has one property.
     */
    @JsonProperty("linkageRule")
    private LinkageRule linkageRule;

    public LinkageRule getLinkageRule() {
        return linkageRule;
    }

    public void setLinkageRule(LinkageRule linkageRule) {
        this.linkageRule = linkageRule;
    }

    /**
     * Rule body. The wrappers on trigger, action and schedule each add one nesting level; for
     * example, action is written as {"actionList": [...]} rather than as a bare list.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LinkageRule{
        /**
         * Primitive, so it is always written and is false when never set.
         */
        @JsonProperty("enable")
        private boolean enable;
        @JsonProperty("companyId")
        private String companyId;
        @JsonProperty("siteId")
        private String siteId;
        /**
         * Left out when null; for example, a rule whose ruleId is unset is written with no ruleId
         * key.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("ruleId")
        private String ruleId;
        /**
         * Same as ruleId: a null name produces no name key.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("name")
        private String name;
        /**
         * trigger, action and schedule are not marked NON_NULL, so an unset wrapper is written as
         * null.
         */
        @JsonProperty("trigger")
        private TriggerListBean trigger;
        @JsonProperty("action")
        private ActionInfoBean action;
        @JsonProperty("schedule")
        private ScheduleBean schedule;
        /**
         * Boxed so it can be absent: null omits the key, while true or false is written.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("localLinkage")
        private Boolean localLinkage;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        /**
         * Returns the box as is, so callers must handle null before unboxing.
         */
        public Boolean getLocalLinkage() {
            return localLinkage;
        }

        public void setLocalLinkage(Boolean localLinkage) {
            this.localLinkage = localLinkage;
        }
    }

    /**
     * Wrapper that puts the list of trigger beans under the triggerList key.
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
     * Wrapper that puts the list of action beans under the actionList key; here it carries no
     * other field.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ActionInfoBean{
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
     * Wrapper that puts one week schedule under the weekSchedule key.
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
