/*
 * Captures the state at the start of a roaming test: a time, the current AP and the current Wi-Fi
 * link. RoamingStartInfo extends it unchanged to carry the same three values at the start of a
 * roaming switch.
 */
package cloud.quaroro.roam.test.model.event;

import cloud.quaroro.roam.test.model.ApDeviceInfo;
import cloud.quaroro.roam.test.model.ConnectionInfo;

/**
 * 开始漫游测试时的数据：AP 信息以及当前连接的WiFi 信息
 */
public class RoamTestStartInfo {
    //当前时间
    private long time;
    //当前的AP 信息
    private ApDeviceInfo apInfo;
    //当前WiFi连接的信息
    private ConnectionInfo connectionInfo;

    public ApDeviceInfo getApInfo() {
        return apInfo;
    }

    public ConnectionInfo getConnectionInfo() {
        return connectionInfo;
    }

    public long getTime() {
        return time;
    }

    public void setApInfo(ApDeviceInfo apInfo) {
        this.apInfo = apInfo;
    }

    public void setConnectionInfo(ConnectionInfo connectionInfo) {
        this.connectionInfo = connectionInfo;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
