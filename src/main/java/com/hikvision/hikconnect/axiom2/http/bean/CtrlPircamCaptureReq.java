package com.hikvision.hikconnect.axiom2.http.bean;

/**
 * Asks a PIR camera zone to capture (or asks for the capture's result) under a task id the app
 * generates (32 hex characters).
 */
public class CtrlPircamCaptureReq {
    private String taskID;

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }
}
