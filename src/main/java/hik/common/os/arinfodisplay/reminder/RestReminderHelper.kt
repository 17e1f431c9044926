/*
 * Runs a five-minute no-activity timer on the main looper. When it fires, it shows a
 * RestReminderView, and a tap on that view calls reset() to start timing again. forbid() stops
 * timing until the next reset().
 */
package hik.common.os.arinfodisplay.reminder

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import hik.common.os.arinfodisplay.util.LogUtil

class RestReminderHelper(private val activity: FragmentActivity) {

    companion object {
        private const val TAG = "RestReminderHelper"

        /**
         * 无操作时间阈值（ms） 5分钟
         */
        private const val NO_OPERATE_TIME_THRESHOLD = 5 * 60 * 1000L
    }

    private val handler = Handler(Looper.getMainLooper())

    // 超时后弹出休息提示，点击提示后重新计时
    private val longTimeNoOperateRunnable: Runnable by lazy {
        Runnable {
            RestReminderView(activity) {
                reset()
            }.show()
        }
    }

    fun forbid() {
        handler.removeCallbacks(longTimeNoOperateRunnable)
    }

    /**
     * 重置无操作计时器
     */
    fun reset() {
        LogUtil.d(TAG, "开始无操作计时")
        // Removing first means repeated calls only push the deadline back and never stack several
        // reminders.
        handler.removeCallbacks(longTimeNoOperateRunnable)
        handler.postDelayed(longTimeNoOperateRunnable, NO_OPERATE_TIME_THRESHOLD)
    }
}
