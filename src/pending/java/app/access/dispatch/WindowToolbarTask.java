/*
 * Runnable that carries a toolbar component and an opcode; run passes the component to one of four
 * static methods, so this one class covers the click refresh, auto-hide, refresh after a layout
 * swap and rebinding.
 */
package app.access.dispatch;

import hik.common.os.videoplayer.view.access.OSVPAccessWindowToolbarComp;

/* 按 opcode 把任务分派到 OSVPAccessWindowToolbarComp 的静态方法。 */
public final class WindowToolbarTask implements Runnable {
    public final OSVPAccessWindowToolbarComp comp;
    public final int opcode;

    public WindowToolbarTask(
            OSVPAccessWindowToolbarComp comp, int opcode) {
        this.comp = comp;
        this.opcode = opcode;
    }

    @Override
    public void run() {
        switch (opcode) {
            case 0:
                OSVPAccessWindowToolbarComp.runRefreshButtonsOnClick(comp);
                break;
            case 1:
                OSVPAccessWindowToolbarComp.runAutoHideToolbar(comp);
                break;
            case 2:
                OSVPAccessWindowToolbarComp.runRefreshAfterLayoutSwap(comp);
                break;
            // Rebinding is the fallback for opcode 3 and for every value outside 0 to 2.
            default:
                OSVPAccessWindowToolbarComp.runRebindToolbarView(comp);
                break;
        }
    }
}
