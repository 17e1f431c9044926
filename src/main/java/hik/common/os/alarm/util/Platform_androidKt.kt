package hik.common.os.alarm.util

/**
 * The value is fixed to false in this Android source, so checks on it take the non-iOS path.
 */
val isIosPlatform: Boolean = false
