/*
 * Supplies the start and stop of a time bar segment as Calendar values.
 */
package hik.common.os.hikcentral.widget.timebar;

import java.util.Calendar;

public interface ITimeSegment {
    /**
     * 获取时间轴上，时间片段的开始时间
     *
     * @return
     */
    Calendar getStartTime();
    /**
     * 获取时间轴上，时间片段的结束时间
     *
     * @return
     */
    Calendar getStopTime();
}
