/*
 * Request body for an install-mode command: a controlMode string and an integer installationTime.
 * Both stay null until set.
 */
package hik.common.os.axalarmmodule.http.req;

/**
 * 安装模式指令：controlMode 为 start、extend、stop，installationTime 为安装时长
 */
public class InstallCommandReq {
    private String controlMode;
    private Integer installationTime;

    public String getControlMode() {
        return controlMode;
    }

    public void setControlMode(String controlMode) {
        this.controlMode = controlMode;
    }

    public Integer getInstallationTime() {
        return installationTime;
    }

    public void setInstallationTime(Integer installationTime) {
        this.installationTime = installationTime;
    }
}
