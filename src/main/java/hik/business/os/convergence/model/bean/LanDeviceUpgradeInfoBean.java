/*
 * Receives, through Jackson, a detect reply listing per-device entries, each with a serial plus
 * codes for ISAPI support, OTAP support and upgrade package status. Unknown keys are ignored at
 * both levels, and detectInfos stays null if its key is absent.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 批量添加的设备探测、查询指定的批量添加的设备探测结果：返回设备支持isapi信息和升级包状态
 *
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class LanDeviceUpgradeInfoBean {

    @JsonProperty("detectInfos")
    private List<DetectInfosBean> detectInfos;

    public List<DetectInfosBean> getDetectInfos() {
        return detectInfos;
    }

    public void setDetectInfos(List<DetectInfosBean> detectInfos) {
        this.detectInfos = detectInfos;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DetectInfosBean {

        @JsonProperty("deviceSerial")
        private String deviceSerial;
        @JsonProperty("supportIsapi")
        private int supportIsapi; // 是否支持ISAPI协议，0-不支持，1-支持
        /**
         * The JSON key is spelled supportOTAP while the field and its getter use supportOtap; this
         * annotation ties the two together, and without it Jackson would look for the key
         * supportOtap instead.
         */
        @JsonProperty("supportOTAP")
        private int supportOtap;
        /**
         * Any of these codes missing from the reply reads as 0, which for upgradePackageStatus
         * matches neither of its listed values.
         */
        @JsonProperty("upgradePackageStatus")
        private int upgradePackageStatus; // 是否需要升级设备，1-需要升级，2-不需要升级

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public int getSupportIsapi() {
            return supportIsapi;
        }

        public void setSupportIsapi(int supportIsapi) {
            this.supportIsapi = supportIsapi;
        }

        public int getSupportOtap() {
            return supportOtap;
        }

        public void setSupportOtap(int supportOtap) {
            this.supportOtap = supportOtap;
        }

        public int getUpgradePackageStatus() {
            return upgradePackageStatus;
        }

        public void setUpgradePackageStatus(int upgradePackageStatus) {
            this.upgradePackageStatus = upgradePackageStatus;
        }
    }
}
