/*
 * Carries the result of adding devices: the list of rejected devices, the list of added ones, and
 * a package result. It also serves the register URL and user token through the AddDeviceTokenInfo
 * accessors. Those two accessors turn null into an empty string, while the lists and packageResult
 * are returned as stored.
 */
package hik.business.os.convergence.model.bean;

import androidx.annotation.NonNull;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;

import java.util.List;

public class AddDeviceResponse implements AddDeviceTokenInfo {

    /**
     * addFailedList : []
     * addSuccessList : [{"deviceCategory":{},"deviceName":"","deviceSerial":""}]
     * packageResult :
     * registerUrl :
     * userToken :
     */

    private String packageResult;
    private String registerUrl;
    private String userToken;
    private List<AddFailedListBean> addFailedList;
    private List<AddSuccessListBean> addSuccessList;

    /**
     * Returned as stored, so this is null when never set.
     */
    public List<AddFailedListBean> getAddFailedList() {
        return addFailedList;
    }

    public void setAddFailedList(List<AddFailedListBean> addFailedList) {
        this.addFailedList = addFailedList;
    }

    public List<AddSuccessListBean> getAddSuccessList() {
        return addSuccessList;
    }

    public void setAddSuccessList(List<AddSuccessListBean> addSuccessList) {
        this.addSuccessList = addSuccessList;
    }

    public String getPackageResult() {
        return packageResult;
    }

    public void setPackageResult(String packageResult) {
        this.packageResult = packageResult;
    }

    @NonNull
    @Override
    public String getRegisterUrl() {
        // Never returns null: an unset URL comes back as "", which matches the NonNull promise to
        // AddDeviceTokenInfo callers.
        return registerUrl == null ? "" : registerUrl;
    }

    public void setRegisterUrl(String registerUrl) {
        this.registerUrl = registerUrl;
    }

    @NonNull
    @Override
    public String getUserToken() {
        // Same null-to-empty rule as getRegisterUrl.
        return userToken == null ? "" : userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * One rejected device, given by its serial and the reason it failed.
     */
    public static class AddFailedListBean {

        private String failReason;
        private String deviceSerial;

        public String getFailReason() {
            return failReason;
        }

        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }
    }

    /**
     * One added device. deviceCategory is a SiteDeviceCategory object, not a plain value.
     */
    public static class AddSuccessListBean {

        /**
         * deviceCategory : {}
         * deviceName :
         * deviceSerial :
         */

        private SiteDeviceCategory deviceCategory;
        private String deviceName;
        private String deviceSerial;

        public SiteDeviceCategory getDeviceCategory() {
            return deviceCategory;
        }

        public void setDeviceCategory(SiteDeviceCategory deviceCategory) {
            this.deviceCategory = deviceCategory;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }
    }
}
