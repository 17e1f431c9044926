/*
 * A plain holder for one device's values and for its channel and detector lists. Every field keeps
 * Java's default (null, 0 or 0L) until its setter runs, and no setter checks or converts what it
 * is given. The counts and the lists are stored apart, so a reader that needs both must not assume
 * they agree.
 */
package hik.common.os.ezdevicemgr.openplatform.model;

import java.util.List;

/**
 * A device as the open platform describes it (OpenApi.getDeviceInfo).
 */
public class EZDeviceInfo {

  private String deviceSerial;
  private String deviceName;
  private String deviceType;
  private String category;
  private long addTime;
  private int status;
  private int isEncrypt;
  private int defence;
  private String deviceVersion;
  private String deviceCover;
  /**
   * cameraNum, detectorNum and supportChannelNums are plain counts as stored; nothing compares
   * them with the sizes of cameraInfoList or detectorInfoList.
   */
  private int cameraNum;
  private int detectorNum;
  private int supportChannelNums;
  /**
   * Both lists are null until set. Each EZCameraInfo carries its own deviceSerial, which is not
   * checked against this device's serial.
   */
  private List<EZCameraInfo> cameraInfoList;
  private List<EZDetectorInfo> detectorInfoList;

  public String getDeviceSerial() {
    return this.deviceSerial;
  }
  public String getDeviceName() {
    return this.deviceName;
  }
  public String getDeviceType() {
    return this.deviceType;
  }
  public String getCategory() {
    return this.category;
  }
  public long getAddTime() {
    return this.addTime;
  }
  public int getStatus() {
    return this.status;
  }
  public int getIsEncrypt() {
    return this.isEncrypt;
  }
  public int getDefence() {
    return this.defence;
  }
  public String getDeviceVersion() {
    return this.deviceVersion;
  }
  public String getDeviceCover() {
    return this.deviceCover;
  }
  public int getCameraNum() {
    return this.cameraNum;
  }
  public int getDetectorNum() {
    return this.detectorNum;
  }
  public int getSupportChannelNums() {
    return this.supportChannelNums;
  }
  /**
   * This returns the held list itself, not a copy, so edits made through it change this object.
   */
  public List<EZCameraInfo> getCameraInfoList() {
    return this.cameraInfoList;
  }
  public List<EZDetectorInfo> getDetectorInfoList() {
    return this.detectorInfoList;
  }

  public void setDeviceSerial(String deviceSerial) {
    this.deviceSerial = deviceSerial;
  }
  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }
  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }
  public void setCategory(String category) {
    this.category = category;
  }
  public void setAddTime(long addTime) {
    this.addTime = addTime;
  }
  public void setStatus(int status) {
    this.status = status;
  }
  public void setIsEncrypt(int isEncrypt) {
    this.isEncrypt = isEncrypt;
  }
  public void setDefence(int defence) {
    this.defence = defence;
  }
  public void setDeviceVersion(String deviceVersion) {
    this.deviceVersion = deviceVersion;
  }
  public void setDeviceCover(String deviceCover) {
    this.deviceCover = deviceCover;
  }
  public void setCameraNum(int cameraNum) {
    this.cameraNum = cameraNum;
  }
  public void setDetectorNum(int detectorNum) {
    this.detectorNum = detectorNum;
  }
  public void setSupportChannelNums(int supportChannelNums) {
    this.supportChannelNums = supportChannelNums;
  }
  /**
   * This stores the caller's list reference, so later changes the caller makes to that list show
   * here too.
   */
  public void setCameraInfoList(List<EZCameraInfo> cameraInfoList) {
    this.cameraInfoList = cameraInfoList;
  }
  public void setDetectorInfoList(List<EZDetectorInfo> detectorInfoList) {
    this.detectorInfoList = detectorInfoList;
  }
}
