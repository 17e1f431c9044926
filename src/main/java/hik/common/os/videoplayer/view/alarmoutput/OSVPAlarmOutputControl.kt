/*
 * Runs the alarm output panel of a player window. alarmOutput fetches the output list on an IO
 * coroutine, then on the main thread stores it, notifies callbacks, requests output statuses and
 * enters set mode. Entering set mode saves the current split mode and forces a single window with
 * gestures off. Leaving it restores the split, and hides the play view, only when PTZ, FEC and
 * walkie talk are all off. handleAlarmOutput switches one output. Subclasses supply the three
 * blocking business calls and report failure by moving the passed ErrorEntity's code away from
 * "0".
 */
package hik.common.os.videoplayer.view.alarmoutput

import app.core.AppUtils2 as ResourceHelper
import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPAlarmOutput
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.state.OSVPLiveViewState
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.IMultiWindowPlayPage
import hik.common.os.videoplayer.view.basictoolbar.OSVPBasicToolBarControl
import hik.common.os.videoplayer.view.fec.OSVPFecControl
import hik.common.os.videoplayer.view.ptz.OSVPPtzControl
import hik.common.os.videoplayer.view.tools.isComponentUiValid
import hik.common.os.videoplayer.view.tools.setLocalOperationLoading
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Each callback method it overrides passes the event on to those entries of callbacks that
 * implement OSVPAlarmOutputControlCallback; the safe cast skips any other entry.
 */
abstract class OSVPAlarmOutputControl(
    playControl: IOSVPPlayControl
) : BaseCompControl(playControl), OSVPAlarmOutputControlCallback {
    /**
     * With SupervisorJob, one failed launched child does not cancel the scope, so later fetches
     * and operations can still launch.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Set only by a successful alarmOutput; it stays null until then and is handed unchanged to
     * requestAlarmOutStatus.
     */
    var mAlarmOutputList: List<IOSVPAlarmOutput>? = null
    /** 是否支持开关量控制 */
    var supportAlarmOutput: Boolean? = null

    /** 获取是否支持开关量控制结果 */
    var supportAlarmOutputResult: ((Boolean) -> Unit)? = null

    /**
     * 业务相关方法
     */

    abstract fun getAlarmOutputList(
        type: Int,
        playResource: IOSVPPlayResource,
        error: ErrorEntity
    ): List<IOSVPAlarmOutput>

    /**
     * Called on an IO thread; data is null if no list has been fetched yet.
     */
    abstract fun requestAlarmOutStatus(
        data: List<IOSVPAlarmOutput>?,
        error: ErrorEntity
    )

    /**
     * Called on an IO thread by handleAlarmOutput, always with a one-element list.
     */
    abstract fun operateAlarmOutput(
        outData: List<IOSVPAlarmOutput>,
        open: Boolean,
        error: ErrorEntity
    )

    override fun updateOutputListStatus(error: ErrorEntity) {
        callbacks.forEach { callback ->
            (callback as? OSVPAlarmOutputControlCallback)?.updateOutputListStatus(error)
        }
    }

    override fun onOutputOperate(outputId: String, value: Boolean) {
        callbacks.forEach { callback ->
            (callback as? OSVPAlarmOutputControlCallback)?.onOutputOperate(outputId, value)
        }
    }

    override fun onOutputOperateStart(outputId: String) {
        callbacks.forEach { callback ->
            (callback as? OSVPAlarmOutputControlCallback)?.onOutputOperateStart(outputId)
        }
    }

    override fun onOutputOperateEnd(outputId: String) {
        callbacks.forEach { callback ->
            (callback as? OSVPAlarmOutputControlCallback)?.onOutputOperateEnd(outputId)
        }
    }

    /**
     * The shared open flag is set first, then the window is maximised, then the toolbar and
     * callbacks are told.
     */
    override fun onAlarmOutSetStart() {
        setAlarmOutOpen(true)
        maxWindow()
        val basicToolbarControl =
            getComponentControl<OSVPBasicToolBarControl>(ComponentKey.BASIC_TOOL_BAR)
        basicToolbarControl?.onAlarmOutSetStart()
        callbacks.forEach { callback ->
            (callback as? OSVPAlarmOutputControlCallback)?.onAlarmOutSetStart()
        }
    }

    override fun onAlarmOutSetFailed() {
        // Calls the interface's default body through the qualified super; unlike the other events,
        // it is not forwarded to callbacks.
        super<OSVPAlarmOutputControlCallback>.onAlarmOutSetFailed()
    }

    override fun onAlarmOutSetStop() {
        // The guard makes a stop call without an open panel do nothing, so only the first stop
        // after a start restores the window and notifies.
        if (isAlarmOutOpen()) {
            setAlarmOutOpen(false)
            val isPtzOn = component?.getComponent<BaseFragmentComp>(ComponentKey.PTZ)
                ?.getCompControl<OSVPPtzControl>(component?.curPlayResource)
                ?.isPTZOpen() ?: false
            val isFecOn = component?.getComponent<BaseFragmentComp>(ComponentKey.FEC)
                ?.getCompControl<OSVPFecControl>(component?.curPlayResource)
                ?.isFecOn ?: false
            val isWalkieTalking =
                component?.getComponent<BaseFragmentComp>(ComponentKey.WALKIE)
                    ?.getCompControl<OSVPWalkieControl>(component?.curPlayResource)
                    ?.isTalking ?: false
            // The layout is left alone while another feature is active. Example: PTZ open, FEC
            // off, not talking gives true, so resetWindow is skipped and lastWindowMode stays
            // saved.
            if (!(isPtzOn || isFecOn || isWalkieTalking)) {
                resetWindow()
            }
            val basicToolbarControl =
                getComponentControl<OSVPBasicToolBarControl>(ComponentKey.BASIC_TOOL_BAR)
            basicToolbarControl?.onAlarmOutSetStop()
            callbacks.forEach { callback ->
                (callback as? OSVPAlarmOutputControlCallback)?.onAlarmOutSetStop()
            }
        }
    }

    override fun onGetOutputListStatus() {
        callbacks.forEach { callback ->
            (callback as? OSVPAlarmOutputControlCallback)?.onGetOutputListStatus()
        }
    }

    /**
     * Fetches statuses for the stored list off the main thread. It then clears the loading
     * indicator that alarmOutput set, and shows the mapped error toast only while the component UI
     * is valid.
     */
    internal fun alarmOutputStatus() {
        coroutineScope.launch {
            val errorEntity = ErrorEntity("0")
            requestAlarmOutStatus(mAlarmOutputList, errorEntity)
            // UI work must run on the main thread; this nested launch is a child of the IO
            // coroutine.
            launch(Dispatchers.Main) {
                setLocalOperationLoading("main_alarm_output_new", false)
                if (isComponentUiValid() && errorEntity.code != "0") {
                    view.showToast(ErrorManager.getInstance().getErrorString(errorEntity.code))
                }
            }
        }
    }

    /**
     * Holds the split mode seen by maxWindow. resetWindow treats a non-null value as the sign that
     * a restore is due.
     */
    private var lastWindowMode: WindowSplitMode? = null
    /**
     * Resolved once on first use. If the fragment is null or not an IMultiWindowPlayPage at that
     * moment, the value stays null for this control's lifetime.
     */
    private val multiWindowPlayPage by lazy { component?.fragment as? IMultiWindowPlayPage }
    private fun maxWindow() {
        lastWindowMode = multiWindowPlayPage?.splitModeLiveData?.value
        multiWindowPlayPage?.splitModeLiveData?.value = WindowSplitMode.ONE
        component?.fragment?.windowGroup?.doubleClickable = false
        component?.fragment?.windowGroup?.scrollable = false
        component?.fragment?.windowGroup?.longPressable = false
        component?.displayPlayView(component?.curPlayResource)
    }

    private fun resetWindow() {
        // Gestures and split mode are restored only if maxWindow saved a mode. The play view is
        // hidden either way.
        if (lastWindowMode != null) {
            component?.fragment?.windowGroup?.doubleClickable = true
            component?.fragment?.windowGroup?.scrollable = true
            component?.fragment?.windowGroup?.longPressable = true
            multiWindowPlayPage?.splitModeLiveData?.value = lastWindowMode!!
            lastWindowMode = null
        }
        component?.hidePlayView(component?.curPlayResource)
    }

    /**
     * 开启关闭报警输出控制
     */
    fun alarmOutput(type: Int) {
        // Turns the loading indicator on. It is cleared on error, when the UI is no longer valid,
        // or by alarmOutputStatus after success.
        setLocalOperationLoading("main_alarm_output_new")

        // 获取输出口列表
        coroutineScope.launch {
            val errorEntity = ErrorEntity("0")
            val outputList = getAlarmOutputList(
                type,
                component?.curPlayResource!!,
                errorEntity
            )
            launch(Dispatchers.Main) {
                if (errorEntity.code != "0") {
                    setLocalOperationLoading("main_alarm_output_new", false)
                    if (isComponentUiValid()) {
                        // An attachment's "ERROR" text takes priority over the message mapped from
                        // the code. If there is an attachment but no string under "ERROR", no
                        // toast is shown.
                        if (errorEntity.attachment != null) {
                            val error = errorEntity.attachment?.get("ERROR") as String?
                            if (error != null) {
                                view.showToast(error)
                            }
                        } else {
                            view.showToast(ErrorManager.getInstance().getErrorString(errorEntity.code))
                        }
                    }
                } else {
                    // Order matters: callbacks learn the list is ready, the status request starts
                    // and later clears the loading indicator, and then set mode begins.
                    mAlarmOutputList = outputList
                    if (isComponentUiValid()) {
                        onGetOutputListStatus()
                        alarmOutputStatus()
                        onAlarmOutSetStart()
                    } else {
                        setLocalOperationLoading("main_alarm_output_new", false)
                    }
                }

            }
        }
    }

    fun handleAlarmOutput(alarmOutput: IOSVPAlarmOutput, isOpen: Boolean) {
        // An output without an id is dropped before any callback fires.
        val outputObjectID = alarmOutput.id ?: return
        // Start is signalled on the calling thread. End is signalled on the main thread before the
        // result, on success and on failure alike.
        onOutputOperateStart(outputObjectID)
        val alarmOutputList = ArrayList<IOSVPAlarmOutput>()
        alarmOutputList.add(alarmOutput)
        coroutineScope.launch {
            val errorEntity = ErrorEntity("0")
            operateAlarmOutput(
                alarmOutputList, isOpen, errorEntity
            )
            launch(Dispatchers.Main) {
                onOutputOperateEnd(outputObjectID)
                if (errorEntity.code != "0") {
                    if (errorEntity.attachment != null) {
                        val error = errorEntity.attachment?.get("ERROR") as String?
                        if (error != null) {
                            // Toasts go through the application context, not view, so this path
                            // does not check isComponentUiValid.
                            ToastEx.showError(HiFrameworkApplication.getInstance(), error)
                        }
                    } else {
                        ToastEx.showError(
                            HiFrameworkApplication.getInstance(),
                            ErrorManager.getInstance().getErrorString(errorEntity.code)
                        )
                    }
                } else {
                    // Callbacks hear the requested state only on success.
                    onOutputOperate(alarmOutput.id!!, isOpen)
                    ToastEx.showSuccess(
                        HiFrameworkApplication.getInstance(),
                        ResourceHelper.getString(R.string.osvp_operation_success_msg)
                    )
                }
            }
        }
    }

    /**
     * The flag lives in OSVPLiveViewState, not in this instance.
     */
    fun isAlarmOutOpen(): Boolean {
        return OSVPLiveViewState.isAlarmOutOpen
    }

    fun setAlarmOutOpen(value: Boolean) {
        OSVPLiveViewState.isAlarmOutOpen = value
    }

    override fun onDetach() {
        // Only a control whose resource is the one currently shown clears the flag; detaching any
        // other control leaves it set.
        if (playControl.playResource == component?.curPlayResource) {
            setAlarmOutOpen(false)
        }
        super.onDetach()
    }

    override fun onPageHide(isLandscape: Boolean?) {
        // Cleared whatever the resource, unlike onDetach; the window layout is not restored here.
        setAlarmOutOpen(false)
        super.onPageHide(isLandscape)
    }
}
