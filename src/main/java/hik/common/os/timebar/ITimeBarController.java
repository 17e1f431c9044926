package hik.common.os.timebar;

import androidx.annotation.ColorInt;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * What callers may do with a time bar: feed segments and marks, move and limit the current time,
 * zoom, and style it.
 */
public interface ITimeBarController {

    void addMarkClusterStrategy(IMarkClusterStrategy strategy);

    void addMarkList(List<ITimeBarMark> markList);

    void addSegmentList(String tag, List<ITimeBarSegment> segmentList);

    DrawScaleLevel getCurScaleLevel();

    Date getCurrentTime();

    int getFileCount(String tag);

    boolean getTouchDownFlag();

    boolean removeSegmentList(String tag);

    void reset(Date curDate);

    void setClipMode(boolean isClipMode);

    void setCurScaleLevel(DrawScaleLevel drawScaleLevel);

    void setCurrentTime(Date calendar);

    void setFrozen(boolean frozen);

    void setLimitedTimeRange(Calendar startTime, Calendar stopTime);

    void setMidLineColor(@ColorInt int color);

    void setMidTextColor(@ColorInt int color);

    void setMidTextSize(int size);

    void setOnTimeBarEventListener(OnTimeBarEventListener listener);

    void setScaleLineColor(@ColorInt int color);

    void setScaleTextColor(@ColorInt int color);

    void setScaleTextSize(int size);

    void setSegmentRectColor(@ColorInt int color);

    void updateCurTimeOnly(long timeMs);
}
