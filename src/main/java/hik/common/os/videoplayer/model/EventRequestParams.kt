/*
 * Bundles the inputs of one record-event request: states, play resource, player param, begin,
 * current and end times, and callbacks that crop events to a range or merge them with record
 * files.
 */
package hik.common.os.videoplayer.model

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.param.OblatixDevicePlayerParam
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.state.OSVPPlaybackState
import hik.common.os.videoplayer.state.OSVPWindowState
import java.util.Calendar

/**
 * @Description:录像事件请求参数
 */
data class EventRequestParams(
    val isOblatixPlay: Boolean,
    val windowState: OSVPWindowState,
    val playbackState: OSVPPlaybackState,
    val playResource: IOSVPPlayResource,
    val param: OblatixDevicePlayerParam,
    val verifCode: String?,
    val beginTime: Calendar,
    val curTime: Calendar,
    val endTime: Calendar,
    val error: ErrorEntity,
    val playType: Int,
    val onCropEvents: (Calendar, Calendar, List<OSVPRecordEvent>) -> Unit,
    val onHandleRecordEvent: (List<OSVPRecordEvent>, List<RecordFile>) -> List<OSVPRecordEvent>,
    var playMode: Int
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it; it is null until set, and
     * copy() resets it to null.
     */
    var firstRecordSearchRequestStartTimeMillis: Long? = null
    /**
     * Set from the clock in milliseconds at construction, so copy() gives the copy a fresh value.
     */
    var taskId: Long = System.currentTimeMillis()
}
