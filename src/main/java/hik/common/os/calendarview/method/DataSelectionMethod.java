/*
 * Turns clicks on a grid of month groups of DayBean cells into display states for single-day,
 * date-range and whole-week selection. customSelection and weeklySelection first reset every
 * cell's state and bgState and re-run isWeekend, which marks weekends and stores each day's row
 * within its month; dailySelection reuses the weekend flag already stored on each cell. Each mode
 * then marks the chosen days: state 1 means selected and state 2 weekend, and bgState 18, 17 and
 * 19 mark the start, middle and end of a highlighted span. The range mode keeps its start and end
 * grid indices between calls, so each click builds on the previous one. The getters expose the
 * start and end beans left by the last call.
 */
package hik.common.os.calendarview.method;

import hik.common.os.calendarview.DayBean;
import hik.common.os.calendarview.MothDayGroup;

import java.util.Calendar;
import java.util.List;

/**
 * 类介绍：如何定制化日历显示,即逻辑处理
 * @ClassName: DataSelectionMethod
 * @Description: 处理日历的显示逻辑
 */
public class DataSelectionMethod {
    /**
     * 每周的天数
     */
    private final int WEEKDAYS = 7;

    /**
     * 第一次选择,选中的是一个二维数组的下标
     */
    private int firstI = -1;
    /**
     * With firstI, the index of the month group (i) and of the day within that group (j) of the
     * range start; -1 means no start is set.
     */
    private int firstJ = -1;
    /**
     * 第二次选择,选中的是一个二维数组的下标
     */
    private int secondI = -1;
    /**
     * -1 means the range has no end yet; customSelection treats any other value as a finished
     * range and clears it on the next click.
     */
    private int secondJ = -1;

    /**
     * 周第一天
     */
    private int mCalendarWeekSorting = Calendar.SUNDAY;
    /**
     * Start and end of the current selection as grid cells, read back through the getters; the
     * selection methods also change their bgState directly through these references.
     */
    private DayBean startDayBean;
    private DayBean endDayBean;

    /**
     * 周的最后一天
     */
    private DayBean weeklyendDayBean;

    /**
     * 只选了起点时记录的日期,下次选择时用来比较
     */
    private DayBean customDayBean;

    /**
     * 判断是否是同一天
     */
    private boolean isSameDay(DayBean day1, DayBean day2) {
        // A null on either side counts as a different day, so an unset start or end never matches
        // a grid cell.
        if (day1 == null || day2 == null) {
            return false;
        }

        return (day1.getYear() == day2.getYear() && day1.getMonth() == day2.getMonth() && day1.getDay() == day2
            .getDay());
    }

    /**
     * 重设firstI和firstJ还有起始dayBean
     */
    private void resetCustomIAndDaybean() {
        // Clears only the indices and the start and end beans; callers clear customDayBean
        // themselves where it is needed.
        firstI = -1;
        firstJ = -1;
        secondI = -1;
        secondJ = -1;
        startDayBean = null;
        endDayBean = null;
    }

    /**
     * 日期范围选择,第一次点击为起点,第二次点击为终点
     */
    public void customSelection(Calendar calendarFrom, List<MothDayGroup> daylist, DayBean endBean,
            boolean isResetSecond) {

        // A pending start later than the new click (compared by year, then month, then day) is
        // dropped with the whole selection, so the click becomes a new start instead of an end. A
        // click on the same day as the pending start is kept and later becomes a one-day range.
        if (customDayBean != null) {
            if (customDayBean.getYear() == endBean.getYear()) {
                if (customDayBean.getMonth() == endBean.getMonth()) {

                    if (customDayBean.getDay() > endBean.getDay()) {
                        resetCustomIAndDaybean();
                        customDayBean = null;
                    }
                } else {
                    if (customDayBean.getMonth() > endBean.getMonth()) {
                        resetCustomIAndDaybean();
                        customDayBean = null;
                    }
                }
            } else {
                if (customDayBean.getYear() > endBean.getYear()) {
                    resetCustomIAndDaybean();
                    customDayBean = null;
                }
            }
        }

        // A finished range is cleared here, so a third click starts a new range.
        if (secondI != -1 && secondJ != -1) {
            resetCustomIAndDaybean();
        }

        int listSize = daylist.size();
        //1、先遍历所有天，设置初始日期的state状态
        for (int i = 0; i < listSize; i++) {
            MothDayGroup mothDayGroup = daylist.get(i);
            int size = mothDayGroup.getDayBeanList().size();
            for (int j = 0; j < size; j++) {
                DayBean dayBean = mothDayGroup.getDayBeanList().get(j);
                //先初始化星期六日等状态
                dayBean.setState(0);
                dayBean.setBgState(0);
                //星期六日设置
                isWeekend(dayBean);

                //还原最后的日期值
                if (isSameDay(endBean, dayBean)) {
                    // The clicked day is written to calendarFrom at midnight so the caller can
                    // read the chosen date from it.
                    calendarFrom.set(Calendar.YEAR, dayBean.getYear());
                    calendarFrom.set(Calendar.MONTH, dayBean.getMonth());
                    calendarFrom.set(Calendar.DATE, dayBean.getDay());
                    calendarFrom.set(Calendar.HOUR_OF_DAY, 0);
                    calendarFrom.set(Calendar.MINUTE, 0);
                    calendarFrom.set(Calendar.SECOND, 0);

                    if (firstI != -1 && firstJ != -1) {
                        // Grid order is group index first, then day index, and a click after the
                        // start becomes the end. Example: start at (0, 20) and a click at (1, 3)
                        // give end (1, 3).
                        if (firstI < i || firstI == i && firstJ < j) {
                            //已经有起始时间了,第二次设置终点
                            secondI = i;
                            secondJ = j;
                            endDayBean = dayBean;
                        } else if (firstI > i || firstI == i && (firstJ == j || firstJ > j)) {
                            //已经有起始时间了,这次的点在起点之前,交换起点和终点
                            secondI = firstI;
                            secondJ = firstJ;
                            firstI = i;
                            firstJ = j;
                            endDayBean = startDayBean;
                            startDayBean = dayBean;
                        }
                    }

                    // Still having no end means this is the first click, so the clicked day
                    // becomes the start and is shown selected.
                    if (secondI == -1 && secondJ == -1) {
                        //设置起点
                        firstI = i;
                        firstJ = j;
                        dayBean.setState(1);
                        startDayBean = dayBean;
                    }
                }
            }
        }

        //2、设置起始天和结束天的状态,以及周六日
        if (firstI != -1 && firstJ != -1 && secondI != -1 && secondJ != -1) {
            // Only groups from the start's index to the end's index are walked; all others keep
            // the reset state from the first pass.
            for (int i = 0; i < listSize; i++) {
                if (i > secondI) {
                    break;
                }

                if (i < firstI) {
                    continue;
                }

                MothDayGroup mothDayGroup = daylist.get(i);
                int size = mothDayGroup.getDayBeanList().size();
                for (int j = 0; j < size; j++) {
                    DayBean dayBean = mothDayGroup.getDayBeanList().get(j);
                    // A one-day range shows as selected without span background, and nothing else
                    // in that group needs marking.
                    if (i == firstI && i == secondI && j == firstJ && j == secondJ) {
                        dayBean.setState(1);
                        dayBean.setBgState(0);
                        break;
                    }

                    if (i == firstI && j == firstJ) {
                        //起始天
                        dayBean.setState(1);
                        // bgState 18 marks the start, 19 the end, and 17 every day between them.
                        dayBean.setBgState(18);
                        startDayBean = dayBean;
                    } else if (i == secondI && j == secondJ) {
                        //终点天
                        dayBean.setState(1);
                        dayBean.setBgState(19);
                        endDayBean = dayBean;
                    }

                    // Groups lying wholly between the start and end groups are marked except for
                    // their day-0 padding cells.
                    if (firstI < i && i < secondI) {
                        //day为0的是每个月1日之前的空box,不能设置点击状态
                        if (dayBean.getDay() != 0) {
                            dayBean.setState(1);
                            dayBean.setBgState(17);
                        }
                    }

                    // Start and end in the same group: only the indices strictly between them are
                    // marked.
                    if (firstI == i && secondI == i && firstJ < j && j < secondJ) {
                        //当月起始天到结束天的中间所有天要设置状态
                        dayBean.setState(1);
                        dayBean.setBgState(17);
                    }

                    // Start group when the end lies in a later group: every real day after the
                    // start is marked.
                    if (firstI == i && i != secondI && firstJ < j) {
                        //当月起始天到最后一天
                        //day为0的是每个月1日之前的空box,不能设置点击状态
                        if (dayBean.getDay() != 0) {
                            dayBean.setState(1);
                            dayBean.setBgState(17);
                        }
                    }

                    // End group when the start lies in an earlier group: every real day before the
                    // end is marked.
                    if (firstI != i && i == secondI && j < secondJ) {
                        //结束月的第一天到结束天之间的所有天要设置状态
                        //day为0的是每个月1日之前的空box,不能设置点击状态
                        if (dayBean.getDay() != 0) {
                            dayBean.setState(1);
                            dayBean.setBgState(17);
                        }
                    }
                }
            }
        }

        if (isResetSecond) {
            // With isResetSecond the end indices become non-negative, so customDayBean is cleared
            // below and the next call clears the selection at the finished-range check and starts
            // over.
            secondI = 1;
            secondJ = 1;
        }

        //只选了起点时记录下来,以便下次选择比较
        if (secondI != -1 && secondJ != -1) {
            // After a finished range nothing is pending; after a single click the clicked day is
            // remembered for the comparison at the top of the next call.
            customDayBean = null;
        } else if (secondI == -1 && secondJ == -1) {
            customDayBean = endBean;
        }
    }

    /**
     * 单选,设置指定日期为选中态
     *
     * @param calendarFrom
     * @param mList
     * @param dayBean
     */
    public void dailySelection(Calendar calendarFrom, List<MothDayGroup> mList, DayBean dayBean) {
        // A null dayBean leaves every cell and calendarFrom untouched.
        if (dayBean != null) {
            Calendar calendarTo = Calendar.getInstance();
            calendarTo.add(Calendar.YEAR, dayBean.getYear());
            calendarTo.add(Calendar.MONTH, dayBean.getMonth());

            for (MothDayGroup mothDayGroup : mList) {
                List<DayBean> dayList = mothDayGroup.getDayBeanList();
                for (DayBean day : dayList) {
                    //设置默认状态
                    day.setState(0);
                    day.setBgState(0);
                    //星期六日设置
                    if (day.isWeekEnd()) {
                        // The weekend flag stored on the cell by an earlier isWeekend call is
                        // reused here rather than recomputed.
                        day.setState(2);
                    }

                    // Only the matching cell is selected and written to calendarFrom at midnight;
                    // startDayBean receives the passed bean rather than the grid cell, and
                    // endDayBean keeps whatever the last call left.
                    if (isSameDay(dayBean, day)) {
                        day.setState(1);
                        //把点击日期的时间(时分秒全设置为0)赋给calendarFrom
                        calendarFrom.set(Calendar.YEAR, day.getYear());
                        calendarFrom.set(Calendar.MONTH, day.getMonth());
                        calendarFrom.set(Calendar.DATE, day.getDay());
                        calendarFrom.set(Calendar.HOUR_OF_DAY, 0);
                        calendarFrom.set(Calendar.MINUTE, 0);
                        calendarFrom.set(Calendar.SECOND, 0);

                        day.setState(1);
                        startDayBean = dayBean;
                    }
                }

            }
        }
    }

    /**
     * 获取结束Bean
     *
     * @return
     */
    public DayBean getEndDayBean() {
        // Holds the end left by the last range or week selection; dailySelection does not change
        // it.
        return endDayBean;
    }

    /**
     * 获取起始bean
     *
     * @return
     */
    public DayBean getStartDayBean() {
        // Set by all three selection modes; in daily mode it is the bean passed in rather than the
        // grid cell.
        return startDayBean;
    }

    /**
     * 判断日历box是否是周日或周六
     *
     * @param day
     */
    @SuppressWarnings("PMD.SwitchStmtsShouldHaveDefault")
    public void isWeekend(DayBean day) {
        // Computes the day's row within its month grid. DAY_OF_WEEK_IN_MONTH counts blocks of
        // seven from the 1st (days 1-7 give 1, days 8-14 give 2), so the value is raised by one
        // when the day's weekday comes before the month's first weekday in the chosen week order.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, day.getYear());
        calendar.set(Calendar.MONTH, day.getMonth());
        calendar.set(Calendar.DATE, day.getDay());
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        int weekInMonth = calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH);

        Calendar firstDayCalendar = Calendar.getInstance();
        firstDayCalendar.set(Calendar.YEAR, day.getYear());
        firstDayCalendar.set(Calendar.MONTH, day.getMonth());
        //设置成每个月的第一天：1
        firstDayCalendar.set(Calendar.DAY_OF_MONTH, 1);

        int firstDayOfweek = firstDayCalendar.get(Calendar.DAY_OF_WEEK);

        // Week orders other than Sunday, Monday and Saturday leave the row number stored on the
        // day unchanged.
        switch (mCalendarWeekSorting) {
        case Calendar.SUNDAY:
            //按照周日开始排序
            //Day_OF_WEEK是1代表周日，七代表周六
            if (firstDayOfweek > week) {
                // Example: a month starts on Wednesday (4); Sunday the 5th has week 1 and
                // weekInMonth 1, and 4 > 1 gives row 2, while Wednesday the 1st stays in row 1.
                day.setDayOfWeekInMonth(weekInMonth + 1);
            } else {
                day.setDayOfWeekInMonth(weekInMonth);
            }
            break;
        case Calendar.MONDAY:
            //按照周一开始排序
            //Day_OF_WEEK是2代表周一，七代表周六，1代表周日
            if (week != Calendar.SUNDAY && firstDayOfweek > week) {
                day.setDayOfWeekInMonth(weekInMonth + 1);
            } else if (firstDayOfweek == Calendar.SUNDAY) {
                // In a month that begins on Sunday, that Sunday sits alone in row 1, so every
                // other weekday in its block of seven moves down one row; Monday the 2nd gets row
                // 2.
                if (week == Calendar.SUNDAY) {
                    day.setDayOfWeekInMonth(weekInMonth);
                } else {
                    day.setDayOfWeekInMonth(weekInMonth + 1);
                }
            } else {
                day.setDayOfWeekInMonth(weekInMonth);
            }
            break;
        case Calendar.SATURDAY:
            //按照周六开始排序
            if (firstDayOfweek <= week && week != Calendar.SATURDAY) {
                // Saturday opens a new row, so Saturdays and days before the month's first weekday
                // move down one. Example: a month starts on Monday; Saturday the 6th has
                // weekInMonth 1 and gets row 2.
                day.setDayOfWeekInMonth(weekInMonth);
            } else {
                day.setDayOfWeekInMonth(weekInMonth + 1);
            }
            break;
        }

        // Only Saturday and Sunday are touched here; other days keep the state and flag they
        // already had.
        if (week == Calendar.SUNDAY || week == Calendar.SATURDAY) {
            day.setWeekEnd(true);
            day.setState(2);
        }
    }

    /**
     * 设置日历框以那天为准,一周显示从周几开始
     *
     * @param weekSorting 1周日、2周一、7周六
     */
    public void setCalendarWeekSorting(int weekSorting) {
        // Takes a Calendar day-of-week constant; row numbers already stored on cells change only
        // when isWeekend runs on them again.
        this.mCalendarWeekSorting = weekSorting;
    }

    /**
     * 按周选择
     */
    public void weeklySelection(Calendar calendar, List<MothDayGroup> mList, DayBean dayBean) {
        // A null calendar or dayBean, or an empty list, leaves everything unchanged.
        if (calendar != null && dayBean != null && !mList.isEmpty()) {
            int mSize = mList.size();
            // Start, end and the running row end are cleared, so nothing from a range or an
            // earlier week survives.
            startDayBean = null;
            endDayBean = null;
            weeklyendDayBean = null;

            //选中的周跨到下个月时,记录选中日期所在月份的下标和已选中的天数
            int thisWeekAfterChoice = -1;
            int thisWeekChoiceDay = -1;
            for (int i = 0; i < mSize; i++) {
                MothDayGroup mothDayGroup = mList.get(i);
                int size = mothDayGroup.getDayBeanList().size();
                // count is how many days of the clicked row this group holds; markChosePositon
                // becomes this group's index only when the group contains the clicked day.
                int count = 0;
                int markChosePositon = -1;
                for (int j = 0; j < size; j++) {
                    DayBean day = mothDayGroup.getDayBeanList().get(j);
                    //默认设置成普通黑色文字
                    day.setState(0);
                    day.setBgState(0);
                    // Recomputes this cell's row number before it is compared with the clicked
                    // day's row.
                    isWeekend(day);

                    //1、显示选中点击的日期,标记选中的地方
                    if (isSameDay(dayBean, day)) {
                        day.setState(1);
                        markChosePositon = i;
                        //把点击日期的时间(时分秒全设置为0)赋给calendar
                        calendar.set(Calendar.YEAR, day.getYear());
                        calendar.set(Calendar.MONTH, day.getMonth());
                        calendar.set(Calendar.DATE, day.getDay());
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                    }

                    //2、选中按周的选择
                    if (dayBean.getYear() == day.getYear() && dayBean.getMonth() == day.getMonth() && dayBean
                        .getDayOfWeekInMonth() == day.getDayOfWeekInMonth()) {
                        //同一个月,同一周
                        day.setState(1);
                        // Cells with the same year, month and row as the clicked day form the
                        // chosen week; the comparison uses the row number already stored on
                        // dayBean. The first match gets 18 and becomes the start, a seventh match
                        // gets 19 and becomes the end, and the others keep 17.
                        day.setBgState(17);
                        count++;

                        if (count == WEEKDAYS) {
                            day.setBgState(19);
                            //选中的是完整的周
                            endDayBean = day;

                        } else if (count == 1) {
                            day.setBgState(18);
                            //同一周的第一天,标记这个点
                            startDayBean = day;
                        }

                        //记录同一周的最后一天
                        weeklyendDayBean = day;
                    }
                }
                //选中的周在本月不完整时补齐
                if (markChosePositon != -1 && count != WEEKDAYS && count != 0) {
                    // A partial row in the clicked day's group is completed from a neighbouring
                    // group: if the clicked day is the 7th or later, the row is taken to continue
                    // in the next group; otherwise it continues back into the previous group.
                    if (i < mSize) {
                        if (dayBean.getDay() >= WEEKDAYS) {
                            //所在周的剩余天在下个月,记录下来
                            thisWeekAfterChoice = i;
                            thisWeekChoiceDay = count;
                        } else {
                            // With the clicked day in the first group there is no previous group,
                            // so the start stays on this month's first matched day.
                            if (i > 0) {
                                //所在周的前几天在上个月,重置开始天
                                int surplusWeekCurrent = WEEKDAYS - count;
                                //从上个月最后一天向前补齐
                                MothDayGroup day2 = mList.get(i - 1);
                                int allDay2 = day2.getDayBeanList().size();
                                int currentCount = 0;
                                // Walks the previous group from its last cell down to index 1,
                                // skipping day-0 padding, and marks the missing 7 - count days.
                                // Example: with a Sunday-first week and a month starting on
                                // Thursday, the row holds the 1st to 3rd, so 4 days are needed; in
                                // a 30-day previous month the 30th down to the 27th get 17, then
                                // the 27th gets 18 and becomes the start.
                                for (int j = allDay2 - 1; j > 0; j--) {
                                    DayBean day3 = day2.getDayBeanList().get(j);
                                    if (day3.getDay() != 0) {
                                        ++currentCount;
                                        day3.setState(1);
                                        day3.setBgState(17);
                                    }

                                    if (currentCount == surplusWeekCurrent) {
                                        //重置点击日期的起始高亮标记点
                                        startDayBean.setBgState(17);

                                        //修改开始高亮日期
                                        day3.setBgState(18);
                                        startDayBean = day3;
                                        break;
                                    }
                                }
                            }

                            //结束天点击高亮
                            endDayBean = weeklyendDayBean;
                            // The row's last matched day becomes the end; when it is also the
                            // start, the span background is removed.
                            endDayBean.setState(1);
                            endDayBean.setBgState(19);

                            if (isSameDay(startDayBean, endDayBean)) {
                                endDayBean.setBgState(0);
                            }
                        }
                    }
                }

                //选中这一周后,给endDayBean赋值,显示出来
                if (thisWeekAfterChoice != -1 && thisWeekChoiceDay != -1) {
                    // This branch runs only when the recorded group is also the last group, so a
                    // row cut off at the end of the list ends on its last matched day, with no
                    // span background when just one day matched.
                    if (i + 1 == mSize && thisWeekAfterChoice + 2 != mSize) {
                        //全部遍历结束,给最后结束天标记颜色,置位
                        weeklyendDayBean.setState(1);
                        weeklyendDayBean.setBgState(19);

                        endDayBean = weeklyendDayBean;
                        if (count == 1) {
                            endDayBean.setBgState(0);
                        }

                        thisWeekAfterChoice = -1;
                        thisWeekChoiceDay = -1;
                    } else if (thisWeekAfterChoice + 1 == i) {
                        //在下个月补齐剩余的天
                        int surplusWeek = WEEKDAYS - thisWeekChoiceDay;

                        int allDay = mothDayGroup.getDayBeanList().size();
                        //高亮标记endDayBean
                        int currentCount = 0;
                        // This group was already reset by its own pass above, so marking its first
                        // 7 - count real days here is not undone. Example: the clicked row holds
                        // the 28th to 30th, so the next month's 1st to 4th are marked and the 4th
                        // gets 19 and becomes the end.
                        for (int j = 0; j < allDay; j++) {
                            DayBean day4 = mothDayGroup.getDayBeanList().get(j);
                            if (day4.getDay() != 0) {
                                ++currentCount;
                                day4.setState(1);
                                day4.setBgState(17);
                            }

                            if (currentCount == surplusWeek) {
                                //找到结束高亮天,并标记颜色
                                day4.setBgState(19);
                                endDayBean = day4;
                                break;
                            }
                        }

                        // Cleared so that no later group is marked as well.
                        thisWeekAfterChoice = -1;
                        thisWeekChoiceDay = -1;
                    }
                }
            }
        }
    }

    /**
     * 判断日历box是否是周日或周六
     *
     * @param day
     * @param monthTotalDay 为0时不计算所在的周
     */
    @SuppressWarnings("PMD.SwitchStmtsShouldHaveDefault")
    public void isWeekend(DayBean day, int monthTotalDay) {
        // Same weekday and row computation as the single-argument isWeekend, except that a
        // monthTotalDay of 0 skips the row number and only the weekend marking below runs.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, day.getYear());
        calendar.set(Calendar.MONTH, day.getMonth());
        calendar.set(Calendar.DATE, day.getDay());
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        int weekInMonth = calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH);

        Calendar firstDayCalendar = Calendar.getInstance();
        firstDayCalendar.set(Calendar.YEAR, day.getYear());
        firstDayCalendar.set(Calendar.MONTH, day.getMonth());
        //设置成每个月的第一天：1
        firstDayCalendar.set(Calendar.DAY_OF_MONTH, 1);

        int firstDayOfweek = firstDayCalendar.get(Calendar.DAY_OF_WEEK);

        if (monthTotalDay != 0) {
            switch (mCalendarWeekSorting) {
            case Calendar.SUNDAY:
                //按照周日开始排序
                //Day_OF_WEEK是1代表周日，七代表周六
                if (firstDayOfweek > week) {
                    day.setDayOfWeekInMonth(weekInMonth + 1);
                } else {
                    day.setDayOfWeekInMonth(weekInMonth);
                }
                break;
            case Calendar.MONDAY:
                //按照周一开始排序
                //Day_OF_WEEK是2代表周一，七代表周六，1代表周日
                if (week != Calendar.SUNDAY && firstDayOfweek > week) {
                    day.setDayOfWeekInMonth(weekInMonth + 1);
                } else if (firstDayOfweek == Calendar.SUNDAY) {
                    if (week == Calendar.SUNDAY) {
                        day.setDayOfWeekInMonth(weekInMonth);
                    } else {
                        day.setDayOfWeekInMonth(weekInMonth + 1);
                    }
                } else {
                    day.setDayOfWeekInMonth(weekInMonth);
                }
                break;
            case Calendar.SATURDAY:
                //按照周六开始排序
                if (firstDayOfweek <= week && week != Calendar.SATURDAY) {
                    day.setDayOfWeekInMonth(weekInMonth);
                } else {
                    day.setDayOfWeekInMonth(weekInMonth + 1);
                }
                break;
            }
        }

        if (week == Calendar.SUNDAY || week == Calendar.SATURDAY) {
            day.setWeekEnd(true);
            day.setState(2);
        }
    }
}
