/*
 * Kotlin Function1 that passes an observed value and the captured play fragment to a handler. It
 * calls onPlayModeObserved when r is 0 and onSplitModeObserved for any other r.
 */
package ezpm.privatearea;

import hik.common.os.videoplayer.view.privatearea.OSVPPrivateAreaPlayFragment;
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode;

import kotlin.jvm.functions.Function1;

public final class PlayFragmentFunction1 implements Function1 {
    public final int r;
    public final OSVPPrivateAreaPlayFragment fragment;

    public PlayFragmentFunction1(OSVPPrivateAreaPlayFragment fragment, int r) {
        this.r = r;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {

        switch (r){
            default:
                return OSVPPrivateAreaPlayFragment.onSplitModeObserved(fragment, (WindowSplitMode) p1);
            case 0:
                // Casts to Integer rather than int, so the value stays boxed and is not unboxed
                // here.
                return OSVPPrivateAreaPlayFragment.onPlayModeObserved(fragment, (Integer) p1);
        }

    }
}
