/*
 * Bundles what is known when the network changes: the current link snapshot, the AP it belongs to,
 * and two Wi-Fi names, the one actually connected and the one the project expects. Keeping both
 * names side by side lets a reader compare them. This class never compares them itself and stores
 * nulls as given.
 */
package cloud.quaroro.roam.test.model.event;

import cloud.quaroro.roam.test.model.ApDeviceInfo;
import cloud.quaroro.roam.test.model.ConnectionInfo;

/**
 * 网络变化时的连接信息
 */
public class NetworkChangeInfo {
    //当前连接的WiFi 的信息
    private ConnectionInfo connectionInfo;
    //当前AP 的信息
    private ApDeviceInfo apDeviceInfo;
    //连接的wiFi
    private String connectWiFi;
    //项目的WiFi
    private String projectWiFi;

    public ApDeviceInfo getApDeviceInfo() {
        return apDeviceInfo;
    }

    public String getConnectWiFi() {
        return connectWiFi;
    }

    public ConnectionInfo getConnectionInfo() {
        return connectionInfo;
    }

    public String getProjectWiFi() {
        return projectWiFi;
    }

    public void setApDeviceInfo(ApDeviceInfo apDeviceInfo) {
        this.apDeviceInfo = apDeviceInfo;
    }

    public void setConnectWiFi(String connectWiFi) {
        this.connectWiFi = connectWiFi;
    }

    public void setConnectionInfo(ConnectionInfo connectionInfo) {
        this.connectionInfo = connectionInfo;
    }

    public void setProjectWiFi(String projectWiFi) {
        this.projectWiFi = projectWiFi;
    }
}
