/*
 * Holds one upgrade status report for a device serial: the status code, progress, error code and
 * whether the upgrade has ended. The helper sends it with finish false for progress and true for
 * terminal codes, and keeps the last finished one per serial.
 */
package hik.business.os.convergence.ralmeno.device;

import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.error.ErrorType;

public class RalmeNoStatusChange {
    private String deviceSerial;
    private int status;
    private int progress;
    private boolean finish;
    private int errorCode;

    public RalmeNoStatusChange(String deviceSerial, int status, int progress, int errorCode, boolean finish) {
        this.deviceSerial = deviceSerial;
        this.status = status;
        this.progress = progress;
        this.errorCode = errorCode;
        this.finish = finish;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Status 9 is the only code treated as success.
     */
    public boolean isSuccess() {
        return status == 9;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Builds an ErrorInfo from the absolute error code, typed as LAN. It also writes the absolute
     * value back to the field, so -7 becomes 7 for later calls.
     */
    public ErrorInfo getErrorCode() {
        ErrorInfo errorInfo = new ErrorInfo("OSCVG000016","");
        errorCode = Math.abs(errorCode);
        errorInfo.setErrorCodeString(errorCode, ErrorType.LAN);
        return errorInfo;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
