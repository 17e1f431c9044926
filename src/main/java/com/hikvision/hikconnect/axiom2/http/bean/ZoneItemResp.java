package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An entry of a ZoneList, wrapping one zone status under the "Zone" key.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class ZoneItemResp {
    public ZoneStatusResp Zone;
}
