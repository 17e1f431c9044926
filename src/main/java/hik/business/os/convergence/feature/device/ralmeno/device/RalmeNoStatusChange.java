/*
 * Holds one device's LAN upgrade state as reported by the native upgrade library, and turns it
 * into an overall percentage and an error object. status holds one of the enumUpgradeStatus stage
 * codes and singleProgress the progress within that stage. getProgress maps each stage onto its
 * share of a 0 to 100 bar. Every field can be changed through setters, and model is only ever set
 * after construction.
 */
package hik.business.os.convergence.feature.device.ralmeno.device;

import hik.business.os.convergence.feature.device.ralmeno.device.jna.DeviceUpgradeLANLibrary;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorType;

public class RalmeNoStatusChange {

    private String deviceSerial;
    private int status;
    private int singleProgress;
    private int errorCode;
    private boolean finish;
    private String errorMsg;
    private String model;
    /**
     * The three stage shares add up to 100: download covers 0 to 30, uncompress 30 to 60 and
     * upgrade 60 to 100, before the cap in getProgress.
     */
    private static final int downloadPercentage = 30;// 下载升级包百分比
    private static final int uncompressPercentage = 30;// 解压升级包百分比
    private static final int upgradePercentage = 40;// 升级包升级百分比

    public RalmeNoStatusChange(String deviceSerial, int status, int singleProgress, int errorCode, boolean finish, String errorMsg) {
        this.deviceSerial = deviceSerial;
        this.status = status;
        this.singleProgress = singleProgress;
        this.errorCode = errorCode;
        this.finish = finish;
        this.errorMsg = errorMsg;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSingleProgress() {
        return singleProgress;
    }

    public void setSingleProgress(int singleProgress) {
        this.singleProgress = singleProgress;
    }

    /**
     * Builds a new ErrorInfo on each call from the raw native code, tagged as a LAN error;
     * getOriginalErrorCode returns the bare int instead.
     */
    public ErrorInfo getErrorCode() {
        ErrorInfo errorInfo = new ErrorInfo("OSCVG000016", "");
        errorInfo.setErrorCodeString(errorCode, ErrorType.LAN);
        return errorInfo;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * START and the failure stages (DownloadFailed, UncompressFailed, UpgradeFail, RebootFail)
     * fall to the default and report 0.
     */
    public int getProgress() {
        int progress = 0;
        switch (status) {
            case DeviceUpgradeLANLibrary.enumUpgradeStatus.Downloading:
            case DeviceUpgradeLANLibrary.enumUpgradeStatus.Downloaded:
                progress = calculatorProgress(downloadPercentage);
                break;
            case DeviceUpgradeLANLibrary.enumUpgradeStatus.Uncompressing:
            case DeviceUpgradeLANLibrary.enumUpgradeStatus.Uncompressed:
                // 解压进度为30% -- 60%
                progress = downloadPercentage + calculatorProgress(uncompressPercentage);
                break;
            case DeviceUpgradeLANLibrary.enumUpgradeStatus.Upgrading:
                // 升级进度 60% -- 98%
                int upgradeProgress = calculatorProgress(upgradePercentage);
                // For example, singleProgress 50 gives 20 here, so 30 + 30 + 20 = 80.
                progress = uncompressPercentage + downloadPercentage + upgradeProgress;
                // The cap keeps a running upgrade below the 99 shown for Upgraded and the 100
                // shown for RebootSucc; at singleProgress 100 the sum would reach 100.
                progress = Math.min(progress, 98);
                break;
            case DeviceUpgradeLANLibrary.enumUpgradeStatus.Upgraded:
                // 升级完成但未重启
                progress = 99;
                break;
            case DeviceUpgradeLANLibrary.enumUpgradeStatus.RebootSucc:
                progress = 100;
                break;
            default:
                progress = 0;
        }
        return progress;
    }

    /**
     * Scales the stage's own progress into its share. singleProgress is capped at 100, multiplied
     * by the share and floored: share 30 with singleProgress 45 gives floor(13.5) = 13. A negative
     * singleProgress is not clamped and yields a negative result.
     */
    private int calculatorProgress(int percent) {
        double progress = 0;
        int singlePro = Math.min(100, singleProgress);
        progress = Math.min(Math.floor(percent * singlePro / 100d), percent);
        return (int) progress;
    }

    /**
     * Only the reboot-succeeded stage counts as success; Upgraded alone does not.
     */
    public boolean isSuccess() {
        return status == DeviceUpgradeLANLibrary.enumUpgradeStatus.RebootSucc;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getOriginalErrorCode() {
        return errorCode;
    }
}
