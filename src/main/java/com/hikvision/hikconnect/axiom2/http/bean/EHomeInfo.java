/*
 * Holds one platform server record that Simple XML fills from the panel's XML. Every element is
 * optional, so any field may be null after reading. update merges another record into this one
 * field by field, so a partial record carrying only changed values can overlay a full one without
 * erasing the rest. The getters and setters read and change each field directly.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One EHome (ISUP) platform server of the panel (ISAPI/System/Network/Ehome, XML): its id and the
 * server address, given as an IP address or a host name (addressingFormatType), and port.
 */
@Root(name = "Ehome", strict = false)
public class EHomeInfo {

    /**
     * Read as a String, so the value is passed back exactly as the panel wrote it.
     */
    @Element(name = "id", required = false)
    private String id;

    @Element(name = "addressingFormatType", required = false)
    private String addressingFormatType;

    @Element(name = "hostName", required = false)
    private String hostName;

    @Element(name = "ipAddress", required = false)
    private String ipAddress;

    @Element(name = "portNo", required = false)
    private Integer portNo;

    /**
     * Copies the non-null values of other into this object.
     */
    public void update(EHomeInfo other) {
        // A null argument leaves this object unchanged instead of throwing.
        if (other == null) {
            return;
        }
        // A field is taken only when other has it, so update can never clear a value; only the
        // setters can. For example, an other with just portNo 80 changes the port and keeps the
        // id, host and address.
        if (other.id != null) {
            id = other.id;
        }
        if (other.addressingFormatType != null) {
            addressingFormatType = other.addressingFormatType;
        }
        if (other.hostName != null) {
            hostName = other.hostName;
        }
        if (other.ipAddress != null) {
            ipAddress = other.ipAddress;
        }
        if (other.portNo != null) {
            portNo = other.portNo;
        }
    }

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

    public Integer getPortNo() {
        return portNo;
    }

    public void setPortNo(Integer portNo) {
        this.portNo = portNo;
    }
}
