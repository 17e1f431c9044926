/*
 * Wraps a weakly referenced skeleton loading view. show, hide and hideImmediately forward to that
 * view while it is still alive. handleWebPushNative lets a web page close it by sending JSON whose
 * data.funcModule equals closeSkeleton. clear drops the reference, so later calls do nothing.
 */
package hik.common.os.deviceconfigwebview.utils

import hik.common.os.deviceconfigwebview.view.SkeletonLoadingLayout
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.lang.ref.WeakReference
import org.json.JSONObject

 /**
  * 原生骨架屏管理器
  *
  * 管理原生骨架屏的显示逻辑，支持由 Web 通知关闭骨架屏。
  *
  * 关闭骨架屏的消息格式：
  * {"data":{"funcModule":"closeSkeleton"}}
  */
class SkeletonManager(
    private val skeletonRef: WeakReference<SkeletonLoadingLayout>
) {
    private companion object {
        const val TAG = "SkeletonManager"
        const val FUNC_MODULE_CLOSE_SKELETON = "closeSkeleton"
        /**
         * Passed to the view's show when the caller gives no timeout.
         */
        const val DEFAULT_TIMEOUT_MS = 10000L
    }

    /**
     * 显示骨架屏
     *
     * @param timeoutMs 超时时间（毫秒），默认 10 秒。
     */
    fun show(timeoutMs: Long = DEFAULT_TIMEOUT_MS) {
        UserSubmitLog.d(TAG, "显示骨架屏, timeoutMs=$timeoutMs")
        skeletonRef.get()?.show(timeoutMs)
    }

    /**
     * 隐藏骨架屏
     */
    fun hide() {
        UserSubmitLog.d(TAG, "隐藏骨架屏")
        skeletonRef.get()?.hide()
    }

    /**
     * 立即隐藏骨架屏
     */
    fun hideImmediately() {
        skeletonRef.get()?.hideImmediately()
    }

    /**
     * 处理来自 Web 的 webPushNative 消息
     *
     * 如果消息为关闭骨架屏的指令，则隐藏骨架屏。
     *
     * @param param 消息数据 JSON 字符串，格式为：
     *             {"data":{"funcModule":"closeSkeleton"}}
     * @return true 表示已处理该消息，false 表示未处理
     */
    fun handleWebPushNative(param: String): Boolean {
        return try {
            val json = JSONObject(param)
            // A missing data object yields null here, so the message is reported as not handled
            // instead of throwing.
            val funcModule = json.optJSONObject("data")?.optString("funcModule")
            // Closing goes through hide, not hideImmediately.
            if (funcModule == FUNC_MODULE_CLOSE_SKELETON) {
                UserSubmitLog.d(TAG, "收到web通知: $funcModule")
                hide()
                true
            } else {
                false
            }
        } catch (e: Exception) {
            // Malformed JSON is logged and returns false, the same result as an unrelated message.
            UserSubmitLog.e(TAG, "解析webPushNative失败: ${e.message}")
            false
        }
    }

    /**
     * 清除持有的视图引用
     */
    fun clear() {
        skeletonRef.clear()
    }
}
