package hik.common.os.axalarmmodule.http.web;

import java.util.List;

/**
 * H5 修改子设备请求：data 下按协议分 HIK、ONVIF 两组，每项为一个子设备的接入参数
 * (与 ModifySubDevice.DataBean 的字段一一对应)
 */
public class WebModifyReqParaData {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private List<ChildDevice> HIK;
        private List<ChildDevice> ONVIF;

        public List<ChildDevice> getHIK() {
            return HIK;
        }

        public void setHIK(List<ChildDevice> HIK) {
            this.HIK = HIK;
        }

        public List<ChildDevice> getONVIF() {
            return ONVIF;
        }

        public void setONVIF(List<ChildDevice> ONVIF) {
            this.ONVIF = ONVIF;
        }
    }

    public static class ChildDevice {
        private String childDevID;
        private String ipv4Address;
        private String hostname;
        private String HIKProtocolType;
        private Integer portNo;
        private String addressingFormatType;
        private String username;
        private String password;
        private ExtensionInfo extensionInfo;

        public String getChildDevID() {
            return childDevID;
        }

        public void setChildDevID(String childDevID) {
            this.childDevID = childDevID;
        }

        public String getIpv4Address() {
            return ipv4Address;
        }

        public void setIpv4Address(String ipv4Address) {
            this.ipv4Address = ipv4Address;
        }

        public String getHostname() {
            return hostname;
        }

        public void setHostname(String hostname) {
            this.hostname = hostname;
        }

        public String getHIKProtocolType() {
            return HIKProtocolType;
        }

        public void setHIKProtocolType(String HIKProtocolType) {
            this.HIKProtocolType = HIKProtocolType;
        }

        public Integer getPortNo() {
            return portNo;
        }

        public void setPortNo(Integer portNo) {
            this.portNo = portNo;
        }

        public String getAddressingFormatType() {
            return addressingFormatType;
        }

        public void setAddressingFormatType(String addressingFormatType) {
            this.addressingFormatType = addressingFormatType;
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

        public ExtensionInfo getExtensionInfo() {
            return extensionInfo;
        }

        public void setExtensionInfo(ExtensionInfo extensionInfo) {
            this.extensionInfo = extensionInfo;
        }
    }

    public static class ExtensionInfo {
        private String deviceClass;
        private Boolean getStream;
        private String streamProtocolType;

        public String getDeviceClass() {
            return deviceClass;
        }

        public void setDeviceClass(String deviceClass) {
            this.deviceClass = deviceClass;
        }

        public Boolean getGetStream() {
            return getStream;
        }

        public void setGetStream(Boolean getStream) {
            this.getStream = getStream;
        }

        public String getStreamProtocolType() {
            return streamProtocolType;
        }

        public void setStreamProtocolType(String streamProtocolType) {
            this.streamProtocolType = streamProtocolType;
        }
    }
}
