/*
 * Jackson fills these fields through the setters by property name and ignores unknown keys. Every
 * field except id is boxed, so a key the reply leaves out reads back as null.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Status of one subsystem: id, whether it is enabled, its arming state, name, alarm flag and the
 * arming delay in seconds.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubSysStatusResp {
    /**
     * A primitive int, so a missing id reads as 0 rather than null.
     */
    private int id;
    private Boolean enabled;
    private String arming;
    private String name;
    private Boolean alarm;
    /**
     * Boxed, so a missing delay stays null, which is distinct from an explicit 0 seconds.
     */
    private Integer delayTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getArming() {
        return arming;
    }

    public void setArming(String arming) {
        this.arming = arming;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getAlarm() {
        return alarm;
    }

    public void setAlarm(Boolean alarm) {
        this.alarm = alarm;
    }

    public Integer getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(Integer delayTime) {
        this.delayTime = delayTime;
    }
}
