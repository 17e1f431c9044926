/*
 * Runnable that wraps an OSVPAccessOperateComp; run hands the component to one of two static
 * methods: the delayed button refresh for opcode 0, or the bottom inset sync otherwise.
 */
package app.access.dispatch;

import hik.common.os.videoplayer.view.access.OSVPAccessOperateComp;

/* 按 opcode 把任务分派到 OSVPAccessOperateComp 的静态方法。 */
public final class OperateCompTask implements Runnable {
    public final OSVPAccessOperateComp comp;
    public final int opcode;

    public OperateCompTask(OSVPAccessOperateComp comp, int opcode) {
        this.comp = comp;
        this.opcode = opcode;
    }

    @Override
    public void run() {
        switch (opcode) {
            case 0:
                OSVPAccessOperateComp.runRefreshButtonsOnDelay(comp);
                break;
            // Every opcode except 0 takes this branch.
            default:
                OSVPAccessOperateComp.runSyncBottomLayoutInset(comp);
                break;
        }
    }
}
