/*
 * Two switches held as nullable public Boolean fields, so they can be set directly as well as
 * through the setters. The is-methods read them with Boolean.TRUE.equals.
 */
package hik.common.os.axalarmmodule.api.model;

/**
 * 灰度配置：是否支持子设备强制升级、是否禁止子设备强制升级时的操作
 */
public class GrayscaleInfo {
    public Boolean sptSubdeviceForceUpgrade;
    public Boolean forbidOptForSubdeviceForceUpgrade;

    /**
     * Null and FALSE both give false; only an explicit TRUE turns the switch on, and the same
     * holds for the second switch.
     */
    public boolean isSptSubdeviceForceUpgrade() {
        return Boolean.TRUE.equals(sptSubdeviceForceUpgrade);
    }

    public void setSptSubdeviceForceUpgrade(Boolean sptSubdeviceForceUpgrade) {
        this.sptSubdeviceForceUpgrade = sptSubdeviceForceUpgrade;
    }

    public boolean isForbidOptForSubdeviceForceUpgrade() {
        return Boolean.TRUE.equals(forbidOptForSubdeviceForceUpgrade);
    }

    public void setForbidOptForSubdeviceForceUpgrade(Boolean forbidOptForSubdeviceForceUpgrade) {
        this.forbidOptForSubdeviceForceUpgrade = forbidOptForSubdeviceForceUpgrade;
    }
}
