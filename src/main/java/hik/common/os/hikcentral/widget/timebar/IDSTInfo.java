package hik.common.os.hikcentral.widget.timebar;

/**
 * DST信息
 */
public interface IDSTInfo {

    /**
     * These values must stay equal to IDSTTimeSegment's DST_* constants. DSTScaleManager compares
     * results from one set against the other.
     */
    int DST_NO = 0;
    int DST_DAYLIGHT = 1;
    int DST_STANDARD = 2;
    /**
     * 是否支持DST功能
     * @return
     */
    public boolean enableDST();

    /**
     * 获取夏令时的开始时间
     * @return
     */
    public long getDaylightBeginTime();

    /**
     * 获取夏令时的结束时间
     * @return
     */
    public long getDaylightEndTime();

    /**
     * 获取夏令时的偏移值
     * @return
     */
    public long getDaylightOffest();

    /**
     * 获取标准时间的开始时间
     * @return
     */
    public long getStandardBeginTime();

    /**
     * 获取标准时间的结束时间
     * @return
     */
    public long getStandardEndTime();

    /**
     * 获取标准时间的偏移值
     * @return
     */
    public long getStandardOffest();

    /**
     * 获取时间格式
     * DST_DAYLIGHT:1
     * DST_STANDARD:2
     * DST_NO:0
     * @return
     */
    public int getTimeType();
}
