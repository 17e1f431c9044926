/*
 * Runnable that, when run, calls issueNextRequest on the take-picture manager for kind 0, or
 * passes the manager to its static helper b for any other kind.
 */
package app.camera3;

import androidx.camera.core.imagecapture.TakePictureManagerImpl;

public final class TakePictureRunnable implements Runnable {
    public final int kind;
    public final TakePictureManagerImpl manager;

    public TakePictureRunnable(TakePictureManagerImpl takePictureManagerImpl, int i10) {
        this.kind = i10;
        this.manager = takePictureManagerImpl;
    }

    @Override
    public final void run() {
        int i10 = this.kind;
        TakePictureManagerImpl composed = this.manager;
        // The kind is fixed at construction, so one instance always takes the same branch.
        switch (i10) {
            case 0:
                composed.issueNextRequest();
                return;
            default:
                TakePictureManagerImpl.b(composed);
                return;
        }
    }
}
