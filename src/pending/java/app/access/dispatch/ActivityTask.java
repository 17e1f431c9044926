/*
 * Lets one Runnable class post either of two activity updates: run hands the stored activity to
 * the static method that the opcode picks.
 */
package app.access.dispatch;

import hik.common.os.videoplayer.view.access.OSVPAccessActivity;

/* 按 opcode 把任务分派到 OSVPAccessActivity 的静态方法。 */
public final class ActivityTask implements Runnable {
    public final OSVPAccessActivity activity;
    public final int opcode;

    public ActivityTask(OSVPAccessActivity activity, int opcode) {
        this.activity = activity;
        this.opcode = opcode;
    }

    @Override
    public void run() {
        switch (opcode) {
            case 0:
                OSVPAccessActivity.postExpandLayoutIfNeeded(activity);
                break;
            // Any opcode other than 0, negatives included, lands here.
            default:
                OSVPAccessActivity.postUpdateTitle(activity);
                break;
        }
    }
}
