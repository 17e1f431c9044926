/*
 * Packages a video level change as a no-argument function. The player, channel, enabled flag and
 * level are captured at construction and passed on to setVideoLevelAndRestart when invoked.
 */
package hik.common.os.playersdk.stream.ez.device;

import hik.common.os.playersdk.stream.VideoLevel;

import kotlin.jvm.functions.Function0;

public final class EzVideoLevelChangeAction implements Function0 {
    public final EzDevicePreviewPlayer player;
    public final int channelNo;
    public final boolean enabled;
    public final VideoLevel level;

    @Override
    public final Object invoke() {
        EzDevicePreviewPlayer pl = this.player;
        boolean on = this.enabled;
        VideoLevel vl = this.level;
        int ch = this.channelNo;
        // The helper's result is returned unchanged, and the captured values are passed in the
        // order player, channel, flag, level.
        return EzDevicePreviewPlayer$changeVideoLevel$2.setVideoLevelAndRestart(pl, ch, on, vl);
    }

    public EzVideoLevelChangeAction(EzDevicePreviewPlayer player, int channelNo, boolean enabled, VideoLevel level) {
        this.player = player;
        this.channelNo = channelNo;
        this.enabled = enabled;
        this.level = level;
    }
}
