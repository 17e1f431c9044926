package hik.common.os.axalarmmodule.main

import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView

/**
 * One instance receives every DataListenerManager update type it implements, plus
 * ExtDeviceInfoView clicks.
 */
class SystemDevicePresenter : BasePresenter(), SystemDeviceContract.Presenter, DataListenerManager.ExtDevUpdateListener, DataListenerManager.ExtParamStatusListener, ExtDeviceInfoView.ExtDeviceInfoClickListener
    , DataListenerManager.ControllerListener, DataListenerManager.SubSystemUpdateListener {

    // Immutable state for the subsystem list: the list itself, display flags and the subsystem count.
    internal data class SubSystemRenderState(
        val needLoadUserError: Boolean,
        val subList: List<SubsysInfo>,
        val showBatchChoice: Boolean,
        val showAddSubSystem: Boolean?,
        val subSystemCount: Int?
    )

    // Declared lateinit, so reading it before its first assignment throws
    // UninitializedPropertyAccessException rather than returning an empty list.
    private lateinit var subList: List<SubsysInfo>

}
