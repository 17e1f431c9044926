/*
 * A plain holder of one channel's values. Every field starts at Java's default (null or 0) and
 * changes only through its setter, and no setter checks what it stores.
 */
package hik.common.os.ezdevicemgr.openplatform.model;

import java.util.List;

/**
 * One channel of a device (EZDeviceInfo.cameraInfoList).
 */
public class EZCameraInfo {

  /**
   * This serial is kept per channel, and nothing here ties it to the owning EZDeviceInfo's own
   * deviceSerial, so the two can differ.
   */
  private String deviceSerial;
  private int cameraNo;
  private String cameraName;
  private List<EZVideoQualityInfo> videoQualityInfos;
  /** The quality the channel is set to now (DeviceInfoFromOblatix reads its level). */
  private EZVideoQualityInfo videoLevel;

  public String getDeviceSerial() {
    return this.deviceSerial;
  }
  public int getCameraNo() {
    return this.cameraNo;
  }
  public String getCameraName() {
    return this.cameraName;
  }
  public List<EZVideoQualityInfo> getVideoQualityInfos() {
    return this.videoQualityInfos;
  }
  /**
   * This returns a whole EZVideoQualityInfo, or null if it was never set; the level number itself
   * is that object's getVideoLevel().
   */
  public EZVideoQualityInfo getVideoLevel() {
    return this.videoLevel;
  }

  public void setDeviceSerial(String deviceSerial) {
    this.deviceSerial = deviceSerial;
  }
  public void setCameraNo(int cameraNo) {
    this.cameraNo = cameraNo;
  }
  public void setCameraName(String cameraName) {
    this.cameraName = cameraName;
  }
  public void setVideoQualityInfos(List<EZVideoQualityInfo> videoQualityInfos) {
    this.videoQualityInfos = videoQualityInfos;
  }
  public void setVideoLevel(EZVideoQualityInfo videoLevel) {
    this.videoLevel = videoLevel;
  }
}
