package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.hikvision.hikconnect.axiom2.http.bean.constant.BatteryStatusEnum;

/**
 * The panel's battery: its state and, when known, its charge in percent.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class BatteryResp {
    public BatteryStatusEnum status;
    public Integer percent;

    public BatteryStatusEnum getStatus() {
        return status;
    }

    public Integer getPercent() {
        return percent;
    }
}
