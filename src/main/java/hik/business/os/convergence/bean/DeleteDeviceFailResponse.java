/*
 * Parses a delete response whose deleteFailedList key lists devices that could not be deleted,
 * each with a name and a failCode; other keys are ignored at both levels.
 */
package hik.business.os.convergence.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

    /**
     * 删除失败
     * {"deleteFailedList":[
     * {"deviceName":"...",
     * "failCode":"..."}
     * ]
     * }
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public class DeleteDeviceFailResponse {
        /**
         * Null when the key is missing, while an empty JSON array gives an empty list, so callers
         * must check for null before treating it as empty.
         */
        @JsonProperty("deleteFailedList")
        private List<DeleteFailedListBean> deleteFailedList;

        public List<DeleteFailedListBean> getDeleteFailedList() {
            return deleteFailedList;
        }

        public void setDeleteFailedList(List<DeleteFailedListBean> deleteFailedList) {
            this.deleteFailedList = deleteFailedList;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class DeleteFailedListBean {
            @JsonProperty("deviceName")
            private String deviceName;
            /**
             * failCode is kept as a String and is not mapped to any code table here.
             */
            @JsonProperty("failCode")
            private String failCode;

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public String getFailCode() {
                return failCode;
            }

            public void setFailCode(String failCode) {
                this.failCode = failCode;
            }
        }
    }
