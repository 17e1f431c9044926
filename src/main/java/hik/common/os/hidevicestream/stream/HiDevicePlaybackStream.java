package hik.common.os.hidevicestream.stream;

import hik.common.os.hidevicestream.param.DevicePlaybackStreamParam;
import hik.common.os.hiplayer.player.stream.HiPlaybackStream;

/**
 * Plain stand-in for the device SDK's playback stream (its native library is not in the
 * project): it keeps its parameters and receives no data. No device session is ever opened, so
 * the SDK handle and the login id are -1 (the values the players read as "none").
 */
public class HiDevicePlaybackStream extends HiPlaybackStream {

    private final DevicePlaybackStreamParam mParam;

    public HiDevicePlaybackStream(DevicePlaybackStreamParam param) {
        mParam = param;
    }

    @Override
    public int getStreamQuality() {
        return mParam != null ? mParam.getQuality() : super.getStreamQuality();
    }

    public long getSdkHandle() {
        return -1L;
    }

    public int getUserId() {
        return -1;
    }
}
