package hik.common.os.hiplayer.param;

/**
 * Transcoding settings of a stream: frame rate, bit rate (kbps) and resolution code.
 */
public class StreamConfig {
    public int fps;
    public int kbps;
    public int resolution;
}
