/*
 * Captures the state when a roaming switch ends: a time, the AP reached, the last link snapshot
 * and the RoamInfo counters for that roam. It repeats the three values of RoamTestStartInfo and
 * adds the statistics, but it does not extend that class, so code that handles start records does
 * not accept it.
 */
package cloud.quaroro.roam.test.model.event;

import cloud.quaroro.roam.test.model.ApDeviceInfo;
import cloud.quaroro.roam.test.model.ConnectionInfo;
import cloud.quaroro.roam.test.model.RoamInfo;

/**
 * 漫游切换过程结束时的数据
 */
public class RoamingFinishInfo {
    private long time;
    //当前的AP 信息
    private ApDeviceInfo apInfo;
    //当前最后连接的wiFi 信息
    private ConnectionInfo connectionInfo;
    //该次漫游的统计数据
    private RoamInfo roamInfo;

    public ApDeviceInfo getApInfo() {
        return apInfo;
    }

    public ConnectionInfo getConnectionInfo() {
        return connectionInfo;
    }

    public RoamInfo getRoamInfo() {
        return roamInfo;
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

    public void setRoamInfo(RoamInfo roamInfo) {
        this.roamInfo = roamInfo;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
