package hik.common.os.ezdevicemgr.openplatform.model;

/**
 * One cloud record file of the by-day search and the detail search (OpenApi.searchRecordFileFromCloudByDay,
 * searchCloudRecordFileDetail).
 */
public class CloudFileEx2 {

  private long seqId;
  // Times as "yyyy-MM-dd HH:mm:ss" strings (Utils.calendar2DateString / convert19Calender).
  private String startTime;
  private String stopTime;
  private int storageVersion;
  private int videoType;
  // Non-empty when the file is encrypted.
  private String keyChecksum;
  private int cloudType;
  private String streamUrl;
  private String coverPic;
  // Size as the server sends it; callers parse it as a Long.
  private String fileSize;

  public long getSeqId() {
    return this.seqId;
  }
  public String getStartTime() {
    return this.startTime;
  }
  public String getStopTime() {
    return this.stopTime;
  }
  public int getStorageVersion() {
    return this.storageVersion;
  }
  public int getVideoType() {
    return this.videoType;
  }
  public String getKeyChecksum() {
    return this.keyChecksum;
  }
  public int getCloudType() {
    return this.cloudType;
  }
  public String getStreamUrl() {
    return this.streamUrl;
  }
  public String getCoverPic() {
    return this.coverPic;
  }
  public String getFileSize() {
    return this.fileSize;
  }

  public void setSeqId(long seqId) {
    this.seqId = seqId;
  }
  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }
  public void setStopTime(String stopTime) {
    this.stopTime = stopTime;
  }
  public void setStorageVersion(int storageVersion) {
    this.storageVersion = storageVersion;
  }
  public void setVideoType(int videoType) {
    this.videoType = videoType;
  }
  public void setKeyChecksum(String keyChecksum) {
    this.keyChecksum = keyChecksum;
  }
  public void setCloudType(int cloudType) {
    this.cloudType = cloudType;
  }
  public void setStreamUrl(String streamUrl) {
    this.streamUrl = streamUrl;
  }
  public void setCoverPic(String coverPic) {
    this.coverPic = coverPic;
  }
  public void setFileSize(String fileSize) {
    this.fileSize = fileSize;
  }
}
