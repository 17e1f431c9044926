/*
 * Data holder for a capture task: task, device, sub serial and time.
 */
package hik.common.os.axalarmmodule.cache.model

import androidx.annotation.Keep

@Keep
data class CaptureTaskCacheInfo(
    var taskId: String? = null,
    var deviceId: String? = null,
    var subSerial : String? = null,
    var time:Long? = null,
)
