/*
 * Builds a request naming the devices to remove, each by deviceId and deviceSerial, plus msgId,
 * systemId and workId strings. The outer class skips unknown JSON keys. DeviceInfo has no such
 * annotation, so under Jackson's default settings an unknown key inside a device entry fails
 * deserialization.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 从Hcc删除设备
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeleteDeviceFromHccRequest implements Serializable {
    /**
     * Declared as ArrayList, so setDeviceList accepts only an ArrayList while getDeviceList
     * returns it as a List; the getter hands back the stored list, so edits to it change this
     * request.
     */
    private ArrayList<DeviceInfo> deviceList;
    private String msgId;
    private String systemId;
    private String workId;

    public static class DeviceInfo implements Serializable{
        private String deviceId;
        private String deviceSerial;

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }
    }

    public List<DeviceInfo> getDeviceList() {
        return this.deviceList;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public String getSystemId() {
        return this.systemId;
    }

    public String getWorkId() {
        return this.workId;
    }

    public void setDeviceList(ArrayList<DeviceInfo> deviceList) {
        this.deviceList = deviceList;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }
}
