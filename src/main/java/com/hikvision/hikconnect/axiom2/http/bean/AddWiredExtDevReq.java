package com.hikvision.hikconnect.axiom2.http.bean;

/**
 * Adds a wired device of a type (WiredDeviceTypeEnum code) on an access module, on the zone or
 * relay channel chosen for it (none for other types).
 */
public class AddWiredExtDevReq {
    private String accessModuleType;
    private Integer accessModuleID;
    private String type;
    private Integer zoneChannelID;
    private Integer relayChannelID;

    public String getAccessModuleType() {
        return accessModuleType;
    }

    public void setAccessModuleType(String accessModuleType) {
        this.accessModuleType = accessModuleType;
    }

    public Integer getAccessModuleID() {
        return accessModuleID;
    }

    public void setAccessModuleID(Integer accessModuleID) {
        this.accessModuleID = accessModuleID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getZoneChannelID() {
        return zoneChannelID;
    }

    public void setZoneChannelID(Integer zoneChannelID) {
        this.zoneChannelID = zoneChannelID;
    }

    public Integer getRelayChannelID() {
        return relayChannelID;
    }

    public void setRelayChannelID(Integer relayChannelID) {
        this.relayChannelID = relayChannelID;
    }
}
