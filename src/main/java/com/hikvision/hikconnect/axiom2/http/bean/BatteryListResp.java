package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An entry of the status response's BatteryList, wrapping one battery under the "Battery" key.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class BatteryListResp {
    public BatteryResp Battery;
}
