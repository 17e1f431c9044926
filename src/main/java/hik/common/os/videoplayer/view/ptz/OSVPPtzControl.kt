/*
 * Drives PTZ for one play window. startPtzControl maximises the window, then opens PTZ at once or
 * waits for onPlaySuccess when playback must restart. The open state sits in OSVPLiveViewState,
 * shared by all controls. stopPtzControl clears it, notifies the toolbars and callbacks, and
 * restores the layout unless walkie, FEC or alarm output is active. Movement, goto and wiper
 * requests first pass a lock check on a cached status filled by requestPtzLockStatus and
 * ptzLockControl. Preset set, edit, delete and goto share the operating flag, so only one runs at
 * a time. Subclasses supply the device calls.
 */
package hik.common.os.videoplayer.view.ptz

import android.content.DialogInterface
import android.os.Message
import android.text.InputFilter
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.core.AppUtils2
import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPMiveTro
import hik.common.os.videoplayer.model.OSVPPresetInfo
import hik.common.os.videoplayer.state.OSVPLiveViewState
import hik.common.os.videoplayer.state.OSVPSettingConfig
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.alarmoutput.OSVPAlarmOutputControl
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IMultiWindowPlayPage
import hik.common.os.videoplayer.view.basictoolbar.OSVPBasicToolBarControl
import hik.common.os.videoplayer.view.fec.OSVPFecControl
import hik.common.os.videoplayer.view.maintoolbar.OSVPMainToolbarControl
import hik.common.os.videoplayer.view.status.OSVPMainStatusVisibleListener
import hik.common.os.videoplayer.view.status.controller.OSVPMainStatusControl
import hik.common.os.videoplayer.view.tools.zoom.OSVPZoomController
import hik.common.os.videoplayer.view.tools.zoom.ZoomControllerCallback
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * These values go into lockStatus; only 1 blocks operations in checkLockedAndDoOperate.
 */
internal const val LOCK_STATUS_UNLOCKED = 0   // 未锁定
internal const val LOCK_STATUS_LOCKED = 1     // 已锁定

abstract class OSVPPtzControl(playControl: IOSVPPlayControl) : BaseCompControl(playControl),
    OSVPPtzControlCallback {

    /** 锁定状态，锁定时不能控制ptz，解锁时不作控制 */
    private var lockStatus = 0

    var isAutoOpen: Boolean = false

    /** 等待播放成功后开启ptz */
    private var aboutToOpenPtz = false

    /**
     * 是否静默操作，不回调调用者
     */
    var silent = false

    /**
     * 是否处于正在操作的状态
     */
    var operating = false

    /**
     * Default cap returned by getPTZNameLengthLimit and applied by setPtzNameFilter; subclasses
     * may override the getter.
     */
    private val PTZNameLengthLimit = 21

    /**
     * Split mode saved by maxWindow before it forces one window. resetWindow restores it and
     * clears it only when it is not ONE; null means nothing was read.
     */
    private var lastWindowMode: WindowSplitMode? = null

    /** 是否处于一键校准中 */
    var isCalibrating: Boolean = false

    /**
     * Countdown job of calibrationCountdown; a new countdown cancels the old one first.
     */
    var job: Job? = null

    /** 是否支持一键校准 */
    var isSupportOneclickCorrection: Boolean? = null

    /**
     * Resolved once, on first use. It stays null for the life of the control if the component or
     * fragment is missing at that moment, or if the fragment is not a multi-window page.
     */
    private val multiWindowPlayPage: IMultiWindowPlayPage? by lazy {
        val fragment: BasePlayFragment? = component?.fragment
        if (fragment is IMultiWindowPlayPage) fragment else null
    }

    /**
     * Saves the current split mode in every play mode. Outside play mode 257 it forces ONE and
     * stops the window group from double-click zoom, swiping and long press. In landscape it also
     * stops taps from hiding extra views.
     */
    private fun maxWindow() {
        lastWindowMode = multiWindowPlayPage?.splitModeLiveData?.value
        val playMode = component?.playMode
        if (component != null && playMode != null && playMode == 257) {
            //实时预览模式不处理窗口
        } else {
            //多宫格时切换为单窗口
            if (lastWindowMode != WindowSplitMode.ONE) {
                multiWindowPlayPage?.splitModeLiveData?.value = WindowSplitMode.ONE
            }
            //禁止双击放大
            component?.fragment?.windowGroup?.doubleClickable = false
            //禁止滑动到其它窗口
            component?.fragment?.windowGroup?.scrollable = false
            //禁止长按其它窗口
            component?.fragment?.windowGroup?.longPressable = false
        }
        //横屏时禁用点击隐藏额外视图
        val fragment = component?.fragment
        if (fragment != null && OSVPScreenUtils.isLandscape(fragment.context)) multiWindowPlayPage?.setExtraViewHideOnClickEnable(false)
    }

    /**
     * 是否需要等待重新播放成功后再开启ptz
     */
    private fun needReplay(): Boolean {
        val playMode = component?.playMode
        if (component != null && playMode != null && playMode == 257) {
            return playControl.windowState.playState != 2
        } else {
            // lastWindowMode is null here only when maxWindow could not read a mode from the page.
            if (lastWindowMode == null && multiWindowPlayPage?.splitModeLiveData?.value != WindowSplitMode.ONE) {
                return playControl.windowState.playState != 2
            } else {
                if (lastWindowMode == null || lastWindowMode == multiWindowPlayPage?.splitModeLiveData?.value) {
                    return false
                }
                return playControl.windowState.playState != 2
            }
        }
    }

    fun startPtzControl() {
        // Must run before needReplay, which compares the mode saved here with the mode that
        // follows the switch.
        maxWindow()
        if (needReplay()) {
            // The pending open completes in onPlaySuccess or is dropped in onPlayFailure.
            aboutToOpenPtz = true
        } else {
            realOpenPtz()
        }
    }

    /**
     * Runs operate when PTZ ability 14 is absent, ability 15 is present, or the cached status is
     * not 1. Otherwise the action is dropped. A non-stop action also shows an error toast, while a
     * stop command is dropped with no message.
     */
    private fun checkLockedAndDoOperate(isStop: Boolean, operate: () -> Unit) {
        // 判断设备PTZ操作功能是否开启并且获取资源是否开启所有用户相关操作的权限
        if (!playControl.playResource
                .getPTZAbility(14) || playControl.playResource
                .getPTZAbility(15) || lockStatus != 1
        ) {
            //设备已开启所有权限，或未开启PTZ操作功能不需要判断权限
            operate()
        } else {
            if (!isStop) {
                // The toast is posted to the main dispatcher, so this check may run from callbacks
                // on any thread; with no top activity nothing is shown.
                GlobalScope.launch(Dispatchers.Main) {
                    // 锁定时，进行提示
                    AppUtils2.getTopActivity()?.let { activity ->
                        ToastEx.showError(
                            activity,
                            AppUtils2.getString(R.string.osvp_ptz_locked_msg)
                        )
                    }
                }
            }
        }
    }

    private fun checkPtzOperateLocked(command: Int, isStop: Boolean, operate: () -> Unit) {
        checkLockedAndDoOperate(isStop, operate)
    }

    private fun realOpenPtz() {
        // The shared flag is set before anyone is notified, so the toolbars and callbacks read
        // isPTZOpen as true. Every callback is cast to OSVPPtzControlCallback and must implement
        // it.
        setPTZOpen(true)
        getComponentControl<OSVPBasicToolBarControl>(ComponentKey.BASIC_TOOL_BAR)?.onPtzSetStart()
        getComponentControl<OSVPMainToolbarControl>(ComponentKey.MAIN_TOOL_BAR)?.onPtzSetStart()

        callbacks.forEach { (it as OSVPPtzControlCallback).onPtzSetStart() }
    }

    /**
     * After notifying, it checks walkie talking, FEC and alarm output for the current resource. A
     * missing component or control counts as off, so the layout is restored.
     */
    fun stopPtzControl() {
        //防止在未开启并且副屏已关闭的情况下，仍会回调onPtzSetStop
        if (isPTZOpen()) {
            setPTZOpen(false)

            getComponentControl<OSVPBasicToolBarControl>(ComponentKey.BASIC_TOOL_BAR)?.onPtzSetStop()
            getComponentControl<OSVPMainToolbarControl>(ComponentKey.MAIN_TOOL_BAR)?.onPtzSetStop()

            callbacks.forEach { (it as OSVPPtzControlCallback).onPtzSetStop() }
            val isTalking =
                component?.getComponent<BaseFragmentComp>(ComponentKey.WALKIE)
                    ?.getCompControl<OSVPWalkieControl>(component?.curPlayResource)
                    ?.isNowTalking() ?: false
            val isOpenFec =
                component?.getComponent<BaseFragmentComp>(ComponentKey.FEC)
                    ?.getCompControl<OSVPFecControl>(component?.curPlayResource)
                    ?.isFecOn ?: false

            val isAlarmOpen =
                component?.getComponent<BaseFragmentComp>(ComponentKey.ALARM_OUTPUT)
                    ?.getCompControl<OSVPAlarmOutputControl>(component?.curPlayResource)
                    ?.isAlarmOutOpen() ?: false

            //对讲、fec、告警输出打开时PTZ最大化不复原
            if (!isTalking && !isOpenFec && !isAlarmOpen) {
                resetWindow()
            }
        }
    }

    /** 记录是否展示缩放，便于onPlay开启结束后的联动逻辑调用 */
    var isZoomViewVisible = false
    /**
     * Registered with the zoom control in onLoad and removed in onDetach. It records visibility
     * and asks callbacks to refresh the operation view.
     */
    private val zoomViewVisibleListener: ZoomControllerCallback =
        object : ZoomControllerCallback, IOSVPPlayCallback {
            override fun onZoomViewVisibleChange(visible: Boolean, isLandscape: Boolean?) {
                isZoomViewVisible = visible

                callbacks.forEach { (it as OSVPPtzControlCallback).onPtzOperationViewRefresh() }
            }
        }


    /** 记录是否展示状态栏（播放状态、码流信息栏），便于onPlay开启结束后的联动逻辑调用 */
    var isStatusLayoutVisible = false
    /**
     * Paired with the status control the same way as the zoom listener; the recorded flag serves
     * the same refresh.
     */
    private val statusViewVisibleListener =
        object : OSVPMainStatusVisibleListener, IOSVPPlayCallback {
            override fun onStatusViewVisibleChange(visible: Boolean, isLandscape: Boolean?) {
                isStatusLayoutVisible = visible

                callbacks.forEach { (it as OSVPPtzControlCallback).onPtzOperationViewRefresh() }
            }
        }

    /**
     * Undoes maxWindow. Outside play mode 257 it re-enables double-click, swipe and long press,
     * and puts back a saved mode other than ONE, then clears it. A saved ONE stays stored until
     * maxWindow overwrites it.
     */
    private fun resetWindow() {
        val playMode = component?.playMode
        if (component != null && playMode != null && playMode == 257) {
            //实时预览模式不处理窗口
        } else {
            //恢复双击放大
            component?.fragment?.windowGroup?.doubleClickable = true
            //恢复滑动到其它窗口
            component?.fragment?.windowGroup?.scrollable = true
            //恢复长按其它窗口
            component?.fragment?.windowGroup?.longPressable = true

            if (lastWindowMode != null && lastWindowMode != WindowSplitMode.ONE) {
                multiWindowPlayPage?.splitModeLiveData?.value = lastWindowMode
                lastWindowMode = null
            }
        }
        //横屏时恢复点击隐藏额外视图
        val fragment = component?.fragment
        if (fragment != null && OSVPScreenUtils.isLandscape(fragment.context)) multiWindowPlayPage?.setExtraViewHideOnClickEnable(true)
    }

    override fun onLoad() {
        super.onLoad()
        // Each registration here must match an unregister call in onDetach, or the listeners
        // outlive this control.
        getComponentControl<OSVPZoomController>(ComponentKey.ZOOM)?.registerCallback(zoomViewVisibleListener)
        getComponentControl<OSVPMainStatusControl>(ComponentKey.PLAY_VIEW_STATUS)?.registerCallback(
            statusViewVisibleListener
        )
    }

    override fun handleMessage(msgId: Int, msg: Message): Boolean = false

    override fun onDetach() {
        // The shared flag is cleared only when this control's resource is the one on screen, so
        // detaching a control for another window leaves the visible window's PTZ open.
        if (this.playControl.playResource == component?.curPlayResource) {
            setPTZOpen(false)
        }
        super.onDetach()
        getComponentControl<OSVPZoomController>(ComponentKey.ZOOM)?.unregisterCallback(
            zoomViewVisibleListener
        )
        getComponentControl<OSVPMainStatusControl>(ComponentKey.PLAY_VIEW_STATUS)?.unregisterCallback(
            statusViewVisibleListener
        )
    }

    override fun onPageDisplay(isLandscape: Boolean?) {
        super.onPageDisplay(isLandscape)
        getComponentControl<OSVPZoomController>(ComponentKey.ZOOM)?.reset()
    }

    override fun onPlayFailure(entity: ErrorEntity?) {
        // A pending open is dropped, so a later successful play opens PTZ only if startPtzControl
        // is called again.
        if (aboutToOpenPtz) {
            aboutToOpenPtz = false
        }
        callbacks.forEach { (it as OSVPPtzControlCallback).onPlayFailure(entity) }
    }

    override fun onPlaySuccess() {
        // Completes the start that startPtzControl deferred, and clears the pending flag after
        // opening.
        if (aboutToOpenPtz) {
            realOpenPtz()
            aboutToOpenPtz = false
        }
        callbacks.forEach { (it as OSVPPtzControlCallback).onPlaySuccess() }
    }

    override fun onPlayStop() {
        // Acts only when PTZ is open and this control belongs to the current resource; the
        // onPlayStop callbacks fire only in that case too.
        if (isPTZOpen() && playControl.playResource == component?.curPlayResource) {
            stopPtzControl()

            callbacks.forEach { (it as OSVPPtzControlCallback).onPlayStop() }
        }
    }

    override fun onPtzSetFailed(command: Int, action: Int, errorCode: Any?) {
        // Ending the operating state here lets the next guarded preset call be accepted.
        operating = false
        callbacks.forEach { (it as OSVPPtzControlCallback).onPtzSetFailed(command, action, errorCode) }
    }

    override fun onPtzSetSuccess(command: Int, action: Int) {
        operating = false
        callbacks.forEach { (it as OSVPPtzControlCallback).onPtzSetSuccess(command, action) }
    }

    /** ptz的速度 */
    private var ptzSpeed = 5

    /**
     * 设置ptz的速度
     *
     * @param value     速度值
     */
    fun setPtzSpeed(value: Int) {
        ptzSpeed = value
    }

    /**
     * ptz控制指令
     *
     * @param command  指令
     * @param isStop 是否为停止指令
     * @param silent 是否静默操作，不回调客户端
     */
    fun ptzControl(command: Int, isStop: Boolean, silent: Boolean) {
        // silent is stored before the lock check, so it changes even when the lock check drops the
        // command.
        this.silent = silent
        checkPtzOperateLocked(command, isStop) {
            // The subclass sends the command first, and callbacks hear of it only after that.
            controlInternal(command, isStop)
            onPtzOperation(command, isStop)
        }
    }

    fun getPtzSpeed(): Int {
        // Reads the speed from the settings store for the fragment's context; returns 5 when the
        // component, fragment or context is missing.
        val ctx = component?.fragment?.context
        return if (ctx != null) OSVPSettingConfig.get(ctx).ptzSpeed else 5
    }

    fun <T> getFragmentComp(): BaseFragmentComp? {
        return component as BaseFragmentComp?
    }

    fun addPreset(
        presetInfo: OSVPPresetInfo,
        onSuccess: (() -> Unit)?,
        onFailure: ((ErrorEntity) -> Unit)?
    ) {
        // Delegates straight to the subclass without the operating guard that setPreset uses.
        addPresetInternal(presetInfo, onSuccess, onFailure)
    }

    /**
     * Does nothing by default and never calls either callback; subclasses supply the device
     * request.
     */
    open fun addPresetInternal(
        presetInfo: OSVPPresetInfo,
        onSuccess: (() -> Unit)?,
        onFailure: ((ErrorEntity) -> Unit)?
    ) {
    }

    /**
     * Like oneClickCorrection, getTrackingState and the cruise methods below, the default does
     * nothing and never invokes its callbacks.
     */
    open fun requestSupportOneclickCorrection(channelID: Int, callback: (Boolean) -> Unit) { }

    open fun oneClickCorrection(callback: (Boolean) -> Unit) {}

    open fun getTrackingState(
        channelID: Int?,
        onSuccess: () -> Unit,
        onFailed: (ErrorEntity) -> Unit,
        isSupportISAPIForHc: (Boolean) -> Unit,
        isOblatixDevice: (Boolean) -> Unit,
    ) { }

    /**
     * Every subclass must implement tracking; its failures arrive as Throwable rather than as the
     * ErrorEntity used by preset calls.
     */
    abstract fun setTracking(
        channelID: Int? = null,
        open: Boolean,
        onSuccess: () -> Unit,
        onFailed: (Throwable) -> Unit
    )

    abstract fun isTracking(): Boolean

    open fun addPtzCruisePoint(callback: (Boolean, String, Int) -> Unit) { }

    open fun savePtzCruise(callback: (Boolean) -> Unit) { }
    open fun cleanPtzCruise(callback: (Boolean) -> Unit) { }
    open fun getPtzCruiseSetList(picCallback: ((Map<Int, String>) -> Unit)) {}

    /**
     * ptz控制
     *
     * @param command 指令
     * @param isStop  是否为停止指令
     */
    abstract fun controlInternal(command: Int, isStop: Boolean)

    /**
     * 通知回调ptz操作
     */
    override fun onPtzOperation(operation: Int, isStop: Boolean) {
        // Sends the operation to every registered callback; ptzControl calls it after
        // controlInternal.
        callbacks.forEach { (it as OSVPPtzControlCallback).onPtzOperation(operation, isStop) }
    }

    /**
     * 获取预置点列表
     */
    abstract fun getPresets(
        onSuccess: ((List<IOSVPMiveTro>) -> Unit)?,
        onFailure: ((ErrorEntity) -> Unit)?
    )

    /**
     * 设置预置点
     *
     * @param presetInfo 预置点参数信息
     * @param preset 操作的预置点
     */
    fun setPreset(
        presetInfo: OSVPPresetInfo,
        onSuccess: (() -> Unit)?,
        onFailure: ((ErrorEntity) -> Unit)?,
        preset: IOSVPMiveTro? = null
    ): Boolean {
        // Refuses with false while another preset operation runs. The flag is cleared by either
        // wrapped callback or by onPtzSetSuccess or onPtzSetFailed.
        if (operating) return false
        operating = true
        // Preset set is never silent, whatever an earlier call stored.
        silent = false
        // The wrappers clear operating before the caller's callback runs, so the caller may start
        // another operation from inside it.
        setPresetInternal(
            presetInfo,
            {
                operating = false
                onSuccess?.invoke()
            },
            {
                operating = false
                onFailure?.invoke(it)
            },
            preset
        )
        // True means only that the request was started, not that it succeeded.
        return true
    }

    /**
     * Implementations must call one of the two callbacks, or operating stays true and every
     * guarded call is refused.
     */
    abstract fun setPresetInternal(
        presetInfo: OSVPPresetInfo,
        onSuccess: (() -> Unit)?,
        onFailure: ((ErrorEntity) -> Unit)?,
        preset: IOSVPMiveTro? = null
    )

    /**
     * 编辑预置点
     *
     * @param newEditPresetInfo 编辑后的预置点参数信息
     * @param silent 是否静默操作，不回调客户端
     * @param sourcePreset 被编辑的预置点
     */
    fun editPreset(
        newEditPresetInfo: OSVPPresetInfo,
        onSuccess: (() -> Unit)?,
        onFailure: ((ErrorEntity) -> Unit)?,
        silent: Boolean,
        sourcePreset: IOSVPMiveTro? = null
    ): Boolean {
        if (operating) return false
        operating = true
        // Same guard as setPreset, but silent comes from the caller and is also passed to the
        // subclass.
        this.silent = silent
        editPresetInternal(
            newEditPresetInfo,
            {
                operating = false
                onSuccess?.invoke()
            },
            {
                operating = false
                onFailure?.invoke(it)
            },
            silent,
            sourcePreset
        )
        return true
    }

    abstract fun editPresetInternal(
        presetInfo: OSVPPresetInfo,
        onSuccess: (() -> Unit)?,
        onFailure: ((ErrorEntity) -> Unit)?,
        silent: Boolean,
        preset: IOSVPMiveTro? = null
    )

    /**
     * 删除预置点
     *
     * @param id 预置点id
     * @param preset 操作的预置点
     */
    fun deletePreset(
        id: Int,
        onSuccess: (() -> Unit)?,
        onFailure: ((ErrorEntity) -> Unit)?,
        preset: IOSVPMiveTro? = null
    ): Boolean {
        if (operating) return false
        operating = true
        // Guarded like setPreset and never silent.
        silent = false
        deletePresetInternal(
            id,
            {
                operating = false
                onSuccess?.invoke()
            },
            {
                operating = false
                onFailure?.invoke(it)
            },
            preset
        )
        return true
    }

    /**
     * The callback defaults are null, but deletePreset always passes its wrappers.
     */
    abstract fun deletePresetInternal(
        id: Int,
        onSuccess: (() -> Unit)? = null,
        onFailure: ((ErrorEntity) -> Unit)? = null,
        preset: IOSVPMiveTro? = null
    )

    /**
     * 调用预置点
     *
     * @param id 预置点id
     * @param silent 是否静默操作，不回调客户端
     */
    fun gotoPreset(
        id: Int,
        silent: Boolean,
        onSuccess: (() -> Unit)? = null,
        onFailure: ((ErrorEntity) -> Unit)? = null
    ) {
        // A busy state returns with no result or callback. operating is set only after the lock
        // check passes, so a blocked request leaves it false.
        if (operating) return
        checkLockedAndDoOperate(false) {
            operating = true
            this.silent = silent
            gotoPresetInternal(
                id,
                {
                    operating = false
                    onSuccess?.invoke()
                },
                {
                    operating = false
                    onFailure?.invoke(it)
                })
        }
    }

    abstract fun gotoPresetInternal(
        id: Int,
        onSuccess: (() -> Unit)? = null,
        onFailure: ((ErrorEntity) -> Unit)? = null
    )

    /**
     * 请求雨刷操作
     */
    fun requestWiper(onSuccess: (() -> Unit)? = null, onFailure: ((ErrorEntity) -> Unit)? = null) {
        // The lock check runs here, and wiper runs it again through gotoPreset.
        checkLockedAndDoOperate(false) {
            wiper(onSuccess, onFailure)
        }
    }

    /**
     * 雨刷操作
     */
    open fun wiper(
        onSuccess: (() -> Unit)? = null,
        onFailure: ((ErrorEntity) -> Unit)? = null
    ) {
        // Wiping is done by going to preset 90 through gotoPreset, so it is also refused while
        // operating.
        gotoPreset(90, false, onSuccess, onFailure)
    }

    /**
     * 更新CACHE
     * @param isLock true锁定 false解锁
     */
    private fun updateLockCache(isLock: Boolean) {
        // Only place lockStatus changes: 1 for locked and 0 for unlocked, matching the constants
        // at the top of the file.
        lockStatus = if (isLock) 1 else 0
    }

    /**
     * 请求获取锁定状态
     *
     * @param onSuccess 设置成功接口
     * @param onFailure 设置失败接口
     */
    fun requestPtzLockStatus(
        silent: Boolean = true,
        onSuccess: (isAutoLock: Boolean) -> Unit, onFailure: ((ErrorEntity) -> Unit)? = null
    ) {
        // The cache is updated before the caller hears the result, so checks made from onSuccess
        // see the new status. On failure the cache keeps its old value.
        getPtzLockStatus(
            silent,
            {
                updateLockCache(it)
                onSuccess.invoke(it)
            },
            onFailure
        )
    }

    /**
     * 获取ptz的锁定状态
     *
     * @param onSuccess 获取成功接口
     * @param onFailure 获取失败接口
     */
    open fun getPtzLockStatus(
        silent: Boolean = true,
        onSuccess: (isAutoLock: Boolean) -> Unit, onFailure: ((ErrorEntity) -> Unit)? = null
    ) {
        // The default only stores silent and never calls back; subclasses query the device.
        this.silent = silent
    }

    /**
     * 锁定PTZ
     *
     * @param toBeLock 执行动作  锁定 为true
     * @param onSuccess 设置成功接口
     * @param onFailure 设置失败接口
     */
    open fun ptzLockControlInternal(
        toBeLock: Boolean,
        onSuccess: () -> Unit,
        onFailure: ((ErrorEntity) -> Unit)? = null
    ) {
    }

    /**
     * ptz 锁定设置
     *
     * @param toBeLock true 目标状态锁定
     * @param silent 是否静默操作，不回调客户端
     * @param onSuccess 操作成功
     * @param onFailure 操作失败
     */
    fun ptzLockControl(toBeLock: Boolean, silent: Boolean, onSuccess: () -> Unit, onFailure: ((ErrorEntity) -> Unit)? = null) {
        this.silent = silent
        // The dialog needs a FragmentActivity for its fragment manager; any other activity skips
        // the prompt.
        val activity = HiFrameworkApplication.getInstance().currentActivity
        //解锁且未设置不再提醒时，先弹框提示
        if (!toBeLock && activity is FragmentActivity && playControl.playResource.getProperty(
                "PROPERTY_PTRZ_UNLOCK_VIEWED"
            ) == false
        ) {
            // The prompt shows only when the stored property equals false; a missing property
            // skips it. The unlock is sent only from the OK button, so closing the dialog another
            // way sends nothing.
            PromptDialog.Builder(activity)
                .showDialogWithType(
                    DialogType.WARN,
                    activity.getString(R.string.kOSCVGHint),
                    activity.getString(R.string.osvp_ptrz_unlock_limit_msg),
                    listOf<String>(activity.getString(R.string.kOSCVGOK)),
                    listOf(DialogInterface.OnClickListener { dialog, _ ->
                        ptzLockControlInternal(false, {
                            // toBeLock is false on this path, so the cache becomes unlocked, and
                            // only after the device reports success.
                            updateLockCache(toBeLock)
                            onSuccess.invoke()
                        }, onFailure)
                        dialog.dismiss()
                    })
                )
                .setDialogDismissType(DialogDismissType.RIGHT_TOP).setSupportCheckBoxInfo(
                    true,
                    activity.getString(R.string.osvp_dont_remind_button),
                    { _, isChecked ->
                        // 设置ptz解锁提示是否展示 false:展示 true:不展示
                        playControl.playResource.saveProperty("PROPERTY_PTRZ_UNLOCK_VIEWED", isChecked)
                    }
                )
                .build()
                .show(activity.supportFragmentManager, null)
        } else {
            // A lock, or an unlock without the prompt, goes straight to the subclass; the cache
            // changes only on success.
            ptzLockControlInternal(toBeLock, {
                updateLockCache(toBeLock)
                onSuccess.invoke()
            }, onFailure)
        }
    }

    /**
     * 校准倒计时
     */
    fun calibrationCountdown() {
        // Cancels any earlier countdown. On the fragment's lifecycle scope it emits 20 down to 0
        // with a one-second delay before each value, 21 values in about 21 seconds. Completion,
        // cancellation or an error sets isCalibrating to false.
        job?.cancel()
        isCalibrating = true
        component?.fragment?.let { fragment ->
            job = fragment.lifecycleScope.launch {
                flow {
                    for (i in 20 downTo 0) {
                        emit(i)
                    }
                }
                    .onEach { delay(1000) } // 每次延时一秒钟
                    .filter { it >= 0 } // 过滤数字 只要大于等于0的
                    .catch { isCalibrating = false } // 捕获异常
                    .onCompletion { isCalibrating = false } // 完成
                    .collect {
                        isCalibrating = true
                    }
            }
        }
    }

    open fun setPtzNameFilter(edit: AppCompatEditText, item: IOSVPMiveTro?) {
        // Caps input at the value from getPTZNameLengthLimit; subclasses may override either
        // method.
        edit.filters = arrayOf(InputFilter.LengthFilter(getPTZNameLengthLimit()))
    }

    open fun checkNameIsLegal(ptzName: String, item: IOSVPMiveTro?): Boolean {
        // An empty name or one of 22 or more characters fails with an error toast on the current
        // activity; 21 characters pass.
        if (ptzName.isEmpty() || ptzName.length > 21) {
            val curActivity = HiFrameworkApplication.getInstance().currentActivity
            ToastEx.showError(curActivity, HiFrameworkApplication.getInstance().currentActivity.getString(R.string.hc_ptz_name_rule_msg))
            return false
        }
        return true
    }

    open fun getPTZNameLengthLimit(): Int {
        return PTZNameLengthLimit
    }

    fun setPTZOpen(value: Boolean) {
        // The open state lives in OSVPLiveViewState rather than in this instance, so every control
        // reads the same value.
        OSVPLiveViewState.isPTZOpen = value
    }

    fun isPTZOpen(): Boolean {
        return OSVPLiveViewState.isPTZOpen
    }
}
