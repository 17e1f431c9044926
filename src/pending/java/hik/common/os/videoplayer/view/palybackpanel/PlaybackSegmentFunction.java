/*
 * Casts the argument to Integer and returns whatever commaSeparator gives for it.
 */
package hik.common.os.videoplayer.view.palybackpanel;

import kotlin.jvm.functions.Function1;

public final class PlaybackSegmentFunction implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        return OSVPPlaybackCompControl$filterTimeBarSegment$2.commaSeparator((Integer) p1);
    }
}
