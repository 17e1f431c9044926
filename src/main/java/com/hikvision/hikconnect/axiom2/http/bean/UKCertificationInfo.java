package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The panel's UK local certification setting (JSON): whether it is on and the ATP fault report
 * delay (seconds). Also the request body that changes them. Callers read the switch both as the
 * field and through its getter.
 */
@Keep
public class UKCertificationInfo extends BaseResponseStatusResp {

    @SerializedName("UKLocalCertificationEnabled")
    public Boolean uKLocalCertificationEnabled;

    private Integer atpFaultSendDelayTime;

    public Boolean getUKLocalCertificationEnabled() {
        return uKLocalCertificationEnabled;
    }

    public void setUKLocalCertificationEnabled(Boolean uKLocalCertificationEnabled) {
        this.uKLocalCertificationEnabled = uKLocalCertificationEnabled;
    }

    public Integer getAtpFaultSendDelayTime() {
        return atpFaultSendDelayTime;
    }

    public void setAtpFaultSendDelayTime(Integer atpFaultSendDelayTime) {
        this.atpFaultSendDelayTime = atpFaultSendDelayTime;
    }
}
