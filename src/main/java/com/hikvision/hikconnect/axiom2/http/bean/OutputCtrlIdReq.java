package com.hikvision.hikconnect.axiom2.http.bean;

/**
 * One output (relay) named in an output control request.
 */
public class OutputCtrlIdReq {
    public Integer id;
}
