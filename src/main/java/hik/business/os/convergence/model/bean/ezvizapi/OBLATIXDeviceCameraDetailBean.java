/*
 * Holds per-camera detail read from JSON by Jackson: device serial, camera number, status, video
 * level and a list of video quality entries. The fields are package-private, so code in this
 * package can read or write them without the accessors, and Jackson binds them through their
 * annotations.
 */
package hik.business.os.convergence.model.bean.ezvizapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import hik.common.os.ezdevicemgr.openplatform.model.EZVideoQualityInfo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OBLATIXDeviceCameraDetailBean {

  /**
   * The camera index is read from cameraNo here, while OBLATIXDeviceCameraBean reads it from
   * channelNo.
   */
  @JsonProperty("cameraNo")
  int cameraNo;
  @JsonProperty("deviceSerial")
  String deviceSerial;
  @JsonProperty("status")
  int status;
  @JsonProperty("videoLevel")
  int videoLevel;
  /**
   * The setter stores the given list and the getter returns that same instance, so changes made
   * through either one are shared with this bean.
   */
  @JsonProperty("videoQualityInfos")
  ArrayList<EZVideoQualityInfo> videoQualityInfos;

  public int getCameraNo() {
    return cameraNo;
  }

  public String getDeviceSerial() {
    return deviceSerial;
  }

  public int getStatus() {
    return status;
  }

  public int getVideoLevel() {
    return videoLevel;
  }

  public ArrayList<EZVideoQualityInfo> getVideoQualityInfos() {
    return videoQualityInfos;
  }

  public void setCameraNo(int cameraNo) {
    this.cameraNo = cameraNo;
  }

  public void setDeviceSerial(String deviceSerial) {
    this.deviceSerial = deviceSerial;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setVideoLevel(int videoLevel) {
    this.videoLevel = videoLevel;
  }

  public void setVideoQualityInfos(ArrayList<EZVideoQualityInfo> videoQualityInfos) {
    this.videoQualityInfos = videoQualityInfos;
  }
}
