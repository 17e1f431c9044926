/*
 * Reports per-device upgrade outcomes as a list of UpgradeResultsBean entries. Each entry mirrors
 * the device's firmware identity and adds integer result and error codes plus an upgrade pack id.
 * Two extra flags, ignoreLog and isRiskUpgrade, carry no @JsonProperty and are bound through their
 * accessor names instead.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 局域网设备升级结果
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LanDeviceUpgradeResultParam {
    /**
     * 升级结果列表
     */
    @JsonProperty("upgradeResults")
    private List<UpgradeResultsBean> upgradeResults;

    public List<UpgradeResultsBean> getUpgradeResults() {
        return upgradeResults;
    }

    public void setUpgradeResults(List<UpgradeResultsBean> upgradeResults) {
        this.upgradeResults = upgradeResults;
    }


    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UpgradeResultsBean {
        @JsonProperty("date")
        private String date;
        @JsonProperty("deviceSerial")
        private String deviceSerial;
        /**
         * Primitive ints, so error and result read as 0 when the keys are absent; the code gives
         * no meaning to particular values.
         */
        @JsonProperty("error")
        private int error;
        @JsonProperty("model")
        private String model;
        @JsonProperty("result")
        private int result;
        @JsonProperty("version")
        private String version;
        /**
         * Spelled with an uppercase ID, so the JSON key is upgradePackID exactly as written in the
         * annotation.
         */
        @JsonProperty("upgradePackID")
        private String upgradePackID;

        /**
         * 是否忽略日志记录 详情操作类型-1的时候，忽略掉log日志功能 true-忽略 fasle-不忽略
         */
        private boolean ignoreLog;
        /**
         * 协议字段中无该字段，该字段主要是用来标识即使当前设备的类型的画质和算法已经是最新的，但是还是被标注有可升级项，可升级项比如
         * 之前版本的画质和算法比较老，所以对应的可升级内容比较老，随着服务端版本的升级可升级出来新的可升级项，该字段也是只记录详情操作状
         * 态时使用 true-新增可升级项-只在做日志记录功能时的操作类型为2的时候使用，表明告知服务端，虽然现在的固件版本已经是最新的版本，但是
         * 画质和算法还是可以更新的话，服务端会返回给app可更新的画质和算法。表明可以做日志了，然后再进行服务端版本更新后的可更新项决策
         * false-普通情况
         */
        private boolean isRiskUpgrade;

        public String getDate() {
            return date;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public int getError() {
            return error;
        }

        public String getModel() {
            return model;
        }

        public int getResult() {
            return result;
        }

        public String getVersion() {
            return version;
        }

        public String getUpgradePackID() {
            return upgradePackID;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public void setError(int error) {
            this.error = error;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setUpgradePackID(String upgradePackID) {
            this.upgradePackID = upgradePackID;
        }

        /**
         * Both flags default to false, which the field comments treat as the normal case.
         */
        public boolean isIgnoreLog() {
            return ignoreLog;
        }

        /**
         * The accessor pair for the isRiskUpgrade field is isRiskUpgrade and setRiskUpgrade, so
         * under Jackson's default naming rules the property appears as riskUpgrade rather than
         * isRiskUpgrade.
         */
        public boolean isRiskUpgrade() {
            return isRiskUpgrade;
        }

        public void setIgnoreLog(boolean ignoreLog) {
            this.ignoreLog = ignoreLog;
        }

        /**
         * Assigns the field without this, which works because the parameter name riskUpgrade
         * differs from the field name isRiskUpgrade.
         */
        public void setRiskUpgrade(boolean riskUpgrade) {
            isRiskUpgrade = riskUpgrade;
        }
    }
}
