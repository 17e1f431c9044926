/*
 * Request body controlling card-adding mode: a task ID, the ctrlMode string, timing values, event
 * settings, a serial number and a user ID. Every field is boxed, so each can stay null. Under
 * Gson's default settings a null field is left out of the JSON, so a caller sends only the fields
 * it sets. Nothing here checks ranges or units. Timing values go out exactly as stored.
 */
package hik.common.os.axalarmmodule.http.req;

/**
 * 控制添加卡片模式
 */
public class CtrlAddCardReq {
    private String taskID;
    private Integer taskEndIDDurationTime;
    private Boolean eventEnabled;
    private Integer eventIntervalTime;
    private String ctrlMode;
    private String serialNumber;
    /**
     * An Integer here, while AddCloudUserReq keeps a String userID, so the two values are not
     * interchangeable.
     */
    private Integer userID;

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public Integer getTaskEndIDDurationTime() {
        return taskEndIDDurationTime;
    }

    public void setTaskEndIDDurationTime(Integer taskEndIDDurationTime) {
        this.taskEndIDDurationTime = taskEndIDDurationTime;
    }

    public Boolean getEventEnabled() {
        return eventEnabled;
    }

    public void setEventEnabled(Boolean eventEnabled) {
        this.eventEnabled = eventEnabled;
    }

    public Integer getEventIntervalTime() {
        return eventIntervalTime;
    }

    public void setEventIntervalTime(Integer eventIntervalTime) {
        this.eventIntervalTime = eventIntervalTime;
    }

    public String getCtrlMode() {
        return ctrlMode;
    }

    public void setCtrlMode(String ctrlMode) {
        this.ctrlMode = ctrlMode;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Integer getUserID() {
        return userID;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }
}
