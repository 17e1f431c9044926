package com.hikvision.hikconnect.axiom2.http.bean;

import java.util.List;

/**
 * One kind of receiver module in a register-mode capability: its type, the device models it
 * takes and its modules (id and name).
 */
public class TotalRecvModuleInfoResp {

    private String recvModuleType;
    private OptionListResp deviceType;
    private List<RecvModuleInfo> recvModuleInfoList;

    public String getRecvModuleType() {
        return recvModuleType;
    }

    public void setRecvModuleType(String recvModuleType) {
        this.recvModuleType = recvModuleType;
    }

    public OptionListResp getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(OptionListResp deviceType) {
        this.deviceType = deviceType;
    }

    public List<RecvModuleInfo> getRecvModuleInfoList() {
        return recvModuleInfoList;
    }

    public void setRecvModuleInfoList(List<RecvModuleInfo> recvModuleInfoList) {
        this.recvModuleInfoList = recvModuleInfoList;
    }

    public static class RecvModuleInfo {
        public Integer moduleID;
        public String moduleName;
    }
}
