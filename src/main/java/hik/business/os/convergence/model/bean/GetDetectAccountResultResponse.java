/*
 * Carries a list of per-device results, each holding a serial, an error string, upgrade and
 * support flags, and the device category and sub type. Gson-style field naming applies, so JSON
 * keys match field names unless overridden, as supportOtap is. The outer object only wraps the
 * list.
 */
package hik.business.os.convergence.model.bean;

import com.google.gson.annotations.SerializedName;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.pm.business.hppfoundation.device.SiteDeviceSubType;

import java.util.List;

public class GetDetectAccountResultResponse {
    /**
     * Stays null when the payload has no results key. Callers iterate it without any guard
     * supplied here.
     */
    private List<ResultsBean> results;

    public static class ResultsBean {
        private SiteDeviceCategory deviceCategory;
        private String deviceSerial;
        /**
         * error is stored as given. Nothing here ties it to the numeric flags, so a row can carry
         * both an error and flag values.
         */
        private String error;
        private int mustUpgrade;
        /**
         * The JSON key follows the field name subType, while the Java accessors are named
         * getDeviceSubType and setDeviceSubType.
         */
        private SiteDeviceSubType subType;
        private int supportIsapi;
        /**
         * Maps the JSON key supportOTAP onto this field. Without it, Gson matches by field name
         * and the value stays 0.
         */
        @SerializedName("supportOTAP")
        private int supportOtap;
        private int upgradePackageStatus;

        public SiteDeviceCategory getDeviceCategory() {
            return this.deviceCategory;
        }

        public String getDeviceSerial() {
            return this.deviceSerial;
        }

        public SiteDeviceSubType getDeviceSubType() {
            return this.subType;
        }

        public String getError() {
            return this.error;
        }

        public int getMustUpgrade() {
            return this.mustUpgrade;
        }

        public int getSupportIsapi() {
            return this.supportIsapi;
        }

        public int getSupportOtap() {
            return this.supportOtap;
        }

        public int getUpgradePackageStatus() {
            return this.upgradePackageStatus;
        }

        public void setDeviceCategory(SiteDeviceCategory siteDeviceCategory) {
            this.deviceCategory = siteDeviceCategory;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public void setDeviceSubType(SiteDeviceSubType siteDeviceSubType) {
            this.subType = siteDeviceSubType;
        }

        public void setError(String error) {
            this.error = error;
        }

        public void setMustUpgrade(int mustUpgrade) {
            this.mustUpgrade = mustUpgrade;
        }

        public void setSupportIsapi(int supportIsapi) {
            this.supportIsapi = supportIsapi;
        }

        public void setSupportOtap(int supportOtap) {
            this.supportOtap = supportOtap;
        }

        public void setUpgradePackageStatus(int upgradePackageStatus) {
            this.upgradePackageStatus = upgradePackageStatus;
        }
    }

    public List<ResultsBean> getResults() {
        return this.results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }
}
