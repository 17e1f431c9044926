/*
 * Pairs one MonthBean with the list of DayBean cells for that month, as a plain holder whose
 * getters return exactly the objects last passed in through the constructor or setters.
 */
package hik.common.os.hikcentral.widget.calendar;

import java.util.List;

/**
 * 月和天关系数据组.
 * 
 */
public class MothDayGroup
{
    /**
     * 月数据.
     */
    private MonthBean mMothDay;
    
    /**
     * 天数据.
     */
    private List<DayBean> mDayBeans;
    
    /**
     * 月天对象.
     * 
     * @param mothDay
     * @param dayBeans
     */
    public MothDayGroup(MonthBean mothDay, List<DayBean> dayBeans)
    {
        super();
        this.mMothDay = mothDay;
        this.mDayBeans = dayBeans;
    }
    
    /**
     * 获取天列表.
     * 
     * @return 天列表
     */
    public List<DayBean> getDayBeanList()
    {
        return mDayBeans;
    }
    
    /**
     * 获取月对象.
     * 
     * @return 月对象
     */
    public MonthBean getMothDay()
    {
        return mMothDay;
    }
    
    /**
     * 设置天列表.
     * 
     * @param dayBeans
     */
    public void setDayBeanList(List<DayBean> dayBeans)
    {
        // Stores the caller's list itself, so later edits to that list show through
        // getDayBeanList.
        this.mDayBeans = dayBeans;
    }
    
    /**
     * 设置月对象.
     * 
     * @param mothDay
     */
    public void setMothDay(MonthBean mothDay)
    {
        this.mMothDay = mothDay;
    }
    
}
