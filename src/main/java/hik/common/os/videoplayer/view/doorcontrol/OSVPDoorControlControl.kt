/*
 * Controls door access for the video player's live view. It fetches the door list on a background
 * thread, then posts the result on the main thread, where the list is cached on the component and
 * passed to callbacks. It runs one door operation at a time behind a loading indicator and reports
 * the outcome with a toast. While door control is open, the multi-window page is forced to one
 * window with its gestures locked. On stop, the earlier split mode is restored unless talk,
 * fisheye, alarm output or PTZ is still active. The open flag lives in the global
 * OSVPLiveViewState, so every instance reads and writes the same value.
 */
package hik.common.os.videoplayer.view.doorcontrol

import app.core.AppUtils2 as ResUtils
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPDoorControlInfo
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.state.OSVPLiveViewState
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.alarmoutput.OSVPAlarmOutputControl
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.IMultiWindowPlayPage
import hik.common.os.videoplayer.view.basictoolbar.OSVPBasicToolBarControl
import hik.common.os.videoplayer.view.fec.OSVPFecControl
import hik.common.os.videoplayer.view.ptz.OSVPPtzControl
import hik.common.os.videoplayer.view.ptz.OSVPPtzControlCallback
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Subclasses supply the blocking fetch, operate and rename calls. They report failure by changing
 * the ErrorEntity code away from "0".
 */
abstract class OSVPDoorControlControl(
    playControl: IOSVPPlayControl,
) : BaseCompControl(playControl), OSVPDoorControlCallback,
    OSVPPtzControlCallback {

    companion object {
        const val TAG = "OSVPDoorControlControl"
    }

    // 记录开启门禁控制前的分屏模式
    private var lastWindowMode: WindowSplitMode? = null

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings. IO suits the blocking
     * subclass calls. onDetach cancels only the children, so the scope itself stays usable.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The lazy value is resolved once, on first access. If the fragment is null or is not an
     * IMultiWindowPlayPage at that moment, null is cached for good.
     */
    private val multiWindowPlayPageDelegate = lazy {
        component?.fragment as? IMultiWindowPlayPage
    }

    /**
     * The list is fetched only when this control belongs to the component's current resource and
     * no list is cached yet. A failed fetch leaves the cache null, so the next onLoad tries again.
     */
    override fun onLoad() {
        super.onLoad()
        val playResourceChannelNo = playControl.playResource.channelNo
        val primaryChannelNo = component?.curPlayResource?.channelNo
        LogUtils.d(TAG, "playControl.playResource.channelNo:${playResourceChannelNo}  curPlayResource?.channelNo:${primaryChannelNo}")
        // This cast throws if the component is non-null but of another type.
        val doorControlComp = component as OSVPDoorControlComp?
        if (doorControlComp != null) {
            // 异步获取门禁控制列表
            if (component?.curPlayResource?.channelNo == playControl.playResource.channelNo && doorControlComp.mDoorControlList == null) {
                doorControl()
            }
            // 播放源变化时隐藏门禁控制页面
            component?.addPlaySourceChangeListener(object : BaseViewComp.PlaySourceChangeListener {
                override fun onPlaySourceChange(oldPlaySource: IOSVPPlayResource?, newPlaySource: IOSVPPlayResource?) {
                    (component as OSVPDoorControlComp).hidePage()
                }
            })
        }
    }

    private fun doorControl() {
        // 异步获取门禁列表
        coroutineScope.launch {
            // The entity starts with code "0", meaning success. The subclass call overwrites the
            // code on failure.
            val errorEntity = ErrorEntity("0")
            val curPlayResource: IOSVPPlayResource = component?.curPlayResource!!
            val newDoorControlList = getDoorControlList(curPlayResource, errorEntity)
            // Results are handled on Main for the UI. This coroutine is a child of the IO one, so
            // cancelChildren in onDetach also stops it.
            launch(Dispatchers.Main) {
                // On failure the error is only logged. Nothing is stored and no callback fires.
                if (errorEntity.code != "0") {
                    val attachment = errorEntity.attachment
                    if (attachment != null) {
                        val errorMsg = attachment["ERROR"] as String?
                        if (errorMsg != null) {
                            LogUtils.d(TAG, "doorControl getDoorControlList error:$errorMsg")
                        }
                    } else {
                        val errorCode = errorEntity.code
                        LogUtils.d(TAG, "doorControl getDoorControlList error:$errorCode")
                    }
                    return@launch
                }
                // 保存列表并通知回调
                (component as OSVPDoorControlComp?)?.mDoorControlList = newDoorControlList.toMutableList()
                onGetDoorControlListStatus(newDoorControlList)
            }

        }
    }

    /**
     * This is null whenever the host fragment does not implement IMultiWindowPlayPage. In that
     * case maxWindow and resetWindow change only gestures.
     */
    private fun getMultiWindowPlayPage() = multiWindowPlayPageDelegate.value

    override fun onPageHide(isLandscape: Boolean?) {
        setDoorControlOpen(false)
        super.onPageHide(isLandscape)
    }

    /**
     * The shared flag is cleared only when this control plays the component's current resource.
     * Pending fetch and operate coroutines are then cancelled so no result lands after detach.
     */
    override fun onDetach() {
        if (playControl.playResource == component?.curPlayResource) {
            setDoorControlOpen(false)
        }
        coroutineScope.coroutineContext.cancelChildren()
        super.onDetach()
    }

    abstract fun setOutputName(outputName: String, doorControlInfo: IOSVPDoorControlInfo, setOutputNameCallback: (isSuc: Boolean) -> Unit)

    override fun onModifyDoorName(info: IOSVPDoorControlInfo) {
        super.onModifyDoorName(info)
    }

    /**
     * Forwards to every registered callback that implements OSVPDoorControlCallback. Other
     * callbacks are skipped.
     */
    override fun onDoorOperate(outputId: String) {
        callbacks.forEach {
            (it as? OSVPDoorControlCallback)?.onDoorOperate(outputId)
        }
    }

    override fun onGetDoorControlListStatus(list: List<IOSVPDoorControlInfo>) {
        callbacks.forEach {
            (it as? OSVPDoorControlCallback)?.onGetDoorControlListStatus(list)
        }
    }

    /**
     * maxWindow runs first, so the split mode is saved before the open state is set and announced.
     */
    override fun onDoorControlStart() {
        maxWindow()
        realOpenDoorControl()
    }

    override fun onDoorControlStop() {
        // 结束门禁操作，看是否要解除1V4
        stopDoorControl()
    }

    abstract fun isShared(): Boolean

    /**
     * Drops the last two characters. For example, "12301" gives "123" and "abc" gives "a". Ids
     * shorter than three characters give an empty string.
     */
    fun getChannelIdByDoorControlId(id: String): String {
        if (id.length < 3) {
            return ""
        }
        return id.substring(0, id.length - 2)
    }

    /**
     * The loading indicator is shown here and hidden on Main whatever the outcome. The single item
     * is wrapped in a list because operateDoorControl takes a list.
     */
    fun handlerDoorControl(doorControlInfo: IOSVPDoorControlInfo) {
        view.showLoading()
        val doorControlList: MutableList<IOSVPDoorControlInfo> = ArrayList<IOSVPDoorControlInfo>()
        doorControlList.add(doorControlInfo)
        coroutineScope.launch {
            // 执行门禁操作
            val errorEntity = ErrorEntity("0")
            operateDoorControl(doorControlList, errorEntity)
            launch(Dispatchers.Main) {
                view.hideLoading()
                // Failure toast: an "ERROR" string in the attachment is shown as is. An attachment
                // without that string shows nothing. No attachment shows the code's text from
                // ErrorManager.
                if (errorEntity.code != "0") {
                    val attachment = errorEntity.attachment
                    if (attachment != null) {
                        val errorMsg = attachment["ERROR"] as String?
                        if (errorMsg != null) {
                            view.showToast(errorMsg)
                        }
                    } else {
                        val errorCode = errorEntity.code
                        view.showToast(ErrorManager.getInstance().getErrorString(errorCode))
                    }
                    return@launch
                }
                // 门禁操作成功回调
                onDoorOperate(doorControlInfo.id!!)
                view.showToast(ResUtils.getString(R.string.osvp_alarm_output_lock_on_name))
            }

        }
    }

    abstract fun operateDoorControl(deviceControls: List<IOSVPDoorControlInfo>, errorEntity: ErrorEntity)

    abstract fun getDoorControlList(playResource: IOSVPPlayResource, errorEntity: ErrorEntity): List<IOSVPDoorControlInfo>

    private fun realOpenDoorControl() {
        // The flag is set before the toolbar and callbacks are told, so they see the open state.
        setDoorControlOpen(true)
        // 通知基本工具栏门禁控制开始
        (getComponentControl(ComponentKey.BASIC_TOOL_BAR) as OSVPBasicToolBarControl?)?.onDoorControlStart()
        // 通知所有门禁控制回调
        callbacks.forEach {
            (it as? OSVPDoorControlCallback)?.onDoorControlStart()
        }
    }

    fun setDoorControlOpen(open: Boolean) {
        // This is global state, so setting it from any instance changes what every instance reads.
        OSVPLiveViewState.isDoorControlOpen = open
    }

    fun isDoorControlOpen(): Boolean {
        return OSVPLiveViewState.isDoorControlOpen
    }

    // 停止门禁
    private fun stopDoorControl() {
        // Stopping when not open does nothing, so repeated stops neither restore the window nor
        // notify twice.
        if (!isDoorControlOpen()) {
            return
        }
        setDoorControlOpen(false)
        // Each sibling control is looked up for the current resource. A missing component or
        // control counts as not active.
        val walkieControl = (component?.getComponent(ComponentKey.WALKIE) as BaseFragmentComp?)?.getCompControl(component?.curPlayResource) as OSVPWalkieControl?
        val isNowTalking = walkieControl?.isNowTalking() ?: false
        val fecControl = (component?.getComponent(ComponentKey.FEC) as BaseFragmentComp?)?.getCompControl(component?.curPlayResource) as OSVPFecControl?
        val fecOpened = fecControl?.isFecOn ?: false
        val alarmOutputControl = (component?.getComponent(ComponentKey.ALARM_OUTPUT) as BaseFragmentComp?)?.getCompControl(component?.curPlayResource) as OSVPAlarmOutputControl?
        val isOutputOpen = alarmOutputControl?.isAlarmOutOpen() ?: false
        val ptzControl = (component?.getComponent(ComponentKey.PTZ) as BaseFragmentComp?)?.getCompControl(component?.curPlayResource) as OSVPPtzControl?
        val isPtzOpen = ptzControl?.isPTZOpen() ?: false
        // 对讲、鱼眼、报警输出或云台仍开启时不恢复窗口
        if (isNowTalking || fecOpened || isOutputOpen || isPtzOpen) {
            // 不恢复窗口
        } else {
            // 恢复门禁开启前的窗口状态
            resetWindow()
        }
        (getComponentControl(ComponentKey.BASIC_TOOL_BAR) as OSVPBasicToolBarControl?)?.onDoorControlStop()
        callbacks.forEach {
            (it as? OSVPDoorControlCallback)?.onDoorControlStop()
        }
    }

    private fun maxWindow() {
        // 门禁开启时切换为单窗口，并禁用双击、切屏和长按
        this.lastWindowMode = getMultiWindowPlayPage()?.splitModeLiveData?.value
        getMultiWindowPlayPage()?.splitModeLiveData?.value = WindowSplitMode.ONE
        // 禁用双击
        component?.fragment?.windowGroup?.doubleClickable = false
        // 禁止切屏
        component?.fragment?.windowGroup?.scrollable = false
        component?.fragment?.windowGroup?.longPressable = false
    }

    private fun resetWindow() {
        if (this.lastWindowMode != null) {
            // The saved mode is cleared after use, so a later reset does not apply it again.
            // Gestures are re-enabled even when no mode was saved.
            getMultiWindowPlayPage()?.splitModeLiveData?.value = this.lastWindowMode!!
            this.lastWindowMode = null
        }
        // 启用双击
        component?.fragment?.windowGroup?.doubleClickable = true
        // 启用切屏
        component?.fragment?.windowGroup?.scrollable = true
        component?.fragment?.windowGroup?.longPressable = true
    }

    /**
     * These PTZ callback overrides only delegate to the superclass.
     */
    override fun onPtzOperation(operation: Int, isStart: Boolean) {
        super.onPtzOperation(operation, isStart)
    }

    override fun onPtzOperationViewRefresh() {
        super.onPtzOperationViewRefresh()
    }

    override fun onPtzSetSuccess(operation: Int, errorCode: Int) {
        super.onPtzSetSuccess(operation, errorCode)
    }

    override fun onPtzSetFailed(operation: Int, errorCode: Int, attachment: Any?) {
        super.onPtzSetFailed(operation, errorCode, attachment)
    }

    override fun onPtzSetStart() {
        super.onPtzSetStart()
    }

    override fun onPtzSetStop() {
        super.onPtzSetStop()
    }
}
