/*
 * Decides whether a resource's daylight-saving or standard-time switch falls inside the window
 * mStartTime to mEndTime, and shifts timestamps by one hour around that switch.
 * setResourceDSTTimeInfo stores the IDSTInfo and builds the active IDSTTimeSegment from it. Every
 * range test and both transform methods then read that segment's status, start and stop. The
 * segment must be set before any isDst or currentTime method runs, because they dereference it
 * without a null check.
 */
package hik.common.os.hikcentral.widget.timebar;

public class DSTScaleManager {
    /**
     * 1H的毫秒值
     */
    public static final int HOUR_MILLS = 1 * 60 * 60 * 1000;
    /**
     * DST具体信息
     */
    private IDSTInfo mDSTInfo;
    /**
     * DST时间限制
     */
    public IDSTTimeSegment mDstTimeInfo;

    /**
     * Exclusive bounds of the window tested by getTodayDstInfo, so a begin time equal to either
     * bound does not count as inside.
     */
    public long mStartTime;
    public long mEndTime;

    /**
     * 当前时间是否等于标准时间段的结束时间
     *
     * @return
     */
    public boolean currentTimeEqualStandardEndTime(long time) {
        return isDstStandard() && (time == mDstTimeInfo.getStopTime());
    }

    /**
     * 是否在夏令时内
     *
     * @return
     */
    public boolean currentTimeInDayLightRange(long time) {
        // The daylight range includes its start, while the standard range below excludes it; both
        // exclude the stop time.
        return isDstDayLight() && (time >= mDstTimeInfo.getStartTime() && time < mDstTimeInfo.getStopTime());
    }

    /**
     * 是否在标准时间内
     *
     * @return
     */
    public boolean currentTimeInStandardRange(long time) {
        return isDstStandard() && (time > mDstTimeInfo.getStartTime() && time < mDstTimeInfo.getStopTime());
    }


    /**
     * 超过DST夏令时结束时间
     *
     * @param time
     * @return
     */
    public boolean currentTimeOverDaylightEndTime(long time) {
        return isDstDayLight() && (mDstTimeInfo.getStopTime() <= time);
    }

    /**
     * 超过DST夏令时开始时间
     *
     * @param time
     * @return
     */
    public boolean currentTimeOverDaylightStartTime(long time) {
        return isDstDayLight() && (mDstTimeInfo.getStartTime() <= time);
    }

    /**
     * 超过DST标准时间结束时间
     *
     * @param time
     * @return
     */
    public boolean currentTimeOverStandardEndTime(long time) {
        return isDstStandard() && (mDstTimeInfo.getStopTime() <= time);
    }

    /**
     * 超过DST标准时间开始时间
     *
     * @param time
     * @return
     */
    public boolean currentTimeOverStandardStartTime(long time) {
        return isDstStandard() && (mDstTimeInfo.getStartTime() <= time);
    }

    /**
     * 是否支持DST
     *
     * @return
     */
    public boolean enableDstAbility() {
        // Null-safe, unlike the isDst methods, because it reads the IDSTInfo rather than the
        // segment.
        return mDSTInfo != null
                && mDSTInfo.enableDST();
    }

    public IDSTInfo getDSTInfo() {
        return mDSTInfo;
    }

    /**
     * 获取该资源在今天是否存在DST
     *
     * @return
     */
    public int getTodayDstInfo() {
        IDSTInfo info = mDSTInfo;

        if (info != null && info.enableDST()) {
            // Daylight is tested first, so if both begin times lie in the window the result is
            // DST_DAYLIGHT.
            if (info.getDaylightBeginTime() > mStartTime && info.getDaylightBeginTime() < mEndTime) {
                return IDSTInfo.DST_DAYLIGHT;
            } else if (info.getStandardBeginTime() > mStartTime && info.getStandardBeginTime() < mEndTime) {
                return IDSTInfo.DST_STANDARD;
            }
        }
        return IDSTInfo.DST_NO;
    }

    /**
     * 此刻是否为夏令时/标准时间
     *
     * @return 是否处于夏令时或标准时间段
     */
    public boolean isDST() {
        return mDstTimeInfo.getDstStatus() != IDSTTimeSegment.DST_NO;
    }

    /**
     * 判断此刻是否为夏令时
     *
     * @return
     */
    public boolean isDstDayLight() {
        return mDstTimeInfo.getDstStatus() == IDSTTimeSegment.DST_DAYLIGHT;
    }

    /**
     * 判断此刻是否为标准时间
     *
     * @return
     */
    public boolean isDstStandard() {
        return mDstTimeInfo.getDstStatus() == IDSTTimeSegment.DST_STANDARD;
    }

    /**
     * 根据夏令时进行时间的还原
     *
     * @param time   XC时间轴的当前游标时间
     * @param offset XC时间轴的当前游标的时区偏移
     * @return
     */
    public long reTransformTimeByDst(long time, long offset) {
        // Reverses transformTimeByDst: a daylight-segment time at or after its start loses an
        // hour, and a standard-segment time at or after its stop gains one. A standard-segment
        // time from start up to stop also gains an hour when offset equals getDaylightOffest(),
        // e.g. start <= time < stop gives time + 3600000.
        if (currentTimeOverDaylightStartTime(time)) { //超过开始时间,则-1H
            return time - HOUR_MILLS;
        } else if (isDstStandard()) {
            if (currentTimeOverStandardEndTime(time)) { //超过结束时间，+1H
                return time + HOUR_MILLS;
            } else if (currentTimeOverStandardStartTime(time)) {
                if (offset == mDSTInfo.getDaylightOffest()) {
                    time = time + HOUR_MILLS;
                }
            }
        }
        return time;
    }

    /**
     * 设置DST信息
     *
     * @param DSTInfo
     */
    public void setDSTInfo(IDSTInfo DSTInfo) {
        mDSTInfo = DSTInfo;
    }

    /**
     * 设置DST时间信息
     *
     * @param segment
     */
    public void setDSTTimeInfo(IDSTTimeSegment segment) {
        mDstTimeInfo = segment;
    }

    /**
     * 根据当前资源更新DST信息
     *
     * @param dstInfo
     */
    public void setResourceDSTTimeInfo(IDSTInfo dstInfo) {
        mDSTInfo = dstInfo;
        updateDstInfo();
    }

    /**
     * 根据夏令时/标准时间对时间进行1H的调整
     */
    public long transformTimeByDst(long time) {
        // Only the daylight start is checked here, so a time past the daylight stop is still
        // shifted forward.
        if (currentTimeOverDaylightStartTime(time)) {//延后一小时
            time += HOUR_MILLS;
        } else if (currentTimeOverStandardEndTime(time)) { //提前一小时
            time -= HOUR_MILLS;
        }
        return time;
    }

    private void updateDstInfo() {
        // Starts from a zero-length DST_NO segment, so mDstTimeInfo is non-null even when DST is
        // off or no switch falls in the window.
        TimeScaleInfo dstSegment = new TimeScaleInfo(0, 0, IDSTTimeSegment.DST_NO, 0);
        if (mDSTInfo != null && mDSTInfo.enableDST()) {
            // getTodayDstInfo returns IDSTInfo constants, which are compared here with
            // IDSTTimeSegment ones; both interfaces define 0, 1 and 2 identically, which keeps the
            // match valid.
            int dstInfo = getTodayDstInfo();
            if (dstInfo == IDSTTimeSegment.DST_DAYLIGHT) {
                dstSegment = new TimeScaleInfo(mDSTInfo.getDaylightBeginTime(), mDSTInfo.getDaylightEndTime(), IDSTTimeSegment.DST_DAYLIGHT, mDSTInfo.getTimeType());
            } else if (dstInfo == IDSTTimeSegment.DST_STANDARD) {
                dstSegment = new TimeScaleInfo(mDSTInfo.getStandardBeginTime(), mDSTInfo.getStandardEndTime(), IDSTTimeSegment.DST_STANDARD, mDSTInfo.getTimeType());
            }
        }
        setDSTTimeInfo(dstSegment);
    }
}
