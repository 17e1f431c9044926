/*
 * Sealed base for the cloud and local play parameters: it holds the shared schedule, type, time
 * range, decryption key, thumbnail and local file paths, and derives an MD5 identifier from some
 * of them.
 */
package hik.common.os.videoplayer.view.timelapse

import com.blankj.utilcode.util.EncryptUtils
import hik.common.os.videoplayer.model.IOSVPPlayResource

sealed class PlayParam(val playResource: IOSVPPlayResource) {
    /**
     * 计划id
     */
    var scheduleId = ""
    /**
     * 视频总时长
     */
    var totalTime = 0.0
    /**
     * 类型
     */
    var type = 1
    /**
     * 开始时间
     */
    var startTime = ""
    /**
     * 结束时间
     */
    var endTime = ""
    /**
     * 视频解密码
     */
    var secretKey: String? = null

    var thumbnail: String? = null

    // 本地播放准备数据--------------------------- start
    var localThumbPath: String? = null
    var localCachePath: String? = null
    var localFilePath: String? = null
    // -------------------------------------------end

    /**
     * 由资源id和播放参数生成的MD5唯一标识
     */
    fun getUid(): String {
        // Joins the resource id, schedule id, type, time range and total time, so a change to any
        // of these gives a new identifier. With the defaults, totalTime appears as "0.0".
        val value = "${playResource.id}_${scheduleId}_${type}_$startTime - ${endTime}_$totalTime"
        return EncryptUtils.encryptMD5ToString(value)
    }
}
