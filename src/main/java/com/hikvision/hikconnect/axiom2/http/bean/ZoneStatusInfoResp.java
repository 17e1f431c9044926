package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Response of the single-zone status query (getZoneStatusById): the zone under "ZoneStatus".
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class ZoneStatusInfoResp extends BaseResponseStatusResp {
    private ZoneStatusInfo ZoneStatus;

    public ZoneStatusInfo getZoneStatus() {
        return ZoneStatus;
    }
}
