/*
 * Carries a single task id, set by the caller and read back unchanged.
 */
package hik.business.os.convergence.model.bean;

public class HCCDeviceStatusParam {

    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

}
