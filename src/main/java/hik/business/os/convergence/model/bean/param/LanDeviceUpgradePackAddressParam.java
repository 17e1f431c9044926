/*
 * Request body listing firmware descriptions of LAN devices, one FirmwareInfosBean per device,
 * each naming serial, model, version, build date and integer language, custom and standard codes.
 * The sample comment describes a single list entry. Both classes ignore unknown keys when Jackson
 * reads them.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 局域网设备更新包上传
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LanDeviceUpgradePackAddressParam {


    /**
     * language : 1
     * model : iDS-2CD7A45F1-IZS(B)
     * custom : 2
     * deviceSerial : 990462291
     * standard : 1
     * date : 180328
     * version : V5.5.76build180328
     */

    @JsonProperty("firmwareInfos")
    private List<FirmwareInfosBean> firmwareInfos;

    public List<FirmwareInfosBean> getFirmwareInfos() {
        return firmwareInfos;
    }

    public void setFirmwareInfos(List<FirmwareInfosBean> firmwareInfos) {
        this.firmwareInfos = firmwareInfos;
    }


    /**
     * One device's firmware entry; values are stored as given, with no check that they agree with
     * each other.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FirmwareInfosBean {
        /**
         * Primitive ints, so language, custom and standard read as 0 when they are missing from
         * the JSON.
         */
        @JsonProperty("language")
        private int language;
        @JsonProperty("model")
        private String model;
        @JsonProperty("custom")
        private int custom;
        /**
         * Identifies which device in the request this entry belongs to.
         */
        @JsonProperty("deviceSerial")
        private String deviceSerial;
        @JsonProperty("standard")
        private int standard;
        /**
         * Kept as a String, so a value like the six-digit sample is stored as text and no date
         * parsing happens here.
         */
        @JsonProperty("date")
        private String date;
        @JsonProperty("version")
        private String version;

        public int getCustom() {
            return custom;
        }

        public String getDate() {
            return date;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public int getLanguage() {
            return language;
        }

        public String getModel() {
            return model;
        }

        public int getStandard() {
            return standard;
        }

        public String getVersion() {
            return version;
        }

        public void setCustom(int custom) {
            this.custom = custom;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public void setLanguage(int language) {
            this.language = language;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setStandard(int standard) {
            this.standard = standard;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
