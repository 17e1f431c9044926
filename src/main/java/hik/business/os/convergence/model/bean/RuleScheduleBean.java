/*
 * Plain bean for one schedule slot: a begin time and an end time kept as strings, plus a flag for
 * whether the slot is on; RuleWeekScheduleBean holds a list of these.
 */
package hik.business.os.convergence.model.bean;

public class RuleScheduleBean {

    private String  beginTime;
    private boolean enabled;
    private String  endTime;

    public String getBeginTime() {
        return this.beginTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
