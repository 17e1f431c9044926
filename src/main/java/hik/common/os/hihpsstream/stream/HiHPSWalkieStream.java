package hik.common.os.hihpsstream.stream;

import hik.common.os.hihpsstream.param.HPSWalkieStreamParam;
import hik.common.os.hiplayer.player.stream.HiWalkieStream;

/**
 * Plain stand-in for the HPS SDK's talk stream (its native library is not in the project): it
 * keeps its parameters and carries no sound.
 */
public class HiHPSWalkieStream extends HiWalkieStream {

    private final HPSWalkieStreamParam mParam;

    public HiHPSWalkieStream(HPSWalkieStreamParam param) {
        mParam = param;
    }
}
