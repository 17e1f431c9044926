package hik.common.os.timebar;

import androidx.annotation.ColorInt;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * What callers may do with a line time bar: feed points and marks, move and limit the current
 * time, and style it.
 */
public interface ILineTimeBarController {

    void addMarkList(List<ITimeBarMark> markList);

    void addPointList(List<ITimeBarPoint> pointList);

    boolean getTouchDownFlag();

    void reset(Date curDate);

    void setCurrentTime(Date date);

    void setFrozen(boolean frozen);

    void setHeaderText(String headerText);

    void setLimitedTimeRange(Calendar startTime, Calendar endTime);

    void setMidLineColor(@ColorInt int color);

    void setMidTextColor(@ColorInt int color);

    void setMidTextSize(int size);

    void setOnTimeBarEventListener(OnTimeBarEventListener listener);

    void setScaleLineColor(@ColorInt int color);

    void setScaleTextColor(@ColorInt int color);

    void setScaleTextSize(int size);

    void setSegmentRectColor(@ColorInt int color);
}
