package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An entry of SubSysList, wrapping one subsystem status under the "SubSys" key.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubSysResp {
    public SubSysStatusResp SubSys;
}
