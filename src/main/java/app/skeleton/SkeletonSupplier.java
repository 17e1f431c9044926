/*
 * Kotlin Function0 that, when invoked, calls one of two static SkeletonLoadingLayout hide methods
 * on its stored layout and hands back whatever that call returns.
 */
package app.skeleton;

import hik.common.os.deviceconfigwebview.view.SkeletonLoadingLayout;

import kotlin.jvm.functions.Function0;

public final class SkeletonSupplier implements Function0 {
    // Selects which layout action invoke() runs
    public final int actionId;
    public final SkeletonLoadingLayout layout;

    public SkeletonSupplier(SkeletonLoadingLayout layout, int actionId) {
        this.actionId = actionId;
        this.layout = layout;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects hideAction; any other id, such as 1 or 7, selects hideImmediatelyAction,
        // so no id causes an error here.
        switch (this.actionId) {
            case 0:
                return SkeletonLoadingLayout.hideAction(this.layout);
            default:
                return SkeletonLoadingLayout.hideImmediatelyAction(this.layout);
        }
    }
}
