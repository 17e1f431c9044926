package hik.common.os.videoplayer.view.ptz

/**
 * Raw Int lock codes, so status values are compared directly against these constants.
 */
internal const val LOCK_STATUS_UNLOCKED = 0   // 未锁定
internal const val LOCK_STATUS_LOCKED = 1     // 已锁定
