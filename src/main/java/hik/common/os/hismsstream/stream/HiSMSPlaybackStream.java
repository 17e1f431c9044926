package hik.common.os.hismsstream.stream;

import hik.common.os.hiplayer.player.stream.HiPlaybackStream;
import hik.common.os.hismsstream.param.SMSPlaybackStreamParam;

/**
 * Plain stand-in for the SMS SDK's playback stream (its native library is not in the project):
 * it keeps its parameters and receives no data.
 */
public class HiSMSPlaybackStream extends HiPlaybackStream {

    private final SMSPlaybackStreamParam mParam;

    public HiSMSPlaybackStream(SMSPlaybackStreamParam param) {
        mParam = param;
    }

    @Override
    public int getStreamQuality() {
        return mParam != null ? mParam.getStreamQuality() : super.getStreamQuality();
    }
}
