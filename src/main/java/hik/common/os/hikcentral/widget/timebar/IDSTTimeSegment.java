package hik.common.os.hikcentral.widget.timebar;

/**
 * DST当前时间记录
 */
public interface IDSTTimeSegment {

    /**
     * Must match IDSTInfo's DST_* values, because getTodayDstInfo results are compared against
     * these.
     */
    int DST_NO = 0;
    int DST_DAYLIGHT = 1;
    int DST_STANDARD = 2;
    /**
     * 获取时间段的开始时间
     *
     * @return
     */
    public long getStartTime();

    /**
     * 获取时间段的结束时间
     *
     * @return
     */
    public long getStopTime();

    /**
     * 获取当前时间是否为夏令时/标准时间的标准
     *
     * @return 1为夏令时，2为标准时间
     */
    public int getDstStatus();

    /**
     * 获取时间格式
     * DST_DAYLIGHT:1
     * DST_STANDARD:2
     * DST_NO:0
     *
     * @return
     */
    public int getTimeType();
}
