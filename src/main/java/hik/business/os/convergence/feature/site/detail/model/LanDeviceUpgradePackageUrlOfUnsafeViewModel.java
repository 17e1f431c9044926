/*
 * Maps a JSON response whose "data" array lists upgrade package download entries; Jackson fills
 * urlBeans from that array and ignores any other top-level keys. Each entry carries an MD5 value,
 * update time, serial number, file name, download link and product model, all kept as strings with
 * no parsing or validation. When "data" is absent urlBeans stays null, so readers must handle a
 * null list as well as an empty one.
 */
package hik.business.os.convergence.feature.site.detail.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * <p>获取安全升级包的下载链接</p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LanDeviceUpgradePackageUrlOfUnsafeViewModel {

    /**
     * The Java field name differs from the JSON key, so this annotation is what binds them.
     */
    @JsonProperty("data")
    private List<UrlBean> urlBeans;

    public List<UrlBean> getUrlBeans() {
        return urlBeans;
    }

    public void setUrlBeans(List<UrlBean> urlBeans) {
        this.urlBeans = urlBeans;
    }

    /**
     * Unknown keys in an entry are skipped too, so extra fields from the server do not fail
     * deserialisation.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UrlBean {
        /**
         * MD5
         */
        @JsonProperty("md5")
        private String md5;
        /**
         * 更新时间
         */
        @JsonProperty("updateTime")
        private String updateTime;
        /**
         * 序列号
         */
        @JsonProperty("serialNumber")
        private String serialNumber;
        /**
         * 文件名
         */
        @JsonProperty("fileName")
        private String fileName;
        /**
         * 下载链接
         */
        @JsonProperty("downloadUrl")
        private String downloadUrl;
        /**
         * 产品型号
         */
        @JsonProperty("productModel")
        private String productModel;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getFileName() {
            return fileName;
        }

        public String getMd5() {
            return md5;
        }

        public String getProductModel() {
            return productModel;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setProductModel(String productModel) {
            this.productModel = productModel;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
