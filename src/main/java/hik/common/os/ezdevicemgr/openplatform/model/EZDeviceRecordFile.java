package hik.common.os.ezdevicemgr.openplatform.model;

import java.util.Calendar;

/**
 * One record file found on the device's own storage (OpenApi.searchRecordFileFromDeviceV3).
 */
public class EZDeviceRecordFile {

  private Calendar startTime;
  private Calendar stopTime;
  // Raw record type of the file.
  private int type;

  public Calendar getStartTime() {
    return this.startTime;
  }
  public Calendar getStopTime() {
    return this.stopTime;
  }
  public int getType() {
    return this.type;
  }

  public void setStartTime(Calendar startTime) {
    this.startTime = startTime;
  }
  public void setStopTime(Calendar stopTime) {
    this.stopTime = stopTime;
  }
  public void setType(int type) {
    this.type = type;
  }
}
