/*
 * Runnable that, when run, calls one of two static SkeletonLoadingLayout methods on the layout it
 * holds, the choice fixed by the actionId given at construction.
 */
package app.skeleton;

import hik.common.os.deviceconfigwebview.view.SkeletonLoadingLayout;

public final class SkeletonRunnable implements Runnable {
    // Selects which layout action run() performs
    public final int actionId;
    public final SkeletonLoadingLayout layout;

    public SkeletonRunnable(SkeletonLoadingLayout layout, int actionId) {
        this.actionId = actionId;
        this.layout = layout;
    }

    @Override
    public final void run() {
        // Only 0 selects rebuildOnSizeChanged; every other id, such as 1 or -3, falls through to
        // onTimeout, so no id is rejected.
        switch (this.actionId) {
            case 0:
                SkeletonLoadingLayout.rebuildOnSizeChanged(this.layout);
                return;
            default:
                SkeletonLoadingLayout.onTimeout(this.layout);
                return;
        }
    }
}
