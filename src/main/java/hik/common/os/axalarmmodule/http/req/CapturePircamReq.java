/*
 * Request body that asks a child device to take a capture. It carries a task ID, the target
 * childDevID and an autoUpload flag. Fields left unset stay null.
 */
package hik.common.os.axalarmmodule.http.req;

/**
 * PIRCAM 抓图指令
 */
public class CapturePircamReq {
    private String taskID;
    private Boolean autoUpload;
    private String childDevID;

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public Boolean getAutoUpload() {
        return autoUpload;
    }

    public void setAutoUpload(Boolean autoUpload) {
        this.autoUpload = autoUpload;
    }

    public String getChildDevID() {
        return childDevID;
    }

    public void setChildDevID(String childDevID) {
        this.childDevID = childDevID;
    }
}
