package hik.common.os.hikcentral.widget.timebar;

/**
 * 告警描述区域，可以设置标签。
 */
public interface ILableSegment {
    /**
     * 标签分类
     */
    int TAG_TYPE_OTHER=0b0001;
    /**
     * These are plain values 1, 2 and 3, not separate bits. MANUAL equals OTHER | EVENT, so test
     * tags with == rather than with masks.
     */
    int TAG_TYPE_EVENT=0b0010;
    int TAG_TYPE_MANUAL=0b0011;

    /**
     * @return 商标显示开始绘制的时间戳，毫秒
     */
    long getStartStampTime();


    /**
     * @return 商标显示结束绘制的时间，毫秒
     */
    long getEndStampTime();

    /**
     * @return 商标起始时间
     */
    long getStartOffsetTime();

    /**
     * @return 商标结束时间
     */
    long getEndOffestTime();

    /**
     * @return 告警标签开始时间
     */
    long getStartTime();

    /**
     * @return 告警标签结束时间
     */
    long getEndTime();

    /**
     * @return 返回商标类型
     */
    int getTagType();

    /**
     * @return 告警名称
     */
    String getName();

    /**
     * @return 告警描述信息
     */
    String getDescription();

}
