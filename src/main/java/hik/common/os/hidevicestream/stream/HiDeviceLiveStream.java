package hik.common.os.hidevicestream.stream;

import hik.common.os.hidevicestream.param.DeviceLiveViewStreamParam;
import hik.common.os.hiplayer.player.stream.HiLiveViewStream;

/**
 * Plain stand-in for the device SDK's live-view stream (its native library is not in the
 * project): it keeps its parameters, so the player reads back the quality and key it asked for,
 * and receives no data.
 */
public class HiDeviceLiveStream extends HiLiveViewStream {

    private final DeviceLiveViewStreamParam mParam;

    public HiDeviceLiveStream(DeviceLiveViewStreamParam param) {
        mParam = param;
        mSecrectKey = param != null ? param.getSecurityKey() : null;
    }

    @Override
    public int getStreamQuality() {
        return mParam != null ? mParam.getQuality() : super.getStreamQuality();
    }
}
