package app.lazy.layout

import app.toast.ToastManager

import hik.common.os.alarm.ui.offlinenotify.renderPageContent
import hik.common.os.alarm.viewmodel.offlinenotify.OfflineNotifyViewModel

/** Runs one of several three-argument bodies, chosen by [kind]. */
class ComposeDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Fixes kind to 5, which reaches the else branch. The State is passed first here but is stored
     * as fourth.
     */
    constructor(
        fourth: androidx.compose.runtime.State<*>,
        first: ToastManager,
        second: String,
        third: OfflineNotifyViewModel
    ) : this(5, first, second, third, fourth)

    /**
     * Each branch casts the captured values and the three arguments to what its target takes. A
     * mismatched kind or argument fails with ClassCastException.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        return when (kind) {
            // kinds 0, 2: Compose foundation's own lambdas (LazyLayout, TextFieldCursor), merged here by R8; nothing in the program builds them
            // kind 1 (BaseExtDevConfigActivity.onEditNameInputBound) was written against another version of BaseExtDevConfigActivity; nothing builds it
            // kind 3: AiChatPage's SearchOverlaySheet FlowRow content (the Compose compiler writes it again from that source); nothing builds it
            // kind 4 (EditCardActivity.setupEditNameInput) was written against another version of EditCardActivity; nothing builds it
            else -> renderPageContent(
                fourth as androidx.compose.runtime.State<*>,
                first as ToastManager,
                second as String,
                third as OfflineNotifyViewModel,
                arg1 as androidx.compose.foundation.layout.PaddingValues,
                arg2 as androidx.compose.runtime.Composer,
                arg3 as Int
            )
        }
    }
}
