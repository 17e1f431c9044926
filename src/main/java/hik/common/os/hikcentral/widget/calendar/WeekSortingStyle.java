/*
 * Lists which weekday a week starts on, each carrying the matching java.util.Calendar day
 * constant.
 */
package hik.common.os.hikcentral.widget.calendar;

/**
 * 星期排序枚举类型.
 * 
 */
public enum WeekSortingStyle
{
    SUNDAY(1), MONDAY(2), SATURDAY(7);
    
    private int value;
    
    private WeekSortingStyle(int value)
    {
        this.value = value;
    }
    
    public int value()
    {
        return this.value;
    }
    
    /**
     * Maps a Calendar day number back to a style; any other number, such as 3, falls back to
     * SUNDAY.
     */
    public static WeekSortingStyle valueOf(int value)
    {
        switch (value)
        {
            case 1:
                return SUNDAY;
            
            case 2:
                return MONDAY;
            
            case 7:
                return SATURDAY;
            
            default:
                return SUNDAY;
        }
    }
}
