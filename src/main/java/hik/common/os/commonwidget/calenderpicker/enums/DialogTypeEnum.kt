package hik.common.os.commonwidget.calenderpicker.enums

 /**
  * <p>
  * Description  dialog类型
  * </p>
  */
enum class DialogTypeEnum {
    /**
     * 按天搜索
     */
    DAILY,
    /**
     * 按天、小时、分钟
     */
    DAILY_HOUR_MINUTE,
    /**
     * 按天、小时、分钟、秒
     */
    DAILY_HOUR_MINUTE_SECOND,
    /**
     * 按周
     */
    WEEKLY,
    /**
     * 自定义选择区间
     */
    INTERVAL
}
