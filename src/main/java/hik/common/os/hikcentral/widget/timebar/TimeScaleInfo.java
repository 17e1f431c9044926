/*
 * Immutable value holder implementing IDSTTimeSegment: the constructor stores a start and stop
 * time, a DST status and a time type, and each getter returns its field unchanged.
 */
package hik.common.os.hikcentral.widget.timebar;

public class TimeScaleInfo implements IDSTTimeSegment {
    private long startTime;

    /**
     * Exposed as getStopTime.
     */
    private long endTime;

    /**
     * Exposed as getDstStatus.
     */
    private int summerInfo;

    private int timeType;

    public TimeScaleInfo(long startTime, long endTime, int summerInfo, int timeType) {
        super();
        this.startTime = startTime;
        this.endTime = endTime;
        this.summerInfo = summerInfo;
        this.timeType = timeType;
    }

    @Override
    public int getDstStatus() {
        return summerInfo;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getStopTime() {
        return endTime;
    }

    @Override
    public int getTimeType() {
        return timeType;
    }
}
