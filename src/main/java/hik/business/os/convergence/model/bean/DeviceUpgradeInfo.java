package hik.business.os.convergence.model.bean;

import hik.business.os.convergence.feature.site.model.DeviceUpgradeModel;

/**
 * The last known upgrade state of one device (UpgradeInfoStore keeps one per serial): null
 * fields are "not known", so an update leaves the stored value.
 */
public class DeviceUpgradeInfo {

    private DeviceUpgradeModel.StatueType status;
    private Integer progress;
    private String currentVision;
    private String latestVersion;

    public DeviceUpgradeModel.StatueType getStatus() {
        return status;
    }

    public void setStatus(DeviceUpgradeModel.StatueType status) {
        this.status = status;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public String getCurrentVision() {
        return currentVision;
    }

    public void setCurrentVision(String currentVision) {
        this.currentVision = currentVision;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

}
