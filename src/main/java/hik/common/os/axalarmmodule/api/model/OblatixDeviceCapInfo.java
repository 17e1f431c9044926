/*
 * A plain bean of three primitive values, so an instance that was never filled reads false, 0 and
 * false rather than null. Its supportUpgradePromptRules and supportOfflineOperate have the same
 * names and types as the fields in AlarmDeviceInfo. Its boolean getters use the get prefix rather
 * than is.
 */
package hik.common.os.axalarmmodule.api.model;

/**
 * 设备在开放平台（Oblatix）上的能力：是否需要按平台能力处理、升级提示规则、是否支持离线操作
 */
public class OblatixDeviceCapInfo {
    private boolean needOblatixCap;
    private int supportUpgradePromptRules;
    private boolean supportOfflineOperate;

    public boolean getNeedOblatixCap() {
        return needOblatixCap;
    }

    public void setNeedOblatixCap(boolean needOblatixCap) {
        this.needOblatixCap = needOblatixCap;
    }

    public int getSupportUpgradePromptRules() {
        return supportUpgradePromptRules;
    }

    public void setSupportUpgradePromptRules(int supportUpgradePromptRules) {
        this.supportUpgradePromptRules = supportUpgradePromptRules;
    }

    public boolean getSupportOfflineOperate() {
        return supportOfflineOperate;
    }

    public void setSupportOfflineOperate(boolean supportOfflineOperate) {
        this.supportOfflineOperate = supportOfflineOperate;
    }
}
