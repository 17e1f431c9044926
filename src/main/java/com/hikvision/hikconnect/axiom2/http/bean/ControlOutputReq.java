package com.hikvision.hikconnect.axiom2.http.bean;

/**
 * An output (relay) control request: {"OutputsCtrl": {...}}.
 */
public class ControlOutputReq {
    public OutputCtrlReq OutputsCtrl;
}
