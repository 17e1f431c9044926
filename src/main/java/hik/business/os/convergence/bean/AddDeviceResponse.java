/*
 * Carries the result of a device-add request as decoded by Jackson. It holds a list of failed
 * entries, each with a serial and a reason, and a list of successful entries, each with a
 * category, a name and a serial. It also holds a packageResult string. The class-level
 * ignoreUnknown lets extra keys in the response pass without failing the read, and each nested
 * bean does the same. Nothing is computed here; callers read the lists after parsing.
 */
package hik.business.os.convergence.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddDeviceResponse {

    /**
     * Either list stays null when its key is absent from the JSON, so callers must check before
     * iterating; an empty JSON array yields an empty list.
     */
    @JsonProperty("addFailedList")
    private List<AddFailedListBean> addFailedList;
    @JsonProperty("addSuccessList")
    private List<AddSuccessListBean> addSuccessList;
    private String packageResult;

    public String getPackageResult() {
        return packageResult;
    }

    public void setPackageResult(String packageResult) {
        this.packageResult = packageResult;
    }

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

    /**
     * Static, so Jackson can build it with its implicit no-argument constructor without an outer
     * AddDeviceResponse instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AddSuccessListBean {
        @JsonProperty("deviceCategory")
        private String deviceCategory;
        @JsonProperty("deviceName")
        private String deviceName;
        @JsonProperty("deviceSerial")
        private String deviceSerial;

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public String getDeviceCategory() {
            return deviceCategory;
        }

        public void setDeviceCategory(String deviceCategory) {
            this.deviceCategory = deviceCategory;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AddFailedListBean {
        @JsonProperty("deviceSerial")
        private String deviceSerial;
        @JsonProperty("failReason")
        private String failReason;

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public String getFailReason() {
            return failReason;
        }

        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }

    }
}
