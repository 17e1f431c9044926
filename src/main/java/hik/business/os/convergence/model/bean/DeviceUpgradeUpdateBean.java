/*
 * Holds the reply to an upgrade request: the devices for which the request failed, each with its
 * serial and an error message.
 */
package hik.business.os.convergence.model.bean;

import java.util.List;

/**
 * 功    能: 设备升级请求bean
 */
public class DeviceUpgradeUpdateBean {

    /**
     * deviceFail : [{"deviceSerial":"DS-2DF8425IX-AELW20180530AAWR560705951WCVU","error":"Device is not online."},{"deviceSerial":"DS-2DE4A525IW-DE320180905CCWRK712708588","error":"Device is not online."},{"deviceSerial":"DS-2DE5225IW-AE320180905CCWR751037298","error":"Device is not online."}]
     */

    private List<DeviceFail> deviceFail;

    /**
     * Returns the stored list itself, which is null if the reply carried no deviceFail entry, so
     * check it before iterating.
     */
    public List<DeviceFail> getDeviceFail() {
        return deviceFail;
    }

    public void setDeviceFail(List<DeviceFail> deviceFail) {
        this.deviceFail = deviceFail;
    }

    /**
     * This is a static nested class, so instances can be built without an enclosing
     * DeviceUpgradeUpdateBean.
     */
    public static class DeviceFail {
        /**
         * deviceSerial : DS-2DF8425IX-AELW20180530AAWR560705951WCVU
         * error : Device is not online.
         */

        private String deviceSerial;
        private String error;

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public String getError() {
            return error;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public void setError(String error) {
            this.error = error;
        }
    }
}
