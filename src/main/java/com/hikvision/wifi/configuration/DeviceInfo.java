package com.hikvision.wifi.configuration;

/**
 * A device announced on the local network: its service name, device type, serial number, the
 * configuration state it reports, and where it answers (ip, port).
 */
public class DeviceInfo {

    /** The configuration state a device reports: none yet, on Wi-Fi, on the platform, reported. */
    public enum DevceState {
        NOTH,
        WIFI,
        PLAT,
        REPORT
    }

    private String name;
    private String type;
    private String serialNo;
    private DevceState state;
    private int port;
    private String ip;

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setState(DevceState state) {
        this.state = state;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
