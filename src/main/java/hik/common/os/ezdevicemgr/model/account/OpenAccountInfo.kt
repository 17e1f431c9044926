package hik.common.os.ezdevicemgr.model.account

/** An open platform account. */
class OpenAccountInfo(
    sessionId: String?,
    appKey: String? = null,
    serverAddress: String? = null,
    isDelegate: Boolean = false
) : AccountInfo(true, sessionId, null, appKey, serverAddress, isDelegate)
