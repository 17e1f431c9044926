/*
 * Exposes a TimeBar through the ITimeBarController interface by forwarding each call to it with
 * the same arguments and returning its result unchanged. The class keeps no state of its own, so
 * every ordering, threading and validation rule is the TimeBar's; changing behaviour here means
 * changing TimeBar or adding logic before the forward.
 */
package hik.common.os.timebar;

import androidx.annotation.ColorInt;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

final class TimeBarController implements ITimeBarController {

    /**
     * Set once in the constructor and shared by every method; a null TimeBar is accepted here and
     * only throws NullPointerException on the first forwarded call.
     */
    private final TimeBar mTimeBar;

    public TimeBarController(TimeBar timeBar) {
        mTimeBar = timeBar;
    }

    @Override
    public void addMarkClusterStrategy(IMarkClusterStrategy strategy) {
        mTimeBar.addMarkClusterStrategy(strategy);
    }

    @Override
    public void addMarkList(List<ITimeBarMark> markList) {
        mTimeBar.addMarkList(markList);
    }

    @Override
    public void addSegmentList(String tag, List<ITimeBarSegment> segmentList) {
        mTimeBar.addSegmentList(tag, segmentList);
    }

    @Override
    public DrawScaleLevel getCurScaleLevel() {
        return mTimeBar.getCurScaleLevel();
    }

    @Override
    public Date getCurrentTime() {
        return mTimeBar.getCurrentTime();
    }

    @Override
    public int getFileCount(String tag) {
        // The only method whose target has a different name: the file count for a tag is whatever
        // TimeBar reports as the segment count for that tag.
        return mTimeBar.getSegmentCount(tag);
    }

    @Override
    public boolean getTouchDownFlag() {
        return mTimeBar.getTouchDownFlag();
    }

    @Override
    public boolean removeSegmentList(String tag) {
        return mTimeBar.removeSegmentList(tag);
    }

    @Override
    public void reset(Date curDate) {
        mTimeBar.reset(curDate);
    }

    @Override
    public void setClipMode(boolean isClipMode) {
        mTimeBar.setClipMode(isClipMode);
    }

    @Override
    public void setCurScaleLevel(DrawScaleLevel drawScaleLevel) {
        mTimeBar.setCurScaleLevel(drawScaleLevel);
    }

    @Override
    public void setCurrentTime(Date calendar) {
        mTimeBar.setCurrentTime(calendar);
    }

    @Override
    public void setFrozen(boolean frozen) {
        mTimeBar.setFrozen(frozen);
    }

    @Override
    public void setLimitedTimeRange(Calendar startTime, Calendar stopTime) {
        mTimeBar.setLimitedTimeRange(startTime, stopTime);
    }

    @Override
    public void setMidLineColor(@ColorInt int color) {
        mTimeBar.setMidLineColor(color);
    }

    @Override
    public void setMidTextColor(@ColorInt int color) {
        mTimeBar.setMidTextColor(color);
    }

    @Override
    public void setMidTextSize(int size) {
        mTimeBar.setMidTextSize(size);
    }

    @Override
    public void setOnTimeBarEventListener(OnTimeBarEventListener listener) {
        mTimeBar.setOnTimeBarEventListener(listener);
    }

    @Override
    public void setScaleLineColor(@ColorInt int color) {
        mTimeBar.setScaleLineColor(color);
    }

    @Override
    public void setScaleTextColor(@ColorInt int color) {
        mTimeBar.setScaleTextColor(color);
    }

    @Override
    public void setScaleTextSize(int size) {
        mTimeBar.setScaleTextSize(size);
    }

    @Override
    public void setSegmentRectColor(@ColorInt int color) {
        mTimeBar.setSegmentRectColor(color);
    }

    @Override
    public void updateCurTimeOnly(long timeMs) {
        // Takes a raw millisecond value instead of a Date and hands it over without conversion.
        mTimeBar.updateCurTimeOnly(timeMs);
    }
}
