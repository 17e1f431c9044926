/*
 * Kotlin Function0 that forwards to either SkeletonLoadingLayout.configureAction or
 * OSVPPtzControl.ptzControlOperate, depending on which constructor built it. Each constructor
 * fixes actionId together with the target type, and invoke() relies on that pairing to cast target
 * back before calling.
 */
package app.skeleton;

import hik.common.os.deviceconfigwebview.view.SkeletonLoadingLayout;
import hik.common.os.videoplayer.view.ptz.OSVPPtzControl;

import kotlin.jvm.functions.Function0;

public final class LayoutPtzSupplier implements Function0 {
    // 0 targets a SkeletonLoadingLayout, 1 targets an OSVPPtzControl
    public final int actionId;
    /**
     * Holds either the layout or the PTZ control; its runtime type is tied to actionId.
     */
    public final Object target;
    public final boolean flag;
    public final int index;

    /**
     * Sets actionId to 1; value is stored in index and duration in flag, which invoke passes on in
     * the order index, flag.
     */
    public LayoutPtzSupplier(OSVPPtzControl ptzControl, int value, boolean duration) {
        this.actionId = 1;
        this.target = ptzControl;
        this.index = value;
        this.flag = duration;
    }

    /**
     * Sets actionId to 0; hideIfEmpty is stored in flag and minHeight in index, handed to
     * configureAction as flag, index.
     */
    public LayoutPtzSupplier(SkeletonLoadingLayout skeletonLoadingLayout, boolean hideIfEmpty, int minHeight) {
        this.actionId = 0;
        this.target = skeletonLoadingLayout;
        this.flag = hideIfEmpty;
        this.index = minHeight;
    }

    @Override
    public final Object invoke() {
        // The casts hold because each constructor pairs actionId with its target type; any id
        // other than 0 takes the PTZ branch.
        switch (this.actionId) {
            case 0:
                return SkeletonLoadingLayout.configureAction((SkeletonLoadingLayout) this.target, this.flag, this.index);
            default:
                return OSVPPtzControl.ptzControlOperate((OSVPPtzControl) this.target, this.index, this.flag);
        }
    }
}
