/*
 * Simple XML maps each field to the child element named in its annotation under a SourceDescriptor
 * root. Because strict is false, extra elements are skipped, and the accessors only read and set
 * the fields without checking them.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The source that the source capability query (ISAPI/ContentMgmt/InputProxy/sourceCapability,
 * XML) asks about: address, protocol, port and login of an IP camera.
 */
@Root(name = "SourceDescriptor", strict = false)
public class SourceDescriptorReq {

    /**
     * Because required is false, XML without this element still parses and the field stays null.
     */
    @Element(name = "addressingFormatType", required = false)
    private String addressingFormatType;

    @Element(name = "adminProtocol", required = false)
    private String adminProtocol;

    @Element(name = "ipAddress", required = false)
    private String ipAddress;

    /**
     * Integer rather than int, so an unset port stays null instead of reading as 0.
     */
    @Element(name = "managePortNo", required = false)
    private Integer managePortNo;

    @Element(name = "userName", required = false)
    private String userName;

    /**
     * Held as a plain String; these accessors do not mask or transform it.
     */
    @Element(name = "password", required = false)
    private String password;

    public String getAddressingFormatType() {
        return addressingFormatType;
    }

    /**
     * Accepts any string; nothing here checks the value against a set of formats.
     */
    public void setAddressingFormatType(String addressingFormatType) {
        this.addressingFormatType = addressingFormatType;
    }

    public String getAdminProtocol() {
        return adminProtocol;
    }

    public void setAdminProtocol(String adminProtocol) {
        this.adminProtocol = adminProtocol;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public Integer getManagePortNo() {
        return managePortNo;
    }

    public void setManagePortNo(Integer managePortNo) {
        this.managePortNo = managePortNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
