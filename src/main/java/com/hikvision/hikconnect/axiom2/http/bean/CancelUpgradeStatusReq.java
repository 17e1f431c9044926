package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The body of cancelDeviceUpgrade (PUT ISAPI/System/onlineUpgrade/CancelUpgrade, JSON): the
 * operation type and the peripherals whose upgrade is cancelled, each given by module type and id.
 */
@Keep
public class CancelUpgradeStatusReq {
    private String operationType;
    private List<UpgradeStatusReq.ExDeviceInfo> onlineUpgradeDevInfoList;

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public List<UpgradeStatusReq.ExDeviceInfo> getOnlineUpgradeDevInfoList() {
        return onlineUpgradeDevInfoList;
    }

    public void setOnlineUpgradeDevInfoList(List<UpgradeStatusReq.ExDeviceInfo> onlineUpgradeDevInfoList) {
        this.onlineUpgradeDevInfoList = onlineUpgradeDevInfoList;
    }
}
