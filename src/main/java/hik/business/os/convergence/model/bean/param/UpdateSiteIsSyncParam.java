/*
 * Request body with one flag that turns sync on or off. The flag defaults to false.
 */
package hik.business.os.convergence.model.bean.param;

/**
 * 更改同步开关
 */
public class UpdateSiteIsSyncParam {
    private boolean timeSync;

    public boolean isTimeSync() {
        return timeSync;
    }

    public void setTimeSync(boolean timeSync) {
        this.timeSync = timeSync;
    }
}
