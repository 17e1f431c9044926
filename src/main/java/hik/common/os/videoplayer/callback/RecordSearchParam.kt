package hik.common.os.videoplayer.callback

/**
 * 录像查询参数
 *
 * @param targetType 事件类型
 * @param beginTime 播放进度条时间，开始时间：YYYY-MM-dd(当天 0 点)
 * @param endTime 播放进度条时间，结束时间：YYYY-MM-dd(23:59:59)
 * @param timeType 卡口时间：START-上卡口/END-下卡口
 * @param alarmLinkage 联动类型
 * @param playbackTime 回放时间
 */
class RecordSearchParam(
    var targetType: Int = 0,
    var beginTime: String,
    var endTime: String,
    var timeType: Int = 1,
    var alarmLinkage: Int = 0,
    var playbackTime: String
) {
    /**
     * playbackTime has no default, so every instance, including this copy, must receive one.
     */
    fun copy() = RecordSearchParam(
        targetType, beginTime, endTime, timeType, alarmLinkage, playbackTime
    )

    /**
     * 其余字段不用判断，只比较开始时间和结束时间
     */
    fun isSame(param: RecordSearchParam): Boolean {
        // A changed playbackTime or alarmLinkage alone still counts as the same search.
        return beginTime == param.beginTime && endTime == param.endTime
    }
}
