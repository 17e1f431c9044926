package hik.common.os.hiplayer.param;

/**
 * An instant in epoch milliseconds with the zone offset (raw plus DST, milliseconds) it was taken in.
 */
public class XCTime {
    public long timeStamp;
    public int timeOffset;
}
