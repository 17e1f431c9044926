/*
 * Holds one detector's serial string, which stays null until setDetectorSerial stores it; no other
 * detector data is kept.
 */
package hik.common.os.ezdevicemgr.openplatform.model;

/**
 * One detector of a device (EZDeviceInfo.detectorInfoList).
 */
public class EZDetectorInfo {

  private String detectorSerial;

  public String getDetectorSerial() {
    return this.detectorSerial;
  }

  public void setDetectorSerial(String detectorSerial) {
    this.detectorSerial = detectorSerial;
  }
}
