package hik.common.os.hihpsstream.stream;

import hik.common.os.hihpsstream.param.HPSLiveViewStreamParam;
import hik.common.os.hiplayer.player.stream.HiLiveViewStream;

/**
 * Plain stand-in for the HPS SDK's live-view stream (its native library is not in the project):
 * it keeps its parameters, so the player reads back the quality and key it asked for, and
 * receives no data.
 */
public class HiHPSLiveStream extends HiLiveViewStream {

    private final HPSLiveViewStreamParam mParam;

    public HiHPSLiveStream(HPSLiveViewStreamParam param) {
        mParam = param;
        mSecrectKey = param != null ? param.getSecretKey() : null;
    }

    @Override
    public int getStreamQuality() {
        return mParam != null ? mParam.getQuality() : super.getStreamQuality();
    }
}
