package com.hikvision.hikconnect.axiom2.http.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import java.io.Serializable;

/**
 * The dial-up (mobile data) settings of one SIM (ISAPI/System/Network/WirelessDial/Interfaces/
 * {simId}/dial, XML), the values that WirelessDialCap describes. simId is not part of the XML (not
 * annotated); the settings screen records which SIM the settings belong to, and it travels with the
 * bean to the parameter screen.
 */
@Root(name = "Dial", strict = false)
public class WirelessDialResp implements Serializable {
    private static final long serialVersionUID = 1L;

    @Element(name = "enabled", required = false)
    public Boolean enabled;

    @Element(name = "DialNum", required = false)
    private String dialNum;

    @Element(name = "Username", required = false)
    private String username;

    @Element(name = "Password", required = false)
    private String password;

    @Element(name = "APNname", required = false)
    private String APNname;

    @Element(name = "MTU", required = false)
    private Integer MTU;

    @Element(name = "pinCode", required = false)
    private String pinCode;

    @Element(name = "AutoAPNEnabled", required = false)
    private Boolean autoAPNEnabled;

    /** The SIM card's ICCID, shown read-only (WirelessDialCap's ICCIDNo describes it). */
    @Element(name = "ICCIDNo", required = false)
    private String iccid;

    @Element(name = "Flow", required = false)
    public Flow flow;

    public int simId;

    /**
     * A copy with its own Flow, so edits on the copy leave these settings unchanged until the
     * device has taken them.
     */
    public WirelessDialResp copy() {
        WirelessDialResp copy = new WirelessDialResp();
        copy.enabled = enabled;
        copy.dialNum = dialNum;
        copy.username = username;
        copy.password = password;
        copy.APNname = APNname;
        copy.MTU = MTU;
        copy.pinCode = pinCode;
        copy.autoAPNEnabled = autoAPNEnabled;
        copy.iccid = iccid;
        copy.simId = simId;
        if (flow != null) {
            copy.flow = new Flow();
            copy.flow.limitEnabled = flow.limitEnabled;
            copy.flow.consumeFlow = flow.consumeFlow;
            copy.flow.threshold = flow.threshold;
            copy.flow.flowSaving = flow.flowSaving;
        }
        return copy;
    }

    public String getDialNum() {
        return dialNum;
    }

    public void setDialNum(String dialNum) {
        this.dialNum = dialNum;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIccid() {
        return iccid;
    }

    public String getAPNname() {
        return APNname;
    }

    public void setAPNname(String APNname) {
        this.APNname = APNname;
    }

    public Integer getMTU() {
        return MTU;
    }

    public void setMTU(Integer MTU) {
        this.MTU = MTU;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public Boolean getAutoAPNEnabled() {
        return autoAPNEnabled;
    }

    public void setAutoAPNEnabled(Boolean autoAPNEnabled) {
        this.autoAPNEnabled = autoAPNEnabled;
    }

    /**
     * The data usage of the SIM: used this month, the monthly limit, whether the limit applies
     * and whether data saving is on.
     */
    @Root(name = "Flow", strict = false)
    public static class Flow implements Serializable {
        private static final long serialVersionUID = 1L;

        @Element(name = "limitEnabled", required = false)
        public Boolean limitEnabled;

        @Element(name = "consumeFlow", required = false)
        public String consumeFlow;

        @Element(name = "threshold", required = false)
        public String threshold;

        @Element(name = "flowSaving", required = false)
        public Boolean flowSaving;
    }
}
