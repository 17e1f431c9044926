/*
 * Holds one real-time sample taken during a roaming test: the collection time, the Wi-Fi link
 * snapshot and the ping result for that moment. Each part is set separately, so an unset part
 * reads as null and an unset time as 0.
 */
package cloud.quaroro.roam.test.model.event;

import cloud.quaroro.roam.test.model.ConnectionInfo;
import cloud.quaroro.roam.test.model.PingInfo;

/**
 * 漫游测试中的实时信息
 */
public class RoamRealInfo {
    //当前采集时间
    private long time;
    //当前采集的WiFi 的相关信息 信号 频段 等
    private ConnectionInfo connectionInfo;
    /**
     * ping 信息
     */
    private PingInfo pingInfo;

    public ConnectionInfo getConnectionInfo() {
        return connectionInfo;
    }

    public PingInfo getPingInfo() {
        return pingInfo;
    }

    public long getTime() {
        return time;
    }

    public void setConnectionInfo(ConnectionInfo connectionInfo) {
        this.connectionInfo = connectionInfo;
    }

    public void setPingInfo(PingInfo pingInfo) {
        this.pingInfo = pingInfo;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
