/*
 * Reads a list of device action capabilities with Jackson. Each DeviceAction holds a device action
 * code and an optional local-linkage flag. Both fields are boxed, so missing keys stay null
 * instead of becoming 0 or false. The outer class ignores unknown keys but DeviceAction is not
 * annotated to do so.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RuleActionEventCapBean {

  /**
   * Null when the JSON has no "deviceActionCap" key.
   */
  @JsonProperty("deviceActionCap") private List<DeviceAction> deviceActionCap;

  public List<RuleActionEventCapBean.DeviceAction> getDeviceActionCap() {
    return this.deviceActionCap;
  }

  public void setDeviceActionCap(List<RuleActionEventCapBean.DeviceAction> deviceActionCap) {
    this.deviceActionCap = deviceActionCap;
  }

  public static class DeviceAction {

    @JsonProperty("deviceAction") private Integer deviceAction;
    /**
     * Only localLinkage is omitted when null; a null deviceAction is still written as null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("localLinkage") private Boolean localLinkage;

    public Integer getDeviceAction() {
      return this.deviceAction;
    }

    /**
     * Returns a Boolean that may be null; unboxing it straight into a boolean throws a
     * NullPointerException.
     */
    public Boolean getLocalLinkage() {
      return this.localLinkage;
    }

    public void setDeviceAction(Integer deviceAction) {
      this.deviceAction = deviceAction;
    }

    public void setLocalLinkage(Boolean localLinkage) {
      this.localLinkage = localLinkage;
    }
  }
}
