/*
 * Request body carrying only the energy mode string to switch to.
 */
package hik.common.os.axalarmmodule.http.req;

/**
 * 设备能耗模式切换
 */
public class DeviceEnergyModeSwitchReq {
    private String energyMode;

    public String getEnergyMode() {
        return energyMode;
    }

    public void setEnergyMode(String energyMode) {
        this.energyMode = energyMode;
    }
}
