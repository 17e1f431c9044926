/*
 * Lets the host supply recording data: monthly availability, smart search, and record, segment,
 * event and label queries. Only startSmartSearch must be implemented. Every other method has a
 * default that returns null, an empty list or false, and the asynchronous ones invoke their
 * callback at once.
 */
package hik.common.os.videoplayer.callback

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.model.OSVPRecordLabel

/**
 * 录像查询回调
 */
interface IOSVPRecordDelegate {

    /**
     * 获取该月内有录像的日期
     */
    fun getMonthlyRecords(streamType: Int, year: Int, month: Int, error: ErrorEntity): BooleanArray? {
        // Null means there is no monthly data, and the default leaves the error entity untouched.
        return null
    }

    /**
     * 查询智能录像
     */
    fun startSmartSearch(param: VcaSearchParam, resource: IOSVPPlayResource, error: ErrorEntity): MutableList<RecordFile>

    /**
    * 是否通过 sdk 查询录像
     */
    fun getSearchRecordBySelf(): Boolean {
        return false
    }

    /**
     * 是否通过 sdk 查询录像按月状态
     */
    fun getSearchMonthlyRecordBySelf(): Boolean {
        return false
    }

    /**
     * Overrides may throw PlayerSDKException. The default ignores the player, which may be null,
     * and returns no files.
     */
    @Throws(PlayerSDKException::class)
    fun searchRecord(player: IDevicePlaybackPlayer?, param: RecordSearchParam): List<RecordFile> {
        return emptyList()
    }

    /**
     * 同步获取录像分段列表
     */
    fun getRecordSegmentsSync(searchParam: RecordSearchParam): List<Pair<Long, Long>> {
        return emptyList()
    }

    /**
     * 同步获取过滤后的事件时间段
     */
    fun getFilteredEventsSync(eventParam: RecordEventParam, searchParam: RecordSearchParam): List<Pair<Long, Long>> {
        return emptyList()
    }

    /**
     * (同步获取record事件列表)
     */
    fun getEventsSync(param: RecordEventParam): List<OSVPRecordEvent> {
        return emptyList()
    }

    /**
     * (异步获取record事件列表)
     */
    fun getEvents(param: RecordEventParam, callback: (list: List<OSVPRecordEvent>, e: ErrorEntity) -> Unit) {
        // The default calls back synchronously on the caller's thread, with an empty list and an
        // ErrorEntity built from the string "0".
        callback(emptyList(), ErrorEntity("0"))
    }

    /**
     * (同步获取record label列表)
     */
    fun getLabelsSync(param: RecordLabelParam): List<OSVPRecordLabel> {
        return emptyList()
    }

    /**
     * (异步获取record label列表)
     */
    fun getLabels(param: RecordLabelParam, callback: (list: List<OSVPRecordLabel>, e: ErrorEntity) -> Unit) {
        // As with getEvents, callers get exactly one immediate callback even when labels are not
        // implemented.
        callback(emptyList(), ErrorEntity("0"))
    }

    /**
     * 录像搜索是否通过 websocket 进行
     */
    fun getRecordByWebsocket(): Boolean {
        return false;
    }
}
