package app.media.loader;

import hik.common.os.dynamicmedia.loader.MediaMp4Loader;

/**
 * Runnable that branches on the index fixed at construction. 0 runs the loader's
 * scheduleVisibilityCheck, and any other value runs its showFailedState, each with the stored
 * loader.
 */
public final class MediaLoadRunnable implements Runnable {
    public final int index;
    public final MediaMp4Loader loader;

    public MediaLoadRunnable(MediaMp4Loader mediaMp4Loader, int i) {
        this.index = i;
        this.loader = mediaMp4Loader;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                MediaMp4Loader.scheduleVisibilityCheck(this.loader);
                return;
            default:
                MediaMp4Loader.showFailedState(this.loader);
                return;
        }
    }
}
