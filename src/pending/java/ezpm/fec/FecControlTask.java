/*
 * Wraps a static OSVPFecControl call on a control and its play window as a Runnable, with the
 * constructor's index deciding which call runs.
 */
package ezpm.fec;

import hik.common.os.videoplayer.view.fec.OSVPFecControl;
import hik.common.os.videoplayer.view.playview.OSVPPlayWindow;

public final class FecControlTask implements Runnable {
    public final int index;
    public final OSVPFecControl control;
    public final OSVPPlayWindow window;

    public FecControlTask(OSVPFecControl oSVPFecControl, OSVPPlayWindow oSVPPlayWindow, int i) {
        this.index = i;
        this.control = oSVPFecControl;
        this.window = oSVPPlayWindow;
    }

    @Override
    public final void run() {
        // Index 0 calls refreshPlayWindow, and every other value, including negatives, calls
        // resetPlayWindow.
        switch (this.index) {
            case 0:
                OSVPFecControl.refreshPlayWindow(this.control, this.window);
                return;
            default:
                OSVPFecControl.resetPlayWindow(this.control, this.window);
                return;
        }
    }
}
