package hik.common.os.videoplayer.callback

import hik.common.os.videoplayer.constant.OSVPConstant

/**
 * 录像标签查询参数
 *
 * @param type 标签类型，区分不同的类型，如：预置点标签、告警标签、录像打点标签、视频断点信息、历史标签、行为分析标志、ITS 告警标签。
 * @param storageMediaType 存储媒体类型。[OSVPConstant.PlayBackMetadataLabelInfo]
 * @param beginTime 开始时间
 * @param endTime 结束时间
 * @param streamType 码流类型。
 * @param timeType 卡口时间：START-上卡口/END-下卡口
 */
class RecordLabelParam(
    @OSVPConstant.RecordLabelType var type: Int,
    var storageMediaType: Int,
    var beginTime: String,
    var endTime: String,
    var streamType: Int = 0,
    var timeType: Int = 1,
    var pageIndex: Int = 0,
    var pageSize: Int = 80,
) {
    /**
     * Carries over all eight fields, including streamType and the paging values.
     */
    fun copy() = RecordLabelParam(
        type, storageMediaType, beginTime, endTime, streamType, timeType, pageIndex, pageSize
    )

    /**
     * 其余字段不用判断，只比较存储媒体类型
     */
    fun isSame(param: RecordLabelParam): Boolean {
        // Params with a different type, time range or stream type still count as the same when
        // storageMediaType matches.
        return storageMediaType == param.storageMediaType
    }
}
