package hik.common.os.ezdevicemgr.model.account

/**
 * The account a device or channel is played under: an open platform account (session, app key
 * and server address) or an HC account (session and user id). Stored flattened into the
 * DeviceInfo table.
 */
open class AccountInfo(
    var isOpenPlatform: Boolean = false,
    var sessionId: String? = null,
    var userId: String? = null,
    var appKey: String? = null,
    var serverAddress: String? = null,
    var isDelegate: Boolean = false
)
