/*
 * Holds one isolated play window and an opcode; run passes that same window to a static method on
 * one of two classes, so the opcode alone decides which class acts on it.
 */
package app.access.dispatch;

import hik.common.os.videoplayer.view.access.OSVPAccessWindowToolbarComp;
import hik.common.os.videoplayer.view.access.isolated.OSVPAccessIsolatedLightPlayWindow;

/* OSVPAccessIsolatedLightPlayWindow 的两个任务：
     - opcode=0：交给 OSVPAccessWindowToolbarComp 处理
     - 其他：交给 OSVPAccessIsolatedLightPlayWindow 处理 */
public final class IsolatedWindowTask implements Runnable {
    public final OSVPAccessIsolatedLightPlayWindow window;
    public final int opcode;

    public IsolatedWindowTask(
            OSVPAccessIsolatedLightPlayWindow window,
            int opcode) {
        this.window = window;
        this.opcode = opcode;
    }

    @Override
    public void run() {
        switch (opcode) {
            case 0:
                OSVPAccessWindowToolbarComp.refreshWindowAccessPlayState(window);
                break;
            // Every opcode except 0, negatives included, takes this branch.
            default:
                OSVPAccessIsolatedLightPlayWindow.hideCoverAfterPlaying(window);
                break;
        }
    }
}
