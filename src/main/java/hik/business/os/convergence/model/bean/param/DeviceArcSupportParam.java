/*
 * Plain bean holding a list of device type descriptors. Each descriptor has an integer category
 * and subType and a string deviceType and version. It has no mapping annotations, so any
 * serializer uses field or accessor names, and the int fields read as 0 when not set.
 */
package hik.business.os.convergence.model.bean.param;

import java.util.List;

public class DeviceArcSupportParam {

    private List<DeviceTypeBean> deviceTypes;

    public List<DeviceTypeBean> getDeviceTypes() {
        return deviceTypes;
    }

    public void setDeviceTypes(List<DeviceTypeBean> deviceTypes) {
        this.deviceTypes = deviceTypes;
    }

    /**
     * Static nested, so entries can be created without an outer instance, which reflection-based
     * mappers need when they build list elements.
     */
    public static class DeviceTypeBean {

        private int category;
        private String deviceType;
        private int subType;
        /**
         * Kept as a string, so no numeric comparison of versions happens in this class.
         */
        private String version;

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
