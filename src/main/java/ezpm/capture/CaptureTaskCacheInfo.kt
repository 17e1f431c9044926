/*
 * Holds a capture task's identifiers, zone and time, all optional and mutable.
 */
package ezpm.capture

data class CaptureTaskCacheInfo (
    var taskId: String?=null,
    var deviceId: String?=null,
    var zoneId: Int?=null,
    var time: Long?=null

)
