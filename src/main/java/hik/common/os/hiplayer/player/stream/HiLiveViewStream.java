package hik.common.os.hiplayer.player.stream;

public class HiLiveViewStream extends HiStream {

    /**
     * Key of an encrypted stream, as given by the stream's parameters (null when not encrypted).
     */
    protected String mSecrectKey;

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

    public String getSecrectKey() {
        return mSecrectKey;
    }
}
