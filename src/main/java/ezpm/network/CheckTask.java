package ezpm.network;

public final class CheckTask implements Runnable {
    public final int mode;
    public final NetworkManager task;

    public CheckTask(NetworkManager task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        // Every mode calls task.refresh(), so the mode value does not change behavior.
        switch (this.mode) {
            case 0:
                this.task.refresh();
                return;
            default:
                this.task.refresh();
                return;
        }
    }
}
