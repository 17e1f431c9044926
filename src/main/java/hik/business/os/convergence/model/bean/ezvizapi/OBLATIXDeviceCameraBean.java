/*
 * Holds one camera channel of a device, read from JSON by Jackson, with a plain getter and setter
 * per field and no logic of its own. Each annotated field takes the JSON key of the same name.
 * Numeric fields missing from the input stay 0, and object fields stay null.
 */
package hik.business.os.convergence.model.bean.ezvizapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import hik.common.os.ezdevicemgr.openplatform.model.EZVideoQualityInfo;

import java.util.ArrayList;

/**
 * Unknown JSON keys are skipped instead of failing the parse, so extra keys in the input don't
 * break reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OBLATIXDeviceCameraBean {

  @JsonProperty("channelName")
  private String channelName;
  @JsonProperty("channelNo")
  private int channelNo;
  @JsonProperty("deviceSerial")
  private String deviceSerial;
  @JsonProperty("ipcSerial")
  private String ipcSerial;
  /**
   * Kept as an int, not a boolean, so callers compare it with numbers; a missing key leaves 0.
   */
  @JsonProperty("isEncrypt")
  private int isEncrypt;
  @JsonProperty("relatedIpc")
  private boolean relatedIpc;
  @JsonProperty("status")
  private int status;
  @JsonProperty("videoLevel")
  private int videoLevel;
  /**
   * Has no annotation, so Jackson binds it through the public getter and setter under the name
   * videoQualityInfos.
   */
  private ArrayList<EZVideoQualityInfo> videoQualityInfos;

  public String getChannelName() {
    return channelName;
  }

  public int getChannelNo() {
    return channelNo;
  }

  public String getDeviceSerial() {
    return deviceSerial;
  }

  public String getIpcSerial() {
    return ipcSerial;
  }

  public int getIsEncrypt() {
    return isEncrypt;
  }

  public int getStatus() {
    return status;
  }

  public int getVideoLevel() {
    return videoLevel;
  }

  /**
   * Returns the stored list itself, not a copy, so changes made by a caller also change this bean.
   */
  public ArrayList<EZVideoQualityInfo> getVideoQualityInfos() {
    return videoQualityInfos;
  }

  public boolean isRelatedIpc() {
    return relatedIpc;
  }

  public void setChannelName(String channelName) {
    this.channelName = channelName;
  }

  public void setChannelNo(int channelNo) {
    this.channelNo = channelNo;
  }

  public void setDeviceSerial(String deviceSerial) {
    this.deviceSerial = deviceSerial;
  }

  public void setIpcSerial(String ipcSerial) {
    this.ipcSerial = ipcSerial;
  }

  public void setIsEncrypt(int isEncrypt) {
    this.isEncrypt = isEncrypt;
  }

  public void setRelatedIpc(boolean relatedIpc) {
    this.relatedIpc = relatedIpc;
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
