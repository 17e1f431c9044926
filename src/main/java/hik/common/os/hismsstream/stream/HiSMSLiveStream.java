package hik.common.os.hismsstream.stream;

import hik.common.os.hiplayer.player.stream.HiLiveViewStream;
import hik.common.os.hismsstream.param.SMSLiveViewStreamParam;
import hik.common.os.hismsstream.param.SMSLiveViewWeakStreamParam;

/**
 * Plain stand-in for the SMS SDK's live-view stream (its native library is not in the project):
 * it keeps the quality and key of its parameters, so the player reads back what it asked for,
 * and receives no data.
 */
public class HiSMSLiveStream extends HiLiveViewStream {

    private final int mQuality;

    public HiSMSLiveStream(SMSLiveViewStreamParam param) {
        mQuality = param != null ? param.getQuality() : 0;
        mSecrectKey = param != null ? param.getSecretKey() : null;
    }

    public HiSMSLiveStream(SMSLiveViewWeakStreamParam param) {
        mQuality = param != null ? param.getQuality() : 0;
        mSecrectKey = param != null ? param.getSecretKey() : null;
    }

    @Override
    public int getStreamQuality() {
        return mQuality;
    }
}
