/*
 * Wraps a static resize of a PlayView inside an OSVPFecGridPortFragment as a Runnable. The
 * fragment, view and index are fixed at construction.
 */
package ezpm.fec;

import hik.common.os.playersdk.view.PlayView;
import hik.common.os.videoplayer.view.fec.OSVPFecGridPortFragment;

public final class FecGridPortRunnable implements Runnable {
    public final int index;
    public final OSVPFecGridPortFragment fragment;
    public final PlayView playView;

    public FecGridPortRunnable(OSVPFecGridPortFragment oSVPFecGridPortFragment, PlayView playView, int i) {
        this.index = i;
        this.fragment = oSVPFecGridPortFragment;
        this.playView = playView;
    }

    @Override
    public final void run() {
        // Index 0 uses resizePlayViewFor360, and every other value uses resizePlayViewFor4Ptz.
        switch (this.index) {
            case 0:
                OSVPFecGridPortFragment.resizePlayViewFor360(this.fragment, this.playView);
                return;
            default:
                OSVPFecGridPortFragment.resizePlayViewFor4Ptz(this.fragment, this.playView);
                return;
        }
    }
}
