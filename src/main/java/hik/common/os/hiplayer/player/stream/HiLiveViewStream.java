package hik.common.os.hiplayer.player.stream;

public class HiLiveViewStream extends HiStream {

    public HiLiveViewStream() {
    }

    /**
     * Takes a quality as well as type and info, unlike the audio streams.
     */
    public HiLiveViewStream(int type, int quality, String info) {
    }

    public int getStreamQuality() {
        return 0;
    }
}
