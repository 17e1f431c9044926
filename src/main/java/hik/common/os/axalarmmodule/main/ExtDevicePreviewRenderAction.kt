/*
 * Logs a trace of a prepared extension device render state, has the presenter apply it, and then
 * shows the presenter's resulting device list on its view. The add-sub-device control is updated
 * only when the caller asks for it.
 */
package hik.common.os.axalarmmodule.main

import kotlinx.coroutines.CoroutineScope
import hik.common.os.axalarmmodule.common.utils.LogUtil

/** Applies a prepared extension device render state and shows it. */
internal class ExtDevicePreviewRenderAction(
    private val renderSequence: Long,
    private val state: SystemDevicePresenter.ExtDeviceRenderState,
    private val presenter: SystemDevicePresenter,
    private val showAddSubDevice: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The trace lists at most the first 12 serial numbers, with an empty entry for any item
        // without device info.
        LogUtil.d(
            "SystemDevicePresenter",
            "AlarmSubDeviceTrace render apply sequence=$renderSequence " +
                "items=${state.deviceItemList.size} " +
                "serials=${state.deviceItemList.take(12).joinToString { it.extDeviceInfo?.serialNumber ?: "" }}"
        )
        presenter.applyExtDeviceRenderState(state)
        // This shows presenter.deviceItemList, not state.deviceItemList, so it must run after
        // applyExtDeviceRenderState to show the applied list.
        presenter.view.showExtDevItem(presenter.deviceItemList)
        if (showAddSubDevice) {
            // The constructor flag decides whether to touch this control at all, and the state
            // decides whether it is visible.
            presenter.view.showAddSubDevice(state.showAddSubDevice)
        }
    }
}
