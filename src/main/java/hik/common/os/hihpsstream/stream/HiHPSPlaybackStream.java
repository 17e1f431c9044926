package hik.common.os.hihpsstream.stream;

import hik.common.os.hihpsstream.param.HPSPlaybackStreamParam;
import hik.common.os.hiplayer.param.XCTime;
import hik.common.os.hiplayer.player.stream.HiPlaybackStream;

/**
 * Plain stand-in for the HPS SDK's playback stream (its native library is not in the project):
 * it keeps its parameters and receives no data, so a smooth drag has no stream to move.
 */
public class HiHPSPlaybackStream extends HiPlaybackStream {

    private final HPSPlaybackStreamParam mParam;

    public HiHPSPlaybackStream(HPSPlaybackStreamParam param) {
        mParam = param;
    }

    @Override
    public int getStreamQuality() {
        return mParam != null ? mParam.getStreamQuality() : super.getStreamQuality();
    }

    /**
     * Drag flag 1 while the time bar is dragged, 0 when the drag stops (as the players pass it).
     */
    public void setSmoothDrag(XCTime time, int dragFlag) {
    }
}
