/*
 * Simple XML maps the channel list. The root holds the InputProxyChannel elements directly, and
 * each channel nests one sourceInputPortDescriptor. convert() turns a descriptor into the
 * SourceDescriptorReq used to query that source. Every element is optional and non-strict parsing
 * skips unknown ones, so any getter may return null. That includes the list itself.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.io.Serializable;
import java.util.List;

/**
 * The panel's IP camera channels (ISAPI/ContentMgmt/InputProxy/channels, XML): each channel's id,
 * name and the source it is fed from (address, port, login and the source's input port).
 */
@Root(name = "InputProxyChannelList", strict = false)
public class InputProxyChannelList {

    /**
     * With inline = true the InputProxyChannel elements sit straight under the root with no
     * wrapping element; with required = false a response without any channel leaves channelList
     * null rather than an empty list.
     */
    @ElementList(entry = "InputProxyChannel", inline = true, required = false)
    private List<InputProxyChannel> channelList;

    /**
     * Returns the parsed list itself, not a copy, so changes to it change this object.
     */
    public List<InputProxyChannel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<InputProxyChannel> channelList) {
        this.channelList = channelList;
    }

    @Root(name = "InputProxyChannel", strict = false)
    public static class InputProxyChannel implements Serializable {
        /**
         * The fixed serialVersionUID keeps serialized channels readable as long as the field
         * layout stays compatible.
         */
        private static final long serialVersionUID = 1L;

        @Element(name = "id", required = false)
        private Integer id;

        @Element(name = "name", required = false)
        private String name;

        /**
         * Null when the device sends the channel without a source descriptor.
         */
        @Element(name = "sourceInputPortDescriptor", required = false)
        private SourceInputPortDescriptor sourceInputPortDescriptor;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public SourceInputPortDescriptor getSourceInputPortDescriptor() {
            return sourceInputPortDescriptor;
        }

        public void setSourceInputPortDescriptor(SourceInputPortDescriptor sourceInputPortDescriptor) {
            this.sourceInputPortDescriptor = sourceInputPortDescriptor;
        }
    }

    @Root(name = "sourceInputPortDescriptor", strict = false)
    public static class SourceInputPortDescriptor implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * The descriptor fields are raw strings and boxed integers, so an absent element leaves
         * null instead of a default such as 0 or an empty string.
         */
        @Element(name = "addressingFormatType", required = false)
        private String addressingFormatType;

        @Element(name = "adminProtocol", required = false)
        private String adminProtocol;

        @Element(name = "ipAddress", required = false)
        private String ipAddress;

        @Element(name = "managePortNo", required = false)
        private Integer managePortNo;

        /**
         * The source's input port is parsed here but is not among the fields that convert() copies
         * into the request.
         */
        @Element(name = "srcInputPort", required = false)
        private Integer srcInputPort;

        @Element(name = "userName", required = false)
        private String userName;

        /**
         * Together with userName, passed through unchanged by convert().
         */
        @Element(name = "password", required = false)
        private String password;

        public String getAddressingFormatType() {
            return addressingFormatType;
        }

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

        public Integer getSrcInputPort() {
            return srcInputPort;
        }

        public void setSrcInputPort(Integer srcInputPort) {
            this.srcInputPort = srcInputPort;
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

        /**
         * The source part that the source capability query takes: address, protocol, port and
         * login.
         */
        public SourceDescriptorReq convert() {
            // Each call builds a new request, so changing it later leaves this descriptor as it
            // was.
            SourceDescriptorReq req = new SourceDescriptorReq();
            req.setAddressingFormatType(addressingFormatType);
            req.setAdminProtocol(adminProtocol);
            req.setIpAddress(ipAddress);
            req.setManagePortNo(managePortNo);
            req.setUserName(userName);
            req.setPassword(password);
            return req;
        }
    }
}
