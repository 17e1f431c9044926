package hik.common.os.hismsstream.stream;

import hik.common.os.hiplayer.player.stream.HiWalkieStream;
import hik.common.os.hismsstream.param.SMSWalkieStreamParam;

/**
 * Plain stand-in for the SMS SDK's talk stream (its native library is not in the project): it
 * keeps its parameters and carries no sound.
 */
public class HiSMSWalkieStream extends HiWalkieStream {

    private final SMSWalkieStreamParam mParam;

    public HiSMSWalkieStream(SMSWalkieStreamParam param) {
        mParam = param;
    }
}
