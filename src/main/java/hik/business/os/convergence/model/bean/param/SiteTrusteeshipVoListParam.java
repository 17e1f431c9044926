/*
 * Three-level payload. It holds a list of sites; each site has its id and a list of devices, and
 * each device has its serial and a list of trusteeship strings. Every level is a plain list field
 * with a getter and setter, and each list stays null until set.
 */
package hik.business.os.convergence.model.bean.param;

import java.util.List;

public class SiteTrusteeshipVoListParam {

    private List<ListParam> list;

    public List<ListParam> getList() {
        return list;
    }

    public void setList(List<ListParam> list) {
        this.list = list;
    }

    /**
     * One site's entry: its id and the devices listed under it.
     */
    public static class ListParam {

        private String siteId;
        private List<DeviceTrusteeshipVoListParam> deviceTrusteeshipVoList;

        public List<DeviceTrusteeshipVoListParam> getDeviceTrusteeshipVoList() {
            return deviceTrusteeshipVoList;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setDeviceTrusteeshipVoList(List<DeviceTrusteeshipVoListParam> deviceTrusteeshipVoList) {
            this.deviceTrusteeshipVoList = deviceTrusteeshipVoList;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        /**
         * One device's entry: its serial and the trusteeship strings attached to it.
         */
        public static class DeviceTrusteeshipVoListParam {

            private String deviceSerial;
            /**
             * Stored as given; a null list and an empty list stay distinct, and nothing here
             * converts one into the other.
             */
            private List<String> trusteeships;

            public String getDeviceSerial() {
                return deviceSerial;
            }

            public List<String> getTrusteeships() {
                return trusteeships;
            }

            public void setDeviceSerial(String deviceSerial) {
                this.deviceSerial = deviceSerial;
            }

            public void setTrusteeships(List<String> trusteeships) {
                this.trusteeships = trusteeships;
            }

        }
    }
}
