/*
 * Models one mailing element of the panel's XML, which Simple XML reads and writes through the
 * field annotations. The same tree serves both the settings and, inside MailingCapabilitiesResp,
 * the limits. Each leaf that can carry limits is its own class with a text value plus optional min
 * and max attributes, so one shape reads both a filled element and an empty one with bounds. Every
 * element and attribute is optional, and strict = false skips unknown ones, so absent parts become
 * null rather than a parse error. Every class implements Serializable, and any field type added to
 * the tree must too, or Java serialization of a bean fails.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;

import com.google.gson.Gson;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * One mail notification entry of the panel (ISAPI/System/Network/mailing, XML): whether it is on,
 * the sender and SMTP server, and the receivers. In the mailing capability the same elements carry
 * the allowed text lengths (min/max attributes) instead of values.
 */
@Root(name = "mailing", strict = false)
public class MailingBean implements Serializable {
    /**
     * The id is wrapped in ID, so <id>1</id> comes back as getValue() "1", a String, not a number.
     */
    @Element(name = "id", required = false)
    private ID id;

    /**
     * Unlike most leaves, enabled is a bare Boolean element with no wrapper class, so it can carry
     * no limits; it stays null when absent.
     */
    @Element(name = "enabled", required = false)
    private Boolean enabled;

    /**
     * Null when the element is missing, so callers going down to sender.smtp must check each
     * level.
     */
    @Element(name = "sender", required = false)
    private SenderDTO sender;

    /**
     * The element wraps the receiver entries; the list itself sits one level down in
     * ReceiverListDTO.
     */
    @Element(name = "receiverList", required = false)
    private ReceiverListDTO receiverList;

    public ID getId() {
        return id;
    }

    public void setId(ID id) {
        this.id = id;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The getters hand out the nested objects themselves, so changes to them show in this bean;
     * take clone() first to edit a copy.
     */
    public SenderDTO getSender() {
        return sender;
    }

    public void setSender(SenderDTO sender) {
        this.sender = sender;
    }

    public ReceiverListDTO getReceiverList() {
        return receiverList;
    }

    public void setReceiverList(ReceiverListDTO receiverList) {
        this.receiverList = receiverList;
    }

    /** A deep copy (every nested element copied), so edits on it leave this bean unchanged. */
    public MailingBean clone() {
        // Gson works from the Java field names and ignores the Simple XML annotations. Every field
        // here is a String, Boolean, Integer, list or nested bean, so the JSON round trip keeps
        // all values and builds new nested objects. Null fields are left out of the JSON and read
        // back as null. A new Gson is built on each call.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), MailingBean.class);
    }

    /** An id, as text. */
    public static class ID implements Serializable {
        @Text(required = false)
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }
    /** The sender's name and address and its SMTP server. */
    public static class SenderDTO implements Serializable {
        /**
         * A different class from ReceiverDTO.NameDTO despite the same shape, so a name can't be
         * moved between sender and receiver by assigning the object.
         */
        @Element(name = "name", required = false)
        private NameDTO name;

        @Element(name = "emailAddress", required = false)
        private EmailAddressDTO emailAddress;

        /**
         * The SMTP block holds the server address, port, encryption switches and login; it is null
         * when absent, so reading the port means checking sender, smtp and portNo in turn.
         */
        @Element(name = "smtp", required = false)
        private SmtpDTO smtp;

        public NameDTO getName() {
            return name;
        }

        public void setName(NameDTO name) {
            this.name = name;
        }

        public EmailAddressDTO getEmailAddress() {
            return emailAddress;
        }

        public void setEmailAddress(EmailAddressDTO emailAddress) {
            this.emailAddress = emailAddress;
        }

        public SmtpDTO getSmtp() {
            return smtp;
        }

        public void setSmtp(SmtpDTO smtp) {
            this.smtp = smtp;
        }

        public static class NameDTO implements Serializable {
            /**
             * Value and attributes live on the same element: <name min="1" max="32">Panel</name>
             * gives value "Panel", min 1 and max 32.
             */
            @Text(required = false)
            private String value;

            /**
             * Integer rather than int, so an absent attribute is null, as in a settings reply that
             * has only text.
             */
            @Attribute(name = "min", required = false)
            private Integer min;

            @Attribute(name = "max", required = false)
            private Integer max;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public Integer getMin() {
                return min;
            }

            public void setMin(Integer min) {
                this.min = min;
            }

            public Integer getMax() {
                return max;
            }

            public void setMax(Integer max) {
                this.max = max;
            }

        }
        /**
         * The sender address is stored as text only; no mail address format is checked here.
         */
        public static class EmailAddressDTO implements Serializable {
            @Text(required = false)
            private String value;

            @Attribute(name = "min", required = false)
            private Integer min;

            @Attribute(name = "max", required = false)
            private Integer max;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public Integer getMin() {
                return min;
            }

            public void setMin(Integer min) {
                this.min = min;
            }

            public Integer getMax() {
                return max;
            }

            public void setMax(Integer max) {
                this.max = max;
            }

        }
        /** The SMTP server the panel sends through. */
        public static class SmtpDTO implements Serializable {
            /**
             * The three switches are wrapper classes whose text is the Boolean, with no min or
             * max.
             */
            @Element(name = "enableAuthorization", required = false)
            private EnableAuthorizationDTO enableAuthorization;

            /**
             * enableSSL and enableTLS are separate switches; nothing in this class stops both from
             * being true.
             */
            @Element(name = "enableSSL", required = false)
            private EnableSSLDTO enableSSL;

            @Element(name = "enableTLS", required = false)
            private EnableTLSDTO enableTLS;

            /**
             * The only plain String field of the SMTP block, so it has no min or max and is set
             * directly.
             */
            @Element(name = "addressingFormatType", required = false)
            private String addressingFormatType;

            /**
             * hostName and ipAddress each have their own wrapper and limits, and both can be
             * present in one bean.
             */
            @Element(name = "hostName", required = false)
            private HostNameDTO hostName;

            @Element(name = "ipAddress", required = false)
            private IpAddressDTO ipAddress;

            /**
             * The port is held as an Integer in PortNoDTO; MailingTestReq sends it as a String, so
             * it must be converted there.
             */
            @Element(name = "portNo", required = false)
            private PortNoDTO portNo;

            @Element(name = "accountName", required = false)
            private AccountNameDTO accountName;

            /**
             * Read and written as plain element text, like every other leaf; clone() also copies
             * it into an in-memory JSON string.
             */
            @Element(name = "password", required = false)
            private PasswordDTO password;

            public EnableAuthorizationDTO getEnableAuthorization() {
                return enableAuthorization;
            }

            public void setEnableAuthorization(EnableAuthorizationDTO enableAuthorization) {
                this.enableAuthorization = enableAuthorization;
            }

            public EnableSSLDTO getEnableSSL() {
                return enableSSL;
            }

            public void setEnableSSL(EnableSSLDTO enableSSL) {
                this.enableSSL = enableSSL;
            }

            public EnableTLSDTO getEnableTLS() {
                return enableTLS;
            }

            public void setEnableTLS(EnableTLSDTO enableTLS) {
                this.enableTLS = enableTLS;
            }

            public String getAddressingFormatType() {
                return addressingFormatType;
            }

            public void setAddressingFormatType(String addressingFormatType) {
                this.addressingFormatType = addressingFormatType;
            }

            public HostNameDTO getHostName() {
                return hostName;
            }

            public void setHostName(HostNameDTO hostName) {
                this.hostName = hostName;
            }

            public IpAddressDTO getIpAddress() {
                return ipAddress;
            }

            public void setIpAddress(IpAddressDTO ipAddress) {
                this.ipAddress = ipAddress;
            }

            public PortNoDTO getPortNo() {
                return portNo;
            }

            public void setPortNo(PortNoDTO portNo) {
                this.portNo = portNo;
            }

            public AccountNameDTO getAccountName() {
                return accountName;
            }

            public void setAccountName(AccountNameDTO accountName) {
                this.accountName = accountName;
            }

            public PasswordDTO getPassword() {
                return password;
            }

            public void setPassword(PasswordDTO password) {
                this.password = password;
            }

            public static class EnableAuthorizationDTO implements Serializable {
                @Text(required = false)
                private Boolean value;

                public Boolean getValue() {
                    return value;
                }

                public void setValue(Boolean value) {
                    this.value = value;
                }

            }
            public static class EnableSSLDTO implements Serializable {
                @Text(required = false)
                private Boolean value;

                public Boolean getValue() {
                    return value;
                }

                public void setValue(Boolean value) {
                    this.value = value;
                }

            }
            public static class EnableTLSDTO implements Serializable {
                @Text(required = false)
                private Boolean value;

                public Boolean getValue() {
                    return value;
                }

                public void setValue(Boolean value) {
                    this.value = value;
                }

            }
            public static class HostNameDTO implements Serializable {
                @Text(required = false)
                private String value;

                @Attribute(name = "min", required = false)
                private Integer min;

                @Attribute(name = "max", required = false)
                private Integer max;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public Integer getMin() {
                    return min;
                }

                public void setMin(Integer min) {
                    this.min = min;
                }

                public Integer getMax() {
                    return max;
                }

                public void setMax(Integer max) {
                    this.max = max;
                }

            }
            /**
             * Holds the server address as a String exactly as written in the XML; no format check
             * is done here.
             */
            public static class IpAddressDTO implements Serializable {
                @Text(required = false)
                private String value;

                @Attribute(name = "min", required = false)
                private Integer min;

                @Attribute(name = "max", required = false)
                private Integer max;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public Integer getMin() {
                    return min;
                }

                public void setMin(Integer min) {
                    this.min = min;
                }

                public Integer getMax() {
                    return max;
                }

                public void setMax(Integer max) {
                    this.max = max;
                }

            }
            /**
             * Simple XML converts the text to an Integer, so <portNo>25</portNo> gives 25.
             */
            public static class PortNoDTO implements Serializable {
                @Text(required = false)
                private Integer value;

                @Attribute(name = "min", required = false)
                private Integer min;

                @Attribute(name = "max", required = false)
                private Integer max;

                public Integer getValue() {
                    return value;
                }

                public void setValue(Integer value) {
                    this.value = value;
                }

                public Integer getMin() {
                    return min;
                }

                public void setMin(Integer min) {
                    this.min = min;
                }

                public Integer getMax() {
                    return max;
                }

                public void setMax(Integer max) {
                    this.max = max;
                }

            }
            /**
             * Login name of the SMTP account, with value, min and max read from the same element.
             */
            public static class AccountNameDTO implements Serializable {
                @Text(required = false)
                private String value;

                @Attribute(name = "min", required = false)
                private Integer min;

                @Attribute(name = "max", required = false)
                private Integer max;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public Integer getMin() {
                    return min;
                }

                public void setMin(Integer min) {
                    this.min = min;
                }

                public Integer getMax() {
                    return max;
                }

                public void setMax(Integer max) {
                    this.max = max;
                }

            }
            public static class PasswordDTO implements Serializable {
                @Text(required = false)
                private String value;

                @Attribute(name = "min", required = false)
                private Integer min;

                @Attribute(name = "max", required = false)
                private Integer max;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public Integer getMin() {
                    return min;
                }

                public void setMin(Integer min) {
                    this.min = min;
                }

                public Integer getMax() {
                    return max;
                }

                public void setMax(Integer max) {
                    this.max = max;
                }

            }
        }
    }
    /** The receivers of the mails. */
    public static class ReceiverListDTO implements Serializable {
        /**
         * With inline = true, the receiver elements sit directly in <receiverList> with no further
         * wrapper, each becoming one ReceiverDTO in document order; with none present, the list
         * may be null rather than empty.
         */
        @ElementList(entry = "receiver", inline = true, required = false)
        private List<ReceiverDTO> receiverList;

        /**
         * Returns the live list, so adding to it changes this bean.
         */
        public List<ReceiverDTO> getReceiverList() {
            return receiverList;
        }

        /**
         * Storing null writes no receiver elements, since the list is optional.
         */
        public void setReceiverList(List<ReceiverDTO> receiverList) {
            this.receiverList = receiverList;
        }

        /**
         * Its name and address use the nested classes below, and its id uses the outer ID wrapper.
         */
        public static class ReceiverDTO implements Serializable {
            @Element(name = "id", required = false)
            private ID id;

            @Element(name = "name", required = false)
            private NameDTO name;

            @Element(name = "emailAddress", required = false)
            private EmailAddressDTO emailAddress;

            /**
             * MailingTestReq.ReceiverDTO has no such field, so this flag is not carried into a
             * test mail request.
             */
            @Element(name = "backupEnabled", required = false)
            private Boolean backupEnabled;

            public ID getId() {
                return id;
            }

            public void setId(ID id) {
                this.id = id;
            }

            public NameDTO getName() {
                return name;
            }

            public void setName(NameDTO name) {
                this.name = name;
            }

            public EmailAddressDTO getEmailAddress() {
                return emailAddress;
            }

            public void setEmailAddress(EmailAddressDTO emailAddress) {
                this.emailAddress = emailAddress;
            }

            /**
             * Null when the element is missing; Boolean.TRUE.equals(...) reads that as off.
             */
            public Boolean getBackupEnabled() {
                return backupEnabled;
            }

            public void setBackupEnabled(Boolean backupEnabled) {
                this.backupEnabled = backupEnabled;
            }

            /**
             * Same shape as SenderDTO.NameDTO, including the min and max that the capability fills
             * with the allowed length.
             */
            public static class NameDTO implements Serializable {
                @Text(required = false)
                private String value;

                @Attribute(name = "min", required = false)
                private Integer min;

                @Attribute(name = "max", required = false)
                private Integer max;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public Integer getMin() {
                    return min;
                }

                public void setMin(Integer min) {
                    this.min = min;
                }

                public Integer getMax() {
                    return max;
                }

                public void setMax(Integer max) {
                    this.max = max;
                }

            }
            /**
             * Separate from SenderDTO.EmailAddressDTO; copying an address between them means
             * copying value, min and max one by one.
             */
            public static class EmailAddressDTO implements Serializable {
                @Text(required = false)
                private String value;

                @Attribute(name = "min", required = false)
                private Integer min;

                @Attribute(name = "max", required = false)
                private Integer max;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public Integer getMin() {
                    return min;
                }

                public void setMin(Integer min) {
                    this.min = min;
                }

                public Integer getMax() {
                    return max;
                }

                public void setMax(Integer max) {
                    this.max = max;
                }

            }
        }
    }
}
