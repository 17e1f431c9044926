/*
 * Holds a device list and the nested record for each device. Status, mainType and subType are kept
 * as strings, so turning them into numbers, and handling a null or non-numeric value, is left to
 * whoever reads them.
 */
package hik.business.os.convergence.model.bean;

import java.util.List;

/**
 * The devices of a partner platform's work order that can be handed over; status, mainType and
 * subType come as decimal strings.
 */
public class RequestDeviceListFromHccResponse {

    /**
     * Null until set, and the setter stores the caller's list itself rather than a copy.
     */
    private List<DeviceInfoBean> deviceList;

    public List<DeviceInfoBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceInfoBean> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * Static nested class, so entries can be built without an enclosing response instance.
     */
    public static class DeviceInfoBean {

        /**
         * The serial and the ID are separate fields, and nothing here ties one to the other.
         */
        private String deviceSerial;
        private String deviceId;
        private String deviceName;
        /**
         * Kept as a string rather than an int, so an absent value reads as null rather than 0 and
         * must be checked before parsing.
         */
        private String status;
        private String mainType;
        private String subType;

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMainType() {
            return mainType;
        }

        public void setMainType(String mainType) {
            this.mainType = mainType;
        }

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

    }
}
