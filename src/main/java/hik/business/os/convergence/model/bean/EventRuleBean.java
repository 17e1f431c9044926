/*
 * One page of a paged list. totalPage and total are the counts across all pages, and rows holds
 * only this page's rules. Each EventRule pairs one EventRuleSingleBean with a list of more of the
 * same type.
 */
package hik.business.os.convergence.model.bean;

import java.util.List;

/**
 * One page of event rules: each rule is the device's rule with its channels' sub-rules.
 */
public class EventRuleBean {

    /**
     * Both counts read 0 until set, so a page that was never filled looks empty.
     */
    private int totalPage;
    private int total;
    private List<EventRule> rows;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the list itself; null when never set.
     */
    public List<EventRule> getRows() {
        return rows;
    }

    public void setRows(List<EventRule> rows) {
        this.rows = rows;
    }

    /**
     * eventRuleSingle and subRules share one type, so a rule and its sub-rules are read the same
     * way; either may be null until set.
     */
    public static class EventRule {

        private EventRuleSingleBean eventRuleSingle;
        private List<EventRuleSingleBean> subRules;

        public EventRuleSingleBean getEventRuleSingle() {
            return eventRuleSingle;
        }

        public void setEventRuleSingle(EventRuleSingleBean eventRuleSingle) {
            this.eventRuleSingle = eventRuleSingle;
        }

        public List<EventRuleSingleBean> getSubRules() {
            return subRules;
        }

        public void setSubRules(List<EventRuleSingleBean> subRules) {
            this.subRules = subRules;
        }

    }
}
