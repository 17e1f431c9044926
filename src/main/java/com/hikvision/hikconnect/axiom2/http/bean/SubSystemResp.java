package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Response of the subsystem status query: the status of every subsystem.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubSystemResp extends BaseResponseStatusResp {
    public List<SubSysResp> SubSysList;
}
