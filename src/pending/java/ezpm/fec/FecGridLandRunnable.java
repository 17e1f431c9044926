/*
 * Wraps one of three static OSVPFecGridLandFragment steps as a Runnable, chosen by the index fixed
 * at construction.
 */
package ezpm.fec;

import hik.common.os.videoplayer.view.fec.OSVPFecGridLandFragment;

public final class FecGridLandRunnable implements Runnable {
    public final int index;
    public final OSVPFecGridLandFragment fragment;

    public FecGridLandRunnable(OSVPFecGridLandFragment oSVPFecGridLandFragment, int i) {
        this.index = i;
        this.fragment = oSVPFecGridLandFragment;
    }

    @Override
    public final void run() {
        // 0 calls addPlayViewOnCreate, 1 calls onPanoramaAnimationEnd, and any other value calls
        // checkPlaceModeLayoutLater.
        switch (this.index) {
            case 0:
                OSVPFecGridLandFragment.addPlayViewOnCreate(this.fragment);
                return;
            case 1:
                OSVPFecGridLandFragment.onPanoramaAnimationEnd(this.fragment);
                return;
            default:
                OSVPFecGridLandFragment.checkPlaceModeLayoutLater(this.fragment);
                return;
        }
    }
}
