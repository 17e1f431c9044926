/*
 * Adapts a one-argument Kotlin callback for the playback timer task. Type 0 passes a Long to
 * getPlayedTimeSource, and any other type passes a Calendar to onPlayedTimeTick. An argument of
 * the wrong class for its branch throws ClassCastException.
 */
package hik.common.os.videoplayer.view.palybackpanel;

import java.util.Calendar;

import kotlin.jvm.functions.Function1;

/**
 * 按 type 将计时回调分发到播放时间获取或时间刷新
 */
public final class PlaybackTimerTaskFunction implements Function1 {
    public final int type;
    public final OSVPPlaybackCompControl control;

    public PlaybackTimerTaskFunction(OSVPPlaybackCompControl control, int type) {
        this.type = type;
        this.control = control;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (type) {
            case 0:
                return OSVPPlaybackCompControl.OSDTimerTask.getPlayedTimeSource(control, (Long) p1);
            default:
                return OSVPPlaybackCompControl.OSDTimerTask.onPlayedTimeTick(control, (Calendar) p1);
        }
    }
}
