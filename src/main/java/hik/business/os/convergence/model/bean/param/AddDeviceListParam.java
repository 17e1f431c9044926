/*
 * Plain bean that groups a list of device entries with a site id. Each entry carries a serial, an
 * integer origin type, a validation code and two boolean switches. It has no mapping annotations,
 * so any serializer takes its keys from field or accessor names.
 */
package hik.business.os.convergence.model.bean.param;

import java.util.List;

public class AddDeviceListParam {

    private List<DeviceListBean> deviceList;
    private String siteId;

    public List<DeviceListBean> getDeviceList() {
        return deviceList;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setDeviceList(List<DeviceListBean> deviceList) {
        this.deviceList = deviceList;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public static class DeviceListBean {

        private String deviceSerial;
        /**
         * A boxed Integer, so it stays null when no value is set rather than defaulting to 0.
         */
        private Integer fromType;
        private String validateCode;
        private boolean devops;
        /**
         * Package-private rather than private, so code in this package can read it directly as
         * well as through isStopInvokeDeviceInfo.
         */
        boolean stopInvokeDeviceInfo;

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public Integer getFromType() {
            return fromType;
        }

        public String getValidateCode() {
            return validateCode;
        }

        /**
         * The boolean getters use the is prefix, so a bean mapper derives the property names
         * devops and stopInvokeDeviceInfo from them.
         */
        public boolean isDevops() {
            return devops;
        }

        public boolean isStopInvokeDeviceInfo() {
            return stopInvokeDeviceInfo;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public void setDevops(boolean devops) {
            this.devops = devops;
        }

        public void setFromType(Integer fromType) {
            this.fromType = fromType;
        }

        public void setStopInvokeDeviceInfo(boolean stopInvokeDeviceInfo) {
            this.stopInvokeDeviceInfo = stopInvokeDeviceInfo;
        }

        public void setValidateCode(String validateCode) {
            this.validateCode = validateCode;
        }
    }
}
