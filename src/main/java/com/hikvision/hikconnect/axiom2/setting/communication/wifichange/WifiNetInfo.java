package com.hikvision.hikconnect.axiom2.setting.communication.wifichange;

import java.io.Serializable;

/**
 * One Wi-Fi network in the panel's network list (or one typed in by hand): its id, name, security
 * mode, network mode, channel, signal strength (0-100) and whether the panel is connected to it.
 * Passed whole to the network detail screen.
 */
public class WifiNetInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String ssid;
    private String securityMode;
    private String networkMode;
    private String channel;
    private Integer signalStrength;
    private Boolean connected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getSecurityMode() {
        return securityMode;
    }

    public void setSecurityMode(String securityMode) {
        this.securityMode = securityMode;
    }

    public String getNetworkMode() {
        return networkMode;
    }

    public void setNetworkMode(String networkMode) {
        this.networkMode = networkMode;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Integer getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(Integer signalStrength) {
        this.signalStrength = signalStrength;
    }

    public Boolean getConnected() {
        return connected;
    }

    public void setConnected(Boolean connected) {
        this.connected = connected;
    }
}
