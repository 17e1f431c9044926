/*
 * Is written by Simple XML as a <mailingTest> document, with the sender and SMTP settings
 * flattened into plain top-level elements, unlike the nested wrappers of MailingBean. Values taken
 * from a MailingBean must therefore be unwrapped with getValue() before they are set here, and no
 * min or max attributes are sent. Every element is optional, so fields left null are left out of
 * the document.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * A test mail request (ISAPI/System/Network/mailing/test, XML): the sender, SMTP server and
 * receivers typed on the mail screen, sent before they are saved.
 */
@Root(name = "mailingTest", strict = false)
public class MailingTestReq {
    /**
     * The sender name and address appear as sendName and sendEmailAddress, not inside a sender
     * element.
     */
    @Element(name = "sendName", required = false)
    private String sendName;

    @Element(name = "sendEmailAddress", required = false)
    private String sendEmailAddress;

    @Element(name = "addressingFormatType", required = false)
    private String addressingFormatType;

    @Element(name = "hostName", required = false)
    private String hostName;

    @Element(name = "ipAddress", required = false)
    private String ipAddress;

    /**
     * MailingBean's SmtpDTO has no IPv6 field, so this stays null unless set from elsewhere.
     */
    @Element(name = "ipv6Address", required = false)
    private String ipv6Address;

    /**
     * A String here but an Integer in MailingBean.PortNoDTO; String.valueOf on a null Integer
     * gives the text "null", so check for null before converting 25 to "25".
     */
    @Element(name = "portNo", required = false)
    private String portNo;

    /**
     * Plain Booleans here; a MailingBean switch must be read through its wrapper's getValue(),
     * which may itself be null.
     */
    @Element(name = "enableSSL", required = false)
    private Boolean enableSSL;

    @Element(name = "enableTLS", required = false)
    private Boolean enableTLS;

    @Element(name = "enableAuthorization", required = false)
    private Boolean enableAuthorization;

    @Element(name = "accountName", required = false)
    private String accountName;

    /**
     * Sent as plain element text, like every other field of the request.
     */
    @Element(name = "password", required = false)
    private String password;

    /**
     * Wraps the receiver entries the same way as MailingBean, with its own, smaller receiver type.
     */
    @Element(name = "receiverList", required = false)
    private ReceiverListDTO receiverList;

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendEmailAddress() {
        return sendEmailAddress;
    }

    public void setSendEmailAddress(String sendEmailAddress) {
        this.sendEmailAddress = sendEmailAddress;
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

    public String getPortNo() {
        return portNo;
    }

    public void setPortNo(String portNo) {
        this.portNo = portNo;
    }

    public Boolean getEnableSSL() {
        return enableSSL;
    }

    public void setEnableSSL(Boolean enableSSL) {
        this.enableSSL = enableSSL;
    }

    public Boolean getEnableTLS() {
        return enableTLS;
    }

    public void setEnableTLS(Boolean enableTLS) {
        this.enableTLS = enableTLS;
    }

    public Boolean getEnableAuthorization() {
        return enableAuthorization;
    }

    public void setEnableAuthorization(Boolean enableAuthorization) {
        this.enableAuthorization = enableAuthorization;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public ReceiverListDTO getReceiverList() {
        return receiverList;
    }

    public void setReceiverList(ReceiverListDTO receiverList) {
        this.receiverList = receiverList;
    }

    public static class ReceiverListDTO {
        /**
         * With inline = true, each receiver element goes straight inside <receiverList>, in list
         * order.
         */
        @ElementList(entry = "receiver", inline = true, required = false)
        private List<ReceiverDTO> receiverList;

        public List<ReceiverDTO> getReceiverList() {
            return receiverList;
        }

        public void setReceiverList(List<ReceiverDTO> receiverList) {
            this.receiverList = receiverList;
        }

        /**
         * Three plain strings and no backupEnabled, so a MailingBean receiver is copied field by
         * field through its wrappers' getValue().
         */
        public static class ReceiverDTO {
            /**
             * A String here, while MailingBean keeps the id inside an ID wrapper.
             */
            @Element(name = "id", required = false)
            private String id;

            @Element(name = "name", required = false)
            private String name;

            @Element(name = "emailAddress", required = false)
            private String emailAddress;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getEmailAddress() {
                return emailAddress;
            }

            public void setEmailAddress(String emailAddress) {
                this.emailAddress = emailAddress;
            }

        }
    }
}
