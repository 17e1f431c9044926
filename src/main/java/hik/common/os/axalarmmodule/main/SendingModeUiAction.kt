package hik.common.os.axalarmmodule.main

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/** Shows the sending-mode UI and records that it was shown. */
internal class SendingModeUiAction(
    private val presenter: SystemDevicePresenter,
    private val hasShowSendingUI: Ref.BooleanRef
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        presenter.view.showSendingModeUI()
        // Set after showing, so a throwing showSendingModeUI leaves the shared flag unchanged.
        hasShowSendingUI.element = true
    }
}
