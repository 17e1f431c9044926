package hik.common.os.videoplayer.view.access

/**
 * Private to this file, so only code in this file reads this retry limit.
 */
private const val MAX_RETRY_COUNT = 5

/**
 * Log tag for access content debug output, also private to this file.
 */
private const val ACCESS_CONTENT_DEBUG_TAG = "vp_OSVPAccessContentDebug"
