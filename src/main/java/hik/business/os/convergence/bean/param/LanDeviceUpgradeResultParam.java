/*
 * Jackson body reporting firmware upgrade outcomes as a list of per-device entries. Each entry
 * echoes the device, model, version and date, and adds a result, a pack ID and an error code.
 * Unknown keys are ignored at both levels.
 */
package hik.business.os.convergence.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LanDeviceUpgradeResultParam {

    /**
     * upgradeResults : 升级结果信息数组
     */

    @JsonProperty("upgradeResults")
    private List<UpgradeResultsBean> upgradeResults;

    /**
     * Null when the JSON has no upgradeResults key.
     */
    public List<UpgradeResultsBean> getUpgradeResults() {
        return upgradeResults;
    }

    public void setUpgradeResults(List<UpgradeResultsBean> upgradeResults) {
        this.upgradeResults = upgradeResults;
    }

    /**
     * Static nested class, so Jackson can create each per-device result without an enclosing
     * instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UpgradeResultsBean {
        /**
         * deviceSerial : 设备序列号
         * model : 设备型号
         * version : 固件版本号
         * date : 固件日期
         * result : 版本升级结果 固件版本升级最终结果，按位进行编码
         * upgradePackID : 任务ID 按位进行编码，返回一个非零的升级包ID，则在结果查询消息中携带该任务ID，设备端可根据任务ID查询升级结果信息
         * error : 错误码
         */

        @JsonProperty("deviceSerial")
        private String deviceSerial;
        @JsonProperty("model")
        private String model;
        @JsonProperty("version")
        private String version;
        @JsonProperty("date")
        private String date;
        /**
         * Bit-coded per the field comment, so read individual bits with masks rather than
         * comparing the whole value; it defaults to 0 when absent.
         */
        @JsonProperty("result")
        private int result;
        /**
         * Kept as a string even though the field comment calls it bit-coded; per that comment, a
         * non-zero ID is carried into later result queries.
         */
        @JsonProperty("upgradePackID")
        private String upgradePackID;
        /**
         * Primitive int, so an absent error key reads as 0 and cannot be told apart from an
         * explicit 0.
         */
        @JsonProperty("error")
        private int error;

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getUpgradePackID() {
            return upgradePackID;
        }

        public void setUpgradePackID(String upgradePackID) {
            this.upgradePackID = upgradePackID;
        }

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }
    }
}
