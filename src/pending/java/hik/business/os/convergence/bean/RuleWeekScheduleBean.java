/*
 * Maps the scheduleList JSON array into a list of RuleScheduleBean, filled by Jackson through the
 * annotated field. Other keys are skipped.
 */
package hik.business.os.convergence.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RuleWeekScheduleBean {
    @JsonProperty("scheduleList")
    private List<RuleScheduleBean> scheduleList;

    public List<RuleScheduleBean> getScheduleList() {
        return scheduleList;
    }

    /**
     * Replaces the whole list with the given reference.
     */
    public void setScheduleBeanList(List<RuleScheduleBean> scheduleList) {
        this.scheduleList = scheduleList;
    }
}
