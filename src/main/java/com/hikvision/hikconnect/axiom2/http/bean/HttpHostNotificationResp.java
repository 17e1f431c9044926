/*
 * Simple XML maps one HttpHostNotification element onto the private fields, and the getters and
 * setters pass them through unchanged. convert() builds the form's HttpHostConfig from them,
 * carrying over only the address field that addressingFormatType selects. Each element is
 * optional, so any missing one stays null.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import com.hikvision.hikconnect.axiom2.constant.AddTypeEnum;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import app.channel2.HttpHostConfig;

/**
 * One HTTP host the panel notifies (ISAPI/Event/notification/httpHosts, XML): its address (IP
 * address or host name), port, URL, protocol, parameter format and authentication method.
 */
@Root(name = "HttpHostNotification", strict = false)
public class HttpHostNotificationResp {
    @Element(name = "id", required = false)
    private String id;

    @Element(name = "url", required = false)
    private String url;

    @Element(name = "protocolType", required = false)
    private String protocolType;

    @Element(name = "parameterFormatType", required = false)
    private String parameterFormatType;

    /**
     * Chooses in convert() which of ipAddress and hostName is used; only the exact lowercase
     * "ipaddress" picks the IP address.
     */
    @Element(name = "addressingFormatType", required = false)
    private String addressingFormatType;

    @Element(name = "hostName", required = false)
    private String hostName;

    @Element(name = "ipAddress", required = false)
    private String ipAddress;

    /**
     * Integer, not int: an absent portNo stays null, and convert() hands the null on.
     */
    @Element(name = "portNo", required = false)
    private Integer portNo;

    @Element(name = "httpAuthenticationMethod", required = false)
    private String httpAuthenticationMethod;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    public String getParameterFormatType() {
        return parameterFormatType;
    }

    public void setParameterFormatType(String parameterFormatType) {
        this.parameterFormatType = parameterFormatType;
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

    public String getHttpAuthenticationMethod() {
        return httpAuthenticationMethod;
    }

    public void setHttpAuthenticationMethod(String httpAuthenticationMethod) {
        this.httpAuthenticationMethod = httpAuthenticationMethod;
    }

    /**
     * The form row of this host: the address goes to ipAddress for "ipaddress" and to hostName
     * otherwise, as HttpHostConfig.toResponse writes them.
     */
    public HttpHostConfig convert() {
        HttpHostConfig config = new HttpHostConfig();
        config.id = id;
        // Calling equals on the literal keeps a null format type from throwing, and null or any
        // other value takes the host-name branch. For example, "ipaddress" gives addType IP with
        // config.ipAddress set, and hostName is not copied.
        if ("ipaddress".equals(addressingFormatType)) {
            config.addType = AddTypeEnum.IP;
            // Only the matching address is copied, so an entry holding both still yields a single
            // address in the config.
            config.ipAddress = ipAddress;
        } else {
            config.addType = AddTypeEnum.HOST;
            // For a null or unknown format type the host name is copied, even when it is null.
            config.hostName = hostName;
        }
        config.url = url;
        // The form keeps the protocol type under the name protocol.
        config.protocol = protocolType;
        config.portNo = portNo;
        config.parameterFormatType = parameterFormatType;
        config.httpAuthenticationMethod = httpAuthenticationMethod;
        return config;
    }

}
