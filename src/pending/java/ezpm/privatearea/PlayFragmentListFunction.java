/*
 * Kotlin Function1 that hands a received list, with the fragment and index captured at
 * construction, to a handler. It calls onUpdatePlayResourceResult when r is 0 and
 * onPlayModeResourcesReady otherwise.
 */
package ezpm.privatearea;

import hik.common.os.videoplayer.view.privatearea.OSVPPrivateAreaPlayFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PlayFragmentListFunction implements Function1 {
    public final int r;
    public final OSVPPrivateAreaPlayFragment fragment;
    /**
     * Fixed at construction and passed unchanged to either handler, so each instance serves a
     * single index.
     */
    public final int index;

    public PlayFragmentListFunction(OSVPPrivateAreaPlayFragment fragment, int index, int r) {
        this.r = r;
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1) {

        switch (r){
            default:

                return OSVPPrivateAreaPlayFragment.onPlayModeResourcesReady(fragment, index, (List) p1);
            case 0:
                return OSVPPrivateAreaPlayFragment.onUpdatePlayResourceResult(fragment, index, (List) p1);
        }

    }
}
