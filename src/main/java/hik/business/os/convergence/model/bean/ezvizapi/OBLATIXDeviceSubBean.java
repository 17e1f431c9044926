/*
 * Holds one sub-device record read from JSON by Jackson: child id, device serial, model, version
 * and a numeric status. Unknown keys are skipped, and missing ones leave null or 0.
 */
package hik.business.os.convergence.model.bean.ezvizapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OBLATIXDeviceSubBean {

  @JsonProperty("childDevId")
  private String childDevId;
  @JsonProperty("deviceSerial")
  private String deviceSerial;
  @JsonProperty("model")
  private String model;
  /**
   * Kept as a raw int; this class does not interpret its values.
   */
  @JsonProperty("status")
  private int status;
  /**
   * Model and version stay as raw strings; nothing here parses or compares them.
   */
  @JsonProperty("version")
  private String version;

  public String getChildDevId() {
    return childDevId;
  }

  public String getDeviceSerial() {
    return deviceSerial;
  }

  public String getModel() {
    return model;
  }

  public int getStatus() {
    return status;
  }

  public String getVersion() {
    return version;
  }

  public void setChildDevId(String childDevId) {
    this.childDevId = childDevId;
  }

  public void setDeviceSerial(String deviceSerial) {
    this.deviceSerial = deviceSerial;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setVersion(String version) {
    this.version = version;
  }
}
