/*
 * Maps the panel's NTP server settings to and from XML with the Simple XML library, one element
 * per field. The root is not strict, so elements the class does not declare are skipped instead of
 * failing the parse. Every element is optional, so a missing one leaves its field null. portNo and
 * synchronizeInterval are Integer, so callers must check them for null before unboxing.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The panel's NTP server (ISAPI/System/time/ntpServers/1, XML): its address (IPv4, IPv6 or host
 * name, as addressingFormatType tells), port and synchronisation interval (minutes).
 */
@Root(name = "NTPServer", strict = false)
public class NTPServer {
    /**
     * The id is kept as text, exactly as the device sends it, and is never parsed to a number.
     */
    @Element(name = "id", required = false)
    private String id;

    @Element(name = "addressingFormatType", required = false)
    private String addressingFormatType;

    @Element(name = "hostName", required = false)
    private String hostName;

    @Element(name = "ipAddress", required = false)
    private String ipAddress;

    @Element(name = "ipv6Address", required = false)
    private String ipv6Address;

    @Element(name = "portNo", required = false)
    private Integer portNo;

    /**
     * Minutes between synchronisations; it is written back unchanged, and no bounds are checked
     * here.
     */
    @Element(name = "synchronizeInterval", required = false)
    private Integer synchronizeInterval;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddressingFormatType() {
        return addressingFormatType;
    }

    public void setAddressingFormatType(String addressingFormatType) {
        this.addressingFormatType = addressingFormatType;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getIpv6Address() {
        return ipv6Address;
    }

    public void setIpv6Address(String ipv6Address) {
        this.ipv6Address = ipv6Address;
    }

    public Integer getPortNo() {
        return portNo;
    }

    public void setPortNo(Integer portNo) {
        this.portNo = portNo;
    }

    public Integer getSynchronizeInterval() {
        return synchronizeInterval;
    }

    public void setSynchronizeInterval(Integer synchronizeInterval) {
        this.synchronizeInterval = synchronizeInterval;
    }

}
