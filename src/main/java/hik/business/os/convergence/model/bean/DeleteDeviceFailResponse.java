/*
 * Carries a JSON reply that lists the devices whose deletion failed, each with its name and
 * failure code; Jackson binds both levels by the named keys and drops unknown keys.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeleteDeviceFailResponse {
    /**
     * Null when the reply lacks deleteFailedList, which differs from an empty list, so check for
     * null before iterating.
     */
    @JsonProperty("deleteFailedList")
    private List<DeleteFailedListBean> deleteFailedList;

    public List<DeleteFailedListBean> getDeleteFailedList() {
        return this.deleteFailedList;
    }

    public void setDeleteFailedList(List<DeleteFailedListBean> deleteFailedList) {
        this.deleteFailedList = deleteFailedList;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DeleteFailedListBean {
        @JsonProperty("deviceName")
        private String deviceName;
        /**
         * Kept as text exactly as sent; no mapping to messages happens here.
         */
        @JsonProperty("failCode")
        private String failCode;

        public String getDeviceName() {
            return this.deviceName;
        }

        public String getFailCode() {
            return this.failCode;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setFailCode(String failCode) {
            this.failCode = failCode;
        }
    }
}
