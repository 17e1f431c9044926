/*
 * Wraps a list of RuleScheduleBean slots; the setter stores the given list reference as is, and
 * the getter returns it, null until set.
 */
package hik.business.os.convergence.model.bean;

import java.util.List;

public class RuleWeekScheduleBean {

    private List<RuleScheduleBean> scheduleList;

    public List<RuleScheduleBean> getScheduleList() {
        return this.scheduleList;
    }

    public void setScheduleBeanList(List<RuleScheduleBean> scheduleBeanList) {
        this.scheduleList = scheduleBeanList;
    }
}
