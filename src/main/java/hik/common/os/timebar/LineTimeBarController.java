package hik.common.os.timebar;

import androidx.annotation.ColorInt;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Facade over the LineTimeBar view. Every call goes straight to the view.
 */
final class LineTimeBarController implements ILineTimeBarController {

    private final LineTimeBar mTimeBar;

    public LineTimeBarController(LineTimeBar timeBar) {
        mTimeBar = timeBar;
    }

    @Override
    public void addMarkList(List<ITimeBarMark> markList) {
        mTimeBar.addMarkList(markList);
    }

    @Override
    public void addPointList(List<ITimeBarPoint> pointList) {
        mTimeBar.addPointList(pointList);
    }

    @Override
    public boolean getTouchDownFlag() {
        return mTimeBar.getTouchDownFlag();
    }

    @Override
    public void reset(Date curDate) {
        mTimeBar.reset(curDate);
    }

    @Override
    public void setCurrentTime(Date date) {
        mTimeBar.setCurrentTime(date);
    }

    @Override
    public void setFrozen(boolean frozen) {
        mTimeBar.setFrozen(frozen);
    }

    @Override
    public void setHeaderText(String headerText) {
        mTimeBar.setHeaderText(headerText);
    }

    @Override
    public void setLimitedTimeRange(Calendar startTime, Calendar endTime) {
        mTimeBar.setLimitedTimeRange(startTime, endTime);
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
}
