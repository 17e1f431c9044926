/*
 * Pairs one MonthBean with the list of DayBean cells for that month. Both are stored as the
 * references passed in, so changes made by callers show up here.
 */
package hik.common.os.calendarview;

import java.util.List;

public class MothDayGroup {

    /**
     * 月份
     */
    private MonthBean mMothDay;

    /**
     * List day
     */
    private List<DayBean> mDayBeans;


    public MothDayGroup(MonthBean mothDay, List<DayBean> dayBeans) {
        mMothDay = mothDay;
        mDayBeans = dayBeans;
    }

    public List<DayBean> getDayBeanList() {
        return mDayBeans;
    }

    public MonthBean getMothDay() {
        return mMothDay;
    }

    public void setDayBeanList(List<DayBean> dayBeans) {
        mDayBeans = dayBeans;
    }

    public void setMothDay(MonthBean mothDay) {
        mMothDay = mothDay;
    }


}
