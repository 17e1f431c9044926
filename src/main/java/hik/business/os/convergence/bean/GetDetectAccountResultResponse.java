/*
 * Receives a detect-result reply read by Jackson: a list of per-device entries, each with a
 * serial, an ISAPI support code and an upgrade package status code. Unknown keys are skipped at
 * both levels, so extra server fields do not break the read.
 */
package hik.business.os.convergence.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 查询指定的批量添加的设备探测结果
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDetectAccountResultResponse {

    /**
     * Stays null when the reply has no results key, so code walking the list must check for null
     * first.
     */
    @JsonProperty("results")
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResultsBean {
        @JsonProperty("deviceSerial")
        private String deviceSerial;
        /**
         * A missing key leaves a code at 0; for upgradePackageStatus that is neither of its listed
         * values.
         */
        @JsonProperty("supportIsapi")
        private int supportIsapi; // 是否支持ISAPI协议，0-不支持，1-支持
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

        public int getUpgradePackageStatus() {
            return upgradePackageStatus;
        }

        public void setUpgradePackageStatus(int upgradePackageStatus) {
            this.upgradePackageStatus = upgradePackageStatus;
        }
    }
}
