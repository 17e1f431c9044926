package hik.common.os.ezdevicemgr.model.device

/**
 * playkms信息
 */
data class PlayKmsInfo(
    var secretKey: String?,     //playkms
    var version: Int            //playkms的版本号
)
