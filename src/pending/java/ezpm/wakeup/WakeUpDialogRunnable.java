/*
 * Runs one WakeUpDialog step chosen by a fixed action code: 0 calls finishAfterDeviceSuccess, and
 * any other code calls startDeviceWakeUpDeferred.
 */
package ezpm.wakeup;

import hik.common.os.solarcamerawakeup.view.WakeUpDialog;

public final class WakeUpDialogRunnable implements Runnable {
    public final int action;
    public final WakeUpDialog dialog;

    public WakeUpDialogRunnable(WakeUpDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // run() takes no arguments, so the action code and dialog stored at construction decide
        // everything.
        switch (action) {
            case 0: WakeUpDialog.finishAfterDeviceSuccess(dialog); return;
            default: WakeUpDialog.startDeviceWakeUpDeferred(dialog); return;
        }
    }
}
