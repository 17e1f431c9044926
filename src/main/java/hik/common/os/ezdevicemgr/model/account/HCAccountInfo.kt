package hik.common.os.ezdevicemgr.model.account

/** An HC account. */
class HCAccountInfo(
    sessionId: String?,
    userId: String
) : AccountInfo(false, sessionId, userId)
