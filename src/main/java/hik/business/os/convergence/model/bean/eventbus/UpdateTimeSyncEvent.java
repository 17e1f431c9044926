/*
 * Carries the outcome of a time sync for one device serial; both values are set only in the
 * constructor and no setters exist, so an event never changes after creation.
 */
package hik.business.os.convergence.model.bean.eventbus;

import java.io.Serializable;

public class UpdateTimeSyncEvent implements Serializable {


  private boolean timeSyncSuccess;
  private String deviceSerial;

  public UpdateTimeSyncEvent(boolean timeSyncSuccess, String deviceSerial) {
    this.timeSyncSuccess = timeSyncSuccess;
    this.deviceSerial = deviceSerial;
  }

  public String getDeviceSerial() {
    return deviceSerial;
  }

  public boolean isTimeSyncSuccess() {
    return timeSyncSuccess;
  }
}
