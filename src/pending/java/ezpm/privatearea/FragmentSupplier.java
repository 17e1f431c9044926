/*
 * Kotlin Function0 that calls one of three static OSVPPrivateAreaFragment methods on the captured
 * fragment, picked by r, and returns the result.
 */
package ezpm.privatearea;

import hik.common.os.videoplayer.view.privatearea.OSVPPrivateAreaFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentSupplier implements Function0 {
    public final int r;
    public final OSVPPrivateAreaFragment fragment;

    public FragmentSupplier(OSVPPrivateAreaFragment fragment, int r) {
        this.r = r;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {

        // 0 and 1 are matched explicitly; every other r runs onSaveAllSucceeded.
        switch (r){
            default:
                return OSVPPrivateAreaFragment.onSaveAllSucceeded(fragment);
            case 1:
                return OSVPPrivateAreaFragment.syncTrackingSwitch(fragment);
            case 0:
                return OSVPPrivateAreaFragment.findMultiWindowPage(fragment);
        }
    }
}
