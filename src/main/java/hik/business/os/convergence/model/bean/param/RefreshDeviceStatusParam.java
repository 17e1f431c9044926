/*
 * Asks for the status of several devices to be refreshed. It names the company, lists the device
 * serials and carries a task id. Jackson maps it to the keys companyId, deviceSerials and taskId.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RefreshDeviceStatusParam {
    @JsonProperty(value = "companyId")
    private String companyId;
    /**
     * The setter keeps the caller's list by reference, so later changes to that list show up here.
     * A null list is written as null, not as [].
     */
    @JsonProperty(value = "deviceSerials")
    private List<String> deviceSerials;
    @JsonProperty(value = "taskId")
    private String taskId;

    public String getCompanyId() {
        return companyId;
    }

    public List<String> getDeviceSerials() {
        return deviceSerials;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDeviceSerials(List<String> deviceSerials) {
        this.deviceSerials = deviceSerials;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
