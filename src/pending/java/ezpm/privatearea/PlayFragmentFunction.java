/*
 * Kotlin Function2 that forwards two arguments, with the captured play fragment, to one of two
 * static OSVPPrivateAreaPlayFragment handlers chosen by r. It returns the handler's result.
 */
package ezpm.privatearea;

import hik.common.os.videoplayer.model.IOSVPPlayResource;
import hik.common.os.videoplayer.view.privatearea.OSVPPrivateAreaPlayFragment;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class PlayFragmentFunction implements Function2 {
    public final int r;
    public final OSVPPrivateAreaPlayFragment fragment;

    public PlayFragmentFunction(OSVPPrivateAreaPlayFragment fragment, int r) {
        this.r = r;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (r){

            default:
                // (int) p2 casts to Integer and then unboxes, so a null p2 throws
                // NullPointerException. This branch serves every r except 0.
                return OSVPPrivateAreaPlayFragment.onAddMoreCameraRequested(fragment,(IOSVPPlayResource) p1, (int)p2);

            case 0:
                return OSVPPrivateAreaPlayFragment.onPlayResourcesChanged(fragment, (List)p1, (List)p2);
        }
    }
}
