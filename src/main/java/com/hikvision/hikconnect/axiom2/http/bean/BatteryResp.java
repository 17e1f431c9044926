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

    /**
     * With forceUpdate every field is replaced, nulls included (a null other clears both);
     * otherwise only other's non-null values are copied, as HostStatus.update does.
     */
    public void update(BatteryResp other, boolean forceUpdate) {
        if (forceUpdate) {
            status = other == null ? null : other.status;
            percent = other == null ? null : other.percent;
        } else if (other != null) {
            if (other.status != null) {
                status = other.status;
            }
            if (other.percent != null) {
                percent = other.percent;
            }
        }
    }
}
