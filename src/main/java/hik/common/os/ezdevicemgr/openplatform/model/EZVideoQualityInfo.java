/*
 * Holds one quality entry as three stored values with no checks. Nothing ties the display name to
 * the level number, and EZCameraInfo uses this same type both for the offered list and for the
 * current setting.
 */
package hik.common.os.ezdevicemgr.openplatform.model;

/**
 * One video quality that a channel offers (EZCameraInfo.videoQualityInfos).
 */
public class EZVideoQualityInfo {

  private String videoQualityName;
  private int videoLevel;
  private int streamType;

  public String getVideoQualityName() {
    return this.videoQualityName;
  }
  public int getVideoLevel() {
    return this.videoLevel;
  }
  public int getStreamType() {
    return this.streamType;
  }

  public void setVideoQualityName(String videoQualityName) {
    this.videoQualityName = videoQualityName;
  }
  public void setVideoLevel(int videoLevel) {
    this.videoLevel = videoLevel;
  }
  public void setStreamType(int streamType) {
    this.streamType = streamType;
  }
}
