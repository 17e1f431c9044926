/*
 * Describes one shared device and the cameras shared on it; shareCameras may be null.
 */
package hik.business.os.convergence.model.bean

data class ShareDevice(
    val createTime: Long,
    val devDomain: String,
    val devName: String,
    val devType: String,
    val deviceId: Int,
    val owner: Any,
    val permission: Int,
    val shareCameras: List<ShareCamera>?,
    val subSerial: String,
    val supportChannelNum: Int,
    val supportExt: String
)
