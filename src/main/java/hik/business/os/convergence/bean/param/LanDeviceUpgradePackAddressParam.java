/*
 * Jackson body carrying a list of firmware descriptions, one nested entry per device serial.
 * Unknown properties are ignored at both levels, so extra keys in the outer object or in an entry
 * do not break parsing.
 */
package hik.business.os.convergence.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LanDeviceUpgradePackAddressParam {

    /**
     * firmwareInfos : 升级包信息数组
     */

    @JsonProperty("firmwareInfos")
    private List<FirmwareInfosBean> firmwareInfos;

    /**
     * Null when the JSON has no firmwareInfos key; an empty array gives an empty list instead.
     */
    public List<FirmwareInfosBean> getFirmwareInfos() {
        return firmwareInfos;
    }

    public void setFirmwareInfos(List<FirmwareInfosBean> firmwareInfos) {
        this.firmwareInfos = firmwareInfos;
    }

    /**
     * Static nested class, so Jackson can create entries without an enclosing instance; each entry
     * describes one device's firmware.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FirmwareInfosBean {
        /**
         * deviceSerial : 设备序列号
         * model : 设备型号
         * version : 固件版本号
         * date : 固件日期
         * standard : 标准版本
         * custom : 定制化版本
         * language : 语言
         */

        @JsonProperty("deviceSerial")
        private String deviceSerial;
        @JsonProperty("model")
        private String model;
        /**
         * version and date stay as text exactly as received; nothing here parses them.
         */
        @JsonProperty("version")
        private String version;
        @JsonProperty("date")
        private String date;
        /**
         * standard, custom and language are primitive ints, so an absent key reads as 0 and a
         * non-numeric value fails deserialization.
         */
        @JsonProperty("standard")
        private int standard;
        @JsonProperty("custom")
        private int custom;
        @JsonProperty("language")
        private int language;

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

        public int getStandard() {
            return standard;
        }

        public void setStandard(int standard) {
            this.standard = standard;
        }

        public int getCustom() {
            return custom;
        }

        public void setCustom(int custom) {
            this.custom = custom;
        }

        public int getLanguage() {
            return language;
        }

        public void setLanguage(int language) {
            this.language = language;
        }
    }
}
