/*
 * Holds four values of a probed device, filled by ProbeDeviceInfoResponse through Gson from the
 * answer's data object. Each JSON key goes to the field of the same name, and a key that is absent
 * leaves its field at null or 0.
 */
package hik.common.os.ezdevicemgr.openplatform.model;

/**
 * What the server knows of a device before it is added (OpenApi.probeDeviceInfo).
 */
public class EZProbeDeviceInfo {

  private String model;
  private String category;
  private int status;
  private String supportExt;

  public String getModel() {
    return this.model;
  }
  public String getCategory() {
    return this.category;
  }
  public int getStatus() {
    return this.status;
  }
  public String getSupportExt() {
    return this.supportExt;
  }

  public void setModel(String model) {
    this.model = model;
  }
  public void setCategory(String category) {
    this.category = category;
  }
  public void setStatus(int status) {
    this.status = status;
  }
  public void setSupportExt(String supportExt) {
    this.supportExt = supportExt;
  }
}
