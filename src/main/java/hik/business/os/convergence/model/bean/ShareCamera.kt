/*
 * Holds one shared camera's id, name, channel, permission and share time.
 */
package hik.business.os.convergence.model.bean

data class ShareCamera(
    val cameraId: Int,
    val cameraName: String,
    val channelNo: Int,
    val permission: Int,
    val shareTime: Long
)
