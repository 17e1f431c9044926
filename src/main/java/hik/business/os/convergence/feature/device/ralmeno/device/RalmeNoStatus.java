package hik.business.os.convergence.feature.device.ralmeno.device;

/**
 * The latest state of one running LAN upgrade: the stage status the upgrade library reports and
 * the progress within that stage (RalmeNoHelper keeps one per upgrade handle).
 */
public class RalmeNoStatus {

    private int status;
    private int progress;

    public RalmeNoStatus(int status, int progress) {
        this.status = status;
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
