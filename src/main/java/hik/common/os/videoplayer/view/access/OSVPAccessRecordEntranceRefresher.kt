/*
 * Keeps the access window entrance in step with recording by calling
 * compManager.refreshWindowEntrance on every record start, finish and failure. attachTo listens
 * for controllers being added or removed and registers itself with each record control; detachFrom
 * undoes both. The registeredControls set ensures each control gets the callback only once and
 * that detach can find every control to unregister.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.record.OSVPRecordControl
import hik.common.os.videoplayer.view.record.OSVPRecordControlCallback

/**
 * 门禁窗口入口刷新监听器。
 *
 * 该监听器直接监听录像生命周期，在每次录像状态变化后主动触发门禁窗口入口刷新。
 *
 * @param compManager 门禁窗口组件管理器
 */
class OSVPAccessRecordEntranceRefresher(
    private val compManager: OSVPAccessCompManager
) : BaseViewComp.ControlChangeListener<BaseCompControl>, OSVPRecordControlCallback {

    /**
     * 当前已注册回调的录像控制器集合，仅用于解绑时回收引用。
     */
    private val registeredControls = mutableSetOf<OSVPRecordControl>()

    /**
     * 绑定到录像组件，并补录当前已存在的录像控制器。
     *
     * @param recordComp 录像组件
     */
    fun attachTo(recordComp: BaseViewComp) {
        recordComp.addControllerChangeListener(this)
        // Controls created before attach would raise no add event, so they are fed through
        // onControllerAdd here.
        recordComp.getAllCompControl<BaseCompControl>().forEach(::onControllerAdd)
    }

    /**
     * 解绑录像组件，并移除当前注册的录像控制器回调。
     *
     * @param recordComp 录像组件
     */
    fun detachFrom(recordComp: BaseViewComp) {
        recordComp.removeControllerChangeListener(this)
        // Unregisters from every tracked control, including any whose remove event never came.
        registeredControls.forEach { it.unregisterCallback(this) }
        registeredControls.clear()
    }

    /*region 录像控制器变化监听*/
    override fun onControllerAdd(controller: BaseCompControl) {
        // add returns false for a control already tracked, so a control reported by both the
        // back-fill and an add event is registered once.
        if (controller is OSVPRecordControl && registeredControls.add(controller)) {
            controller.registerCallback(this)
        }
    }

    override fun onControllerRemove(controller: BaseCompControl) {
        // Only controls this listener registered are unregistered.
        if (controller is OSVPRecordControl && registeredControls.remove(controller)) {
            controller.unregisterCallback(this)
        }
    }
    /*endregion*/

    /*region 录像生命周期回调*/
    override fun onRecordStart() {
        // All three lifecycle callbacks make the same refresh and ignore their arguments.
        compManager.refreshWindowEntrance()
    }

    override fun onRecordFinish(thumbnailFilePath: String?, recordFilePath: String?, byUser: Boolean) {
        compManager.refreshWindowEntrance()
    }

    override fun onRecordFailed() {
        compManager.refreshWindowEntrance()
    }
    /*endregion*/
}
