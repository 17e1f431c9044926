package hik.common.os.playersdk.analyze.define;

/**
 * One packet as the stream analysis library reports it (see AnalyzeDataLibrary, a plain stand-in:
 * the native analysis library is not in the project). Only the fields that FrameAnalyze reads.
 */
public class PACKET_INFO_EX {
    /** Packet type (Type.PACKET: file head, video I/P/B frame, audio ...). */
    public int nPacketType;
    /** 1 once the end of the file is reached. */
    public int dwFilePos;
    public int dwPacketSize;
    public int nYear;
    public int nMonth;
    public int nDay;
    public int nHour;
    public int nMinute;
    public int nSecond;
    /** Time stamp of the packet in milliseconds: low and high 32 bits. */
    public int dwTimeStamp;
    public int dwTimeStampHigh;

    public PACKET_INFO_EX() {
    }
}
