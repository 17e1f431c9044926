/*
 * Pairs a timestamp with the GMT offset it is expressed in.
 */
package hik.common.os.hikcentral.widget.timebar;

public class XCTime {
    public XCTime() {

    }

    public long timeStamp;

    public long timeOffset;


    /**
     * Shifts the stamp by the offset change; from offset 0 to 3600, timeStamp drops by 3600.
     */
    public void toDateOfGmtOff(long GmtOff) {
        timeStamp -= (GmtOff - timeOffset);
        timeOffset = GmtOff;
    }


    public XCTime(long timeStamp, long timeOffset) {
        this.timeStamp = timeStamp;
        this.timeOffset = timeOffset;
    }
}
