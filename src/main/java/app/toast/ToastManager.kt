package app.toast

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import com.hikvision.commonwidget.compose.controls.toast.HzToastStyle
import kotlin.ranges.coerceAtLeast

internal class ToastManager {
    val request = mutableStateOf<ToastRequest?>(null)
    val lastShownAtMillis = mutableLongStateOf(0L)
    val requestCounter = mutableLongStateOf(0L)

    fun show(
        message: String,
        style: HzToastStyle = HzToastStyle.Text,
        durationMillis: Long? = 2_000L
    ) {
        val normalizedMessage = message.trim()
        // Non-loading toasts arriving within a second of the previous one are dropped
        if (style != HzToastStyle.Loading) {
            val now = System.currentTimeMillis()
            val delta = now - lastShownAtMillis.longValue
            // The timestamp moves even when this toast is dropped, so toasts arriving less than a
            // second apart keep being suppressed until a one-second gap occurs.
            lastShownAtMillis.longValue = now
            if (delta < 1_000L) return
        }

        // A fresh id makes the request unequal to the previous one even when the message and style
        // match.
        requestCounter.longValue += 1L
        request.value = ToastRequest(
            id = requestCounter.longValue,
            message = normalizedMessage,
            style = style,
            durationMillis = durationMillis,
            maxLines = ToastDecoration.DEFAULT_MAX_LINES.coerceAtLeast(1),
            verticalLayout = false
        )
    }

    fun showSuccess(message: String) {
        show(message, HzToastStyle.Success)
    }

    /**
     * Clears the shown toast when it is this request (its duration ended or its close icon was
     * tapped); a newer request that replaced it stays.
     */
    fun dismiss(request: ToastRequest) {
        if (this.request.value == request) {
            this.request.value = null
        }
    }
}
