/*
 * Tells the access window adapter about recording on each record control of a view component.
 * attachTo starts listening for controls that are added or removed and registers one callback per
 * record control. Each callback passes start, finish and failure on to the adapter, which is
 * looked up again on every event. When a control is added or removed, the adapter is also asked to
 * save its state if the control is recording. detachFrom unregisters every callback and empties
 * the map.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.access.isolated.OSVPAccessIsolatedAdapter
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.record.OSVPRecordControl
import hik.common.os.videoplayer.view.record.OSVPRecordControlCallback

internal class OSVPAccessRecordStateKeeper(
    private val playFragment: BasePlayFragment,
) : BaseViewComp.ControlChangeListener<BaseCompControl> {

    /**
     * Holds one callback per record control, so a control is never registered twice and detach or
     * remove can unregister the same instance.
     */
    private val callbacks = mutableMapOf<OSVPRecordControl, OSVPRecordControlCallback>()

    /**
     * Returns null when the fragment's window adapter is not the isolated access adapter, and
     * every adapter call below then does nothing.
     */
    private fun adapter(): OSVPAccessIsolatedAdapter? {
        return playFragment.windowAdapter as? OSVPAccessIsolatedAdapter
    }

    fun attachTo(recordComp: BaseViewComp) {
        LogUtils.d(
            TAG,
            "RecordStateKeeper attach comp=${recordComp.javaClass.simpleName} controls=${recordComp.getAllCompControl<BaseCompControl>(false).size}"
        )
        recordComp.addControllerChangeListener(this)
        // Controls that already exist when attaching go through onControllerAdd, so they get
        // callbacks too.
        recordComp.getAllCompControl<BaseCompControl>(false).forEach(::onControllerAdd)
    }

    fun detachFrom(recordComp: BaseViewComp) {
        LogUtils.d(
            TAG,
            "RecordStateKeeper detach comp=${recordComp.javaClass.simpleName}"
        )
        recordComp.removeControllerChangeListener(this)
        callbacks.forEach { (control, callback) ->
            control.unregisterCallback(callback)
        }
        callbacks.clear()
    }

    override fun onControllerAdd(controller: BaseCompControl) {
        val control = controller as? OSVPRecordControl ?: return
        // A control that was already seen, for example through an add event and then again through
        // attachTo, is skipped.
        if (callbacks.containsKey(control)) return
        LogUtils.d(
            TAG,
            "RecordStateKeeper controllerAdd resource=${control.playResource.name}"
        )
        val callback = object : OSVPRecordControlCallback {
            override fun onRecordStart() {
                LogUtils.d(
                    TAG,
                    "RecordStateKeeper onRecordStart resource=${control.playResource.name} recordTimeSecond=${control.recordTimeSecond}"
                )
                adapter()?.onAccessRecordStarted(control)
            }

            override fun onRecordFinish(thumbnailFilePath: String?, recordFilePath: String?, byUser: Boolean) {
                LogUtils.d(
                    TAG,
                    "RecordStateKeeper onRecordFinish resource=${control.playResource.name} byUser=$byUser"
                )
                // The reason string tells a recording the user ended apart from one that ended
                // otherwise.
                adapter()?.onAccessRecordStopped(control, if (byUser) "finishByUser" else "finish")
            }

            override fun onRecordFailed() {
                LogUtils.d(TAG, "RecordStateKeeper onRecordFailed resource=${control.playResource.name}")
                adapter()?.onAccessRecordStopped(control, "failed")
            }
        }
        control.registerCallback(callback)
        callbacks[control] = callback
        // Covers a control that is already recording when it is added.
        adapter()?.saveAccessRecordStateIfRecording(control, "controllerAdd")
    }

    override fun onControllerRemove(controller: BaseCompControl) {
        val control = controller as? OSVPRecordControl ?: return
        LogUtils.d(
            TAG,
            "RecordStateKeeper controllerRemove resource=${control.playResource.name} isRecording=${control.isRecording} recordTimeSecond=${control.recordTimeSecond}"
        )
        // State is saved before the callback is unregistered, so the control's recording state is
        // caught as it is removed.
        adapter()?.saveAccessRecordStateIfRecording(control, "controllerRemove")
        callbacks.remove(control)?.let(control::unregisterCallback)
    }

    private companion object {
        private const val TAG = "AccessLayoutSwap"
    }
}
