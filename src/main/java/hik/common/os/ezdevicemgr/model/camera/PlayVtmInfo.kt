package hik.common.os.ezdevicemgr.model.camera

import androidx.room.Ignore

/**
 * VTM (stream relay) information of a channel, flattened into the CameraInfo table.
 */
data class PlayVtmInfo(
    var domain: String? = null,
    var forceStreamType: Int = 0,
    var isBackup: Boolean = false,
    var port: Int = 0,
    var publicKey: String? = null,
    var publicKeyVersion: Int = 0,
    var time: Long = 0
) {
    /** Not stored. */
    @Ignore
    var externalIp: String? = null
}
