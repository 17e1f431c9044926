package hik.common.os.hiplayer.player.stream;

/**
 * Base of the streams the player pulls media from (live view, playback, walkie, broadcast). Each
 * stream counts the bytes it has received.
 */
public class HiStream {
    /**
     * Bytes received on this stream so far.
     */
    protected long mByteTraffic;

    public HiStream() {
    }

    public long getByteTraffic() {
        return mByteTraffic;
    }
}
