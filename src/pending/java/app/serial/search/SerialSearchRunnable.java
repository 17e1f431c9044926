/*
 * Runnable that ends a SerialNumSearchActivity flow by calling one of three finish handlers: after
 * search in mode 0, after share in mode 1, and after error for any other mode.
 */
package app.serial.search;

import hik.common.os.deviceaccess.search.SerialNumSearchActivity;

public final class SerialSearchRunnable implements Runnable {
    public final SerialNumSearchActivity activity;
    public final int mode;

    /**
     * The mode is stored once, so each run repeats the same handler.
     */
    public SerialSearchRunnable(SerialNumSearchActivity activity, int id) {
        this.mode = id;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SerialNumSearchActivity.finishAfterSearch(this.activity);
                break;
            case 1:
                SerialNumSearchActivity.finishAfterShare(this.activity);
                break;
            default:
                SerialNumSearchActivity.finishAfterError(this.activity);
                break;
        }
    }
}
