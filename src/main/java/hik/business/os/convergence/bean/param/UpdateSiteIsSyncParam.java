package hik.business.os.convergence.bean.param;

public class UpdateSiteIsSyncParam {

    /**
     * Only this flag is sent. As a primitive, it reads as false when never set.
     */
    private boolean timeSync;

    public boolean isTimeSync() {
        return timeSync;
    }

    public void setTimeSync(boolean timeSync) {
        this.timeSync = timeSync;
    }
}
