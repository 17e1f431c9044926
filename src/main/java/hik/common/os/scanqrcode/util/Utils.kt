package hik.common.os.scanqrcode.util

import android.os.SystemClock

/**
 * Throttles taps across the process; a single shared timestamp records the last tap that was
 * accepted.
 */
internal object Utils {
    private var lastClickTime = 0L

    /**
     * 快速点击
     */
    fun isDoubleClick(): Boolean {
        val clickTime = SystemClock.uptimeMillis()
        // A tap less than 300 ms after the last accepted one returns true and leaves the timestamp
        // as it is.
        val isDoubleClick = clickTime - lastClickTime < 300L
        if (!isDoubleClick) {
            // 记录第一次
            lastClickTime = SystemClock.uptimeMillis()
        }
        return isDoubleClick
    }
}
