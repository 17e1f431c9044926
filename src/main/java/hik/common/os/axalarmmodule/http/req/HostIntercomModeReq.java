/*
 * Request body controlling intercom mode for a child device. All five fields are plain strings,
 * including alarmTime and timeStamp. This class parses, formats or checks none of them, so each
 * value reaches the JSON exactly as the caller set it.
 */
package hik.common.os.axalarmmodule.http.req;

/**
 * 主机对讲模式控制
 */
public class HostIntercomModeReq {
    private String childDevID;
    private String alarmTime;
    private String timeStamp;
    private String callerType;
    private String intercomMode;

    public String getChildDevID() {
        return childDevID;
    }

    public void setChildDevID(String childDevID) {
        this.childDevID = childDevID;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getCallerType() {
        return callerType;
    }

    public void setCallerType(String callerType) {
        this.callerType = callerType;
    }

    public String getIntercomMode() {
        return intercomMode;
    }

    public void setIntercomMode(String intercomMode) {
        this.intercomMode = intercomMode;
    }
}
