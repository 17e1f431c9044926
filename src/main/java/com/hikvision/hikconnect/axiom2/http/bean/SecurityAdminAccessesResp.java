/*
 * Simple XML maps the AdminAccessProtocolList root onto a list of AdminAccessProtocolDTO entries,
 * each holding an id, a protocol and a port, through bean getters and setters, so a caller can
 * change one port and send the same object back.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The panel's access protocols and their ports (ISAPI/Security/adminAccesses, XML), read and written back with the changed port.
 */
@Root(name = "AdminAccessProtocolList", strict = false)
public class SecurityAdminAccessesResp {
    /**
     * With inline = true the AdminAccessProtocol elements sit straight under the root with no
     * wrapper element, and required = false leaves the list null when the reply has none.
     */
    @ElementList(entry = "AdminAccessProtocol", inline = true, required = false)
    private List<AdminAccessProtocolDTO> adminAccessProtocolList;

    public List<AdminAccessProtocolDTO> getAdminAccessProtocolList() {
        return adminAccessProtocolList;
    }

    public void setAdminAccessProtocolList(List<AdminAccessProtocolDTO> adminAccessProtocolList) {
        this.adminAccessProtocolList = adminAccessProtocolList;
    }

    /** One access protocol of the panel and its port. */
    @Root(name = "AdminAccessProtocol", strict = false)
    public static class AdminAccessProtocolDTO {
        /**
         * Every element is optional, and strict = false on the class lets unknown child elements
         * through without failing the parse.
         */
        @Element(name = "id", required = false)
        private String id;

        @Element(name = "protocol", required = false)
        private String protocol;

        /**
         * Integer rather than int, so a missing portNo stays null instead of zero; check it before
         * unboxing.
         */
        @Element(name = "portNo", required = false)
        private Integer portNo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProtocol() {
            return protocol;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public Integer getPortNo() {
            return portNo;
        }

        public void setPortNo(Integer portNo) {
            this.portNo = portNo;
        }

    }
}
