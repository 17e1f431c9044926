/*
 * Models a three-level list. Each entry names a site and lists its devices, and each device entry
 * holds a serial and a list of trusteeship strings. There are no JSON annotations, so keys follow
 * the getter and setter names. Lists are stored and returned as the same references that were
 * passed in, with no copying or null checks.
 */
package hik.business.os.convergence.bean.param;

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
     * One site entry. deviceTrusteeshipVoList stays null if it is never set.
     */
    public static class ListParam{
        private String siteId;
        private List<DeviceTrusteeshipVoListParam> deviceTrusteeshipVoList;

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public List<DeviceTrusteeshipVoListParam> getDeviceTrusteeshipVoList() {
            return deviceTrusteeshipVoList;
        }

        public void setDeviceTrusteeshipVoList(List<DeviceTrusteeshipVoListParam> deviceTrusteeshipVoList) {
            this.deviceTrusteeshipVoList = deviceTrusteeshipVoList;
        }

        /**
         * One device under a site. trusteeships is a plain list of strings, with no checks for
         * empty or duplicate items.
         */
        public static class DeviceTrusteeshipVoListParam{
            private String deviceSerial;
            private List<String> trusteeships;

            public String getDeviceSerial() {
                return deviceSerial;
            }

            public void setDeviceSerial(String deviceSerial) {
                this.deviceSerial = deviceSerial;
            }

            public List<String> getTrusteeships() {
                return trusteeships;
            }

            public void setTrusteeships(List<String> trusteeships) {
                this.trusteeships = trusteeships;
            }
        }
    }
}
