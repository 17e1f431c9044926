/*
 * Holds a list of per-device-type results, each giving the type string, category, subType, version
 * and an arcAccess flag; none of the values is checked.
 */
package hik.business.os.convergence.model.bean;

import java.util.List;

/**
 * 设备是否支持arc接口结果类
 */
public class DeviceArcSupportResultBean  {

    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<DeviceSupportResult> deviceTypes;

    public List<DeviceSupportResult> getDeviceTypes() {
        return deviceTypes;
    }

    public void setDeviceTypes(List<DeviceSupportResult> deviceTypes) {
        this.deviceTypes = deviceTypes;
    }

    public static class DeviceSupportResult {

        /**
         * A Boolean object, so it can be null as well as true or false; unboxing a null value into
         * a boolean throws NullPointerException, so test for null first.
         */
        private Boolean arcAccess;
        private int category;
        private String deviceType;
        private int subType;
        private String version;

        public Boolean getArcAccess() {
            return arcAccess;
        }

        public int getCategory() {
            return category;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public int getSubType() {
            return subType;
        }

        public String getVersion() {
            return version;
        }

        public void setArcAccess(Boolean arcAccess) {
            this.arcAccess = arcAccess;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setSubType(int subType) {
            this.subType = subType;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
