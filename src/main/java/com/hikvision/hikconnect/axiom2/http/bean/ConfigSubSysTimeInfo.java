package com.hikvision.hikconnect.axiom2.http.bean;

/**
 * Body of the subsystem time config (read and write): {"SubSysTime": {...}}.
 */
public class ConfigSubSysTimeInfo {
    public SubSysTimeInfo SubSysTime;
}
