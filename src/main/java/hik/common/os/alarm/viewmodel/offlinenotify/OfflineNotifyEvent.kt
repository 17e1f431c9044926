/*
 * Declares two one-off toast results, success and error. Each carries an optional message and an
 * optional ToastType, and both default to null.
 */
package hik.common.os.alarm.viewmodel.offlinenotify

import ezpm.interaction.ViewIntent

interface OfflineNotifyEvent: ViewIntent {
    data class SuccessToast(
        val message: String? = null,
        val type: ToastType? = null
    ) : OfflineNotifyEvent

    data class ErrorToast(
        val message: String? = null,
        val type: ToastType? = null
    ) : OfflineNotifyEvent

    /**
     * 离线通知 Toast 类型
     */
    enum class ToastType {
        SET_SUCCESS,

        SET_FAILED_RETRY,

        OPERATION_FAILED
    }
}
