/*
 * Maps a JSON object whose deviceActionCap array lists device actions, each an integer
 * deviceAction code with an optional localLinkage flag. Both members are boxed, so a key missing
 * from an entry reads back as null, not 0 or false.
 */
package hik.business.os.convergence.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RuleActionEventCapBean {
    @JsonProperty("deviceActionCap")
    private List<DeviceAction> deviceActionCap;

    public List<DeviceAction> getDeviceActionCap() {
        return deviceActionCap;
    }

    public void setDeviceActionCap(List<DeviceAction> deviceActionCap) {
        this.deviceActionCap = deviceActionCap;
    }

    /**
     * Has no ignoreUnknown of its own. Unknown keys inside an entry therefore follow the mapper's
     * configured setting rather than the outer class's annotation.
     */
    public static class DeviceAction {
        @JsonProperty("deviceAction")
        private Integer deviceAction;
        /**
         * When this object is written, localLinkage is left out if it is null. It is written when
         * true or false.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("localLinkage")
        private Boolean localLinkage;

        public Integer getDeviceAction() {
            return deviceAction;
        }

        public void setDeviceAction(Integer deviceAction) {
            this.deviceAction = deviceAction;
        }

        public Boolean getLocalLinkage() {
            return localLinkage;
        }

        public void setLocalLinkage(Boolean localLinkage) {
            this.localLinkage = localLinkage;
        }
    }
}
