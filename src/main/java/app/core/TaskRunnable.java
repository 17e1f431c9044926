package app.core;


import dialog.manager.DialogTaskManager;
import ezpm.dialogtask.CompositeDialogTask;
import ezpm.devicesetup.InactiveDeviceManager;
import ezpm.log.Logger2;


/**
 * The type field selects what run does. Values with no case below do nothing.
 */
public final class TaskRunnable implements Runnable {
    public final int type;

    public TaskRunnable(int i) {
        this.type = i;
    }

    private final void doNothing() {
    }

    // syncXdpi (kind 0's body): AndroidUtilCode's AdaptScreenUtils xdpi sync, copied in by the shrinker; went with kind 0.

    @Override
    public final void run() {
        switch (this.type) {
            // Kind 0 (AndroidUtilCode AdaptScreenUtils' xdpi sync) and kind 4 (RxJava SchedulerPoolFactory's purge task): those libraries' own code, merged here by R8; nothing in the program builds them.
            // Kind 1 (re-arms a private static flag of a class named after the old support library's AbsSpinnerCompat, a library's own lambda merged here by R8; the class is in no file): nothing in the program builds it.
            // Kind 2 (AndroidUtilCode ToastUtils.cancel's runnable: cancel the weakly held toast): that library's own code, merged here by R8; nothing in the program builds it.
            // Kind 3 (the APP_CLOSED event of the GrowingIO tracker copied into ezpm.track): that library's own lambda, merged here by R8; nothing in the program builds it.
            case 5:
                Float f = 100.0F;
                // Adds the inactive-device dialog only when it is not blocked and no task with
                // that name is registered yet, so it is never queued twice.
                if (!InactiveDeviceManager.getHasSuppressTokens()) {
                    Logger2.debug("InactiveDialogTrace", "InactiveDeviceManager tryShow task=" + DialogTaskManager.getTask("ShowInactiveDeviceTask", f));
                    if (DialogTaskManager.getTask("ShowInactiveDeviceTask", f) == null) {
                        DialogTaskManager.addTask(new CompositeDialogTask(11));
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public String toString() {
        // Only type 6 prints as EmptyRunnable. Its run method does nothing, like any unknown type.
        return this.type != 6 ? super.toString() : "EmptyRunnable" ;
    }
}
