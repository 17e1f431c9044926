package hik.common.os.hikcentral.widget.timebar;

import java.util.Calendar;

/**
 * One recorded segment of the time bar: its kind and its start and stop times, read in
 * milliseconds when the bar draws it.
 */
class SegmentRect {

    private final SEGMENT_TYPE mType;
    private final Calendar mStartTime;
    private final Calendar mStopTime;

    SegmentRect(SEGMENT_TYPE type, Calendar startTime, Calendar stopTime) {
        mType = type;
        mStartTime = startTime;
        mStopTime = stopTime;
    }

    SEGMENT_TYPE getType() {
        return mType;
    }

    long getStartTimeInMillis() {
        return mStartTime.getTimeInMillis();
    }

    long getStopTimeInMillis() {
        return mStopTime.getTimeInMillis();
    }
}
