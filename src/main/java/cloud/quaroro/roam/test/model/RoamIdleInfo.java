package cloud.quaroro.roam.test.model;

/**
 * 漫游测试空闲时上报的数据（onRoamIdle 事件的参数）
 */
public class RoamIdleInfo {
    /**
     * The idle span that was passed: RoamTestRunnable sends 30 once more than 30000 ms have gone
     * since the roam start, and 600 once the configured idle time has gone since the roam end.
     */
    private int idleTime;

    public RoamIdleInfo(int idleTime) {
        this.idleTime = idleTime;
    }

    public int getIdleTime() {
        return idleTime;
    }

    public void setIdleTime(int idleTime) {
        this.idleTime = idleTime;
    }
}
